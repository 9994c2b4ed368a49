/*
 * Starts a timed analytics event through UMengSDK, attaching one parameter whose key comes from
 * textPool and whose value is a game variable rendered as decimal text. The event name is stored
 * as a string rather than a text index. writeObject emits a type header, version, name, key index
 * and variable id, and readObject consumes them in that order.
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

public class UMeng_TimeStart extends Event {

	public byte version = 0;
	public String eventid;
	public int paramNameId;
	public short paramId;

	@Override
	public int getEventType() {
		return 1023;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		this.writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(eventid);
		dos.writeInt(paramNameId);
		dos.writeShort(paramId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version = dis.readByte();
		this.eventid = dis.readString();
		this.paramNameId = dis.readInt();
		this.paramId = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		System.out.println("UMeng Event Start:+++++++:" + eventid);
		String paramName = Database.getIns().textPool[paramNameId];
		// The variable is read even when paramId is 0; there is no skip. A value of 8 becomes "8".
		int tmp = ((int) engine.gVar(paramId));
		String paramContent =tmp+"";
		System.out.println("UMeng Event Start:+++++++:" + eventid + " "
				+ paramNameId + " " + paramId + " " + paramName + " "
				+ paramContent);
		UMengSDK.getIns().nativeUMengTimeEventStart(eventid, paramName,
				paramContent);
		// Control passes on once the SDK call returns.
		block.next();
	}

	@Override
	public Event copy() {
		UMeng_TimeStart event = new UMeng_TimeStart();
		event.eventid=this.eventid;
		event.paramNameId=this.paramNameId;
		event.paramId=this.paramId;
		return event;
		
	}
}
