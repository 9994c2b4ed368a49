/*
 * Mirrors the handle state into a global switch. When HandShankeManage.curState is 1 the switch at
 * resultId is set true, when it is 2 the switch is set false, and any other state leaves it as it
 * was. The group continues in every case.
 */
package cn.zenvivik.frame.event.handshank;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.io.HandShankeManage;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class HandShankListen extends Event{

	/**
	 * 结果Id
	 */
	public short resultId;
	
	@Override
	public int getEventType() {
		return 126;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeShort(this.resultId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.resultId = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		switch (HandShankeManage.curState) {
		case 1:
			// Writes through Database.getIns() instead of the engine parameter. resultId must be a
			// valid index into gSwitch.
			Database.getIns().gSwitch[this.resultId] = true;
			break;
		case 2:
			Database.getIns().gSwitch[this.resultId] = false;
			break;
		}
		block.next();
	}

	@Override
	public Event copy() {
		HandShankListen event = new HandShankListen();
		event.resultId = this.resultId;
		return event;
	}

}
