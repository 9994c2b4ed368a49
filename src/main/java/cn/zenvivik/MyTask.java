/*
 * Background job that reports its outcome in a game variable: the constructor resets variable
 * resultId to 0, and run writes 1 when runImpl succeeds or 2 when it fails. Subclasses supply
 * runImpl and stopImpl.
 */
package cn.zenvivik;

import cn.zenvivik.frame.database.Database;

public abstract class MyTask {
	public int killTime = 0;
	public int time = 0;
	public short resultId = 0;
	public byte state = 0;
	public static final byte Free = 0;
	public static final byte Run = 1;
	public static final byte Stop = 2;

	public MyTask(int _killTime, short _resultId) {
		killTime = _killTime;
		resultId = _resultId;
		Database.getIns().gVarSet(resultId, 0);
	}

	/**
	 * killTime 0 disables the timeout. With killTime 100 and TimePerFrame 40, time reaches 80
	 * after two frames and 120 after three, so stop fires on the third.
	 */
	public void checkAndStop() {
		if (killTime == 0) {
			return;
		}
		if (state != Run)
			return;
		time += Game.getIns().settings.TimePerFrame;
		if (time > killTime) {
			stop();
		}
	}

	public void run() {
		time = 0;
		state = Run;
		if (runImpl()) {
			Database.getIns().gVarSet(resultId, 1);
		} else {
			Database.getIns().gVarSet(resultId, 2);
		}
		// State returns to Free even when stop set it to Stop while runImpl was running.
		state = Free;
	}

	public void stop() {
		state = Stop;
		stopImpl();
	}

	abstract public boolean runImpl();

	abstract public void stopImpl();
}
