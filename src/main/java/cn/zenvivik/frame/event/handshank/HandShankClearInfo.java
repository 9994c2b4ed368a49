/*
 * Passes the isOpen flag to HandShankeManage.clearInfo and then continues the group. The flag is
 * the only serialized data, written after the type byte and read back by readObject.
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

public class HandShankClearInfo extends Event{
	/**
	 * 清除信息时传入的标志
	 */
	public boolean isOpen;
	
	@Override
	public int getEventType() {
		return 127;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeBoolean(this.isOpen);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.isOpen = dis.readBoolean();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		HandShankeManage.clearInfo(this.isOpen);
		// block.next comes after the clear, so later events in the group run after the clear has
		// been made.
		block.next();
	}

	@Override
	public Event copy() {
		HandShankClearInfo event = new HandShankClearInfo();
		event.isOpen = this.isOpen;
		return event;
	}

}
