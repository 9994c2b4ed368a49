package cn.zenvivik.frame.event.logic;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Loop extends EventGroup {

	public int getEventType() {
		return 11;
	}

	public Event copy() {
		Loop loop = new Loop();
		super.copyTo(loop);
		return loop;
	}

	public void breakLoop() {
		// Sets runStatus to 4. Repetition in doEvent ends only through isReady, and doEvent rewinds
		// the loop once it stops, after the if/else around the BreakLoop has advanced curEvent.
		this.runStatus = 4;
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The body runs at least once and repeats while isReady holds. The outer block advances
		// only after the loop ends.
		do {
			super.doEvent(engine, owner, block);
		} while (isReady());
		if (isBreak()) {
			ready();
		}
		block.next();
	}

	public void readObject(Reader dis) throws IOException {
		super.readGroupObject(dis);
	}

	public void writeObject(Writer dos) throws IOException {
		// The literal 11 must stay equal to getEventType.
		dos.writeByte(11);
		super.writeGroupObject(dos);
	}
}
