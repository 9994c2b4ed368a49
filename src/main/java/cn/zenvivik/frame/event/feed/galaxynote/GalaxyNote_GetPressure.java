/*
 * Defines an event that calls the static GalaxyNote.getPressure with a stored short and then
 * advances its event group. It serializes as the extend header, a version byte and that short.
 */
package cn.zenvivik.frame.event.feed.galaxynote;

import cn.zenvivik.extend.GalaxyNote;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class GalaxyNote_GetPressure extends Event{
	public byte version = 0;
	/**
	 * Defaults to 0 when the event is built in code rather than read from a stream.
	 */
	public short saveId = 0;

	@Override
	public int getEventType() {
		return 1061;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos,getEventType());
		dos.writeByte(version);
		dos.writeShort(saveId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version = dis.readByte();
		this.saveId= dis.readShort();
	}
	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// saveId is passed straight through, and any value getPressure returns is discarded.
		GalaxyNote.getPressure(saveId);
		block.next();
	}
	@Override
	public Event copy() {
		GalaxyNote_GetPressure event = new GalaxyNote_GetPressure();
		event.saveId=saveId;
		return event;
	}

}
