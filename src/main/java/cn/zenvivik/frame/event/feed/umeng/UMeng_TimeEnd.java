/*
 * Ends a timed analytics event through UMengSDK, attaching one parameter whose key is a textPool
 * entry and whose value is a game variable as decimal text. The event name is stored directly as a
 * string. Serialization writes a type header, version, name, key index and variable id, and
 * readObject reads back the same sequence.
 */
package cn.zenvivik.frame.event.feed.umeng;

import cn.zenvivik.extend.UMengSDK;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class UMeng_TimeEnd extends Event {

	public byte version = 0;
	public String eventId;
	public int paramNameId;
	public short paramId;

	@Override
	public int getEventType() {
		return 1024;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		this.writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(eventId);
		dos.writeInt(paramNameId);
		dos.writeShort(paramId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version = dis.readByte();
		this.eventId = dis.readString();
		this.paramNameId = dis.readInt();
		this.paramId = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		System.out.println("UMeng Event End:+++++++:" + eventId);
		String paramName = Database.getIns().textPool[paramNameId];
		// There is no zero check here: the variable is always read and the parameter always sent.
		// For example, a value of 30 is sent as "30".
		int value = ((int) engine.gVar(paramId));
		String paramContent = value + "";
		System.out.println("UMeng Event End:+++++++:" + eventId + " "
				+ paramNameId + " " + paramId + " " + paramName + " " + paramContent);
		UMengSDK.getIns().nativeUMengTimeEventEnd(eventId, paramName,
				paramContent);
		// Control passes on right after the SDK call returns.
		block.next();
	}

	@Override
	public Event copy() {
		UMeng_TimeEnd event = new UMeng_TimeEnd();
		event.eventId = this.eventId;
		event.paramId = this.paramId;
		event.paramNameId = this.paramNameId;

		return event;
	}
}
