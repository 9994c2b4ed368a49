package cn.zenvivik.frame.event.logic;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class BreakLoop extends Event {
	public Event copy() {
		BreakLoop bl = new BreakLoop();
		return bl;
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// Stopping is left to the enclosing block. When that block is a Loop, its breakLoop sets
		// runStatus 4, and the Loop rewinds to its first event when it stops.
		block.breakLoop();
	}

	public void readObject(Reader dis) throws IOException {

	}

	/**
	 * Only the type byte is written, so readObject has nothing to read.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
	}

	public int getEventType() {
		return 13;
	}
}
