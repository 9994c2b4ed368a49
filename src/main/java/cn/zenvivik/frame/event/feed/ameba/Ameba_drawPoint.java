/*
 * Event that forwards three strings and a variable id to Ameba.drawPoint and then advances the
 * group. Unlike the sibling events, the strings are written straight into the stream with
 * writeString rather than stored as text ids looked up through the database.
 */
package cn.zenvivik.frame.event.feed.ameba;

import cn.zenvivik.extend.Ameba;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Ameba_drawPoint extends Event {
	/**
	 * This field has no initializer, so a freshly built event still writes version 0, like the
	 * siblings that set it explicitly.
	 */
	public byte version;
	public String point;
	public String info;
	public String id;
	public short varId;

	@Override
	public int getEventType() {
		return 1013;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(point);
		dos.writeString(info);
		dos.writeString(id);
		dos.writeShort(varId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		point = dis.readString();
		info = dis.readString();
		id = dis.readString();
		varId = dis.readShort();

	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The strings are passed exactly as they were read.
		Ameba.drawPoint(point, info, id, varId);
		block.next();
	}

	@Override
	public Event copy() {
		Ameba_drawPoint event = new Ameba_drawPoint();
		event.varId = varId;
		event.point = point;
		event.info = info;
		event.id = id;
		event.version = version;
		return event;
	}

}
