/*
 * An event that carries no data: it serializes as just its type code, reads nothing, and on
 * execution calls interrupt on the enclosing block.
 */
package cn.zenvivik.frame.event.logic;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Interrupt extends Event {
	public Event copy() {
		Interrupt ir = new Interrupt();
		return ir;
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// Unlike ExtLogic, it does not call block.next(), so any advance of the block is left to
		// interrupt.
		block.interrupt();
	}

	public void readObject(Reader dis) throws IOException {

	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
	}

	public int getEventType() {
		return 12;
	}
}
