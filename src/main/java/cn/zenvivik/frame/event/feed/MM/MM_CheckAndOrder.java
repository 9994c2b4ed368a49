/*
 * Event 1072 calls nativeCheckAndOrder on the MMMobile singleton and then advances the event group
 * at once, without waiting on any result in this method. The inherited writeExtendCmd writes the
 * header, followed by version, appCodeid, resutId and time. readObject starts at version, so the
 * header must already be consumed.
 */
package cn.zenvivik.frame.event.feed.MM;

import cn.zenvivik.extend.MMMobile;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 检查并且订购
 */
public class MM_CheckAndOrder extends Event{
	public byte version=0;

	public String appCodeid;
	public short resutId;
	public short time;

	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(appCodeid);
		dos.writeShort(resutId);
		dos.writeShort(time);
	}
	
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		appCodeid = dis.readString();
		resutId=dis.readShort();
		time=dis.readShort();
	}

	public int getEventType() {
		return 1072;
	}
	
	public void doEvent(Database engine, EventActor owner, EventGroup block) {		
		// Arguments go in the order appCodeid, time, resutId, which differs from the record order
		// of resutId then time.
		MMMobile.getIns().nativeCheckAndOrder(appCodeid, time, resutId);
		block.next();
	}
	public Event copy() {
		MM_CheckAndOrder event = new MM_CheckAndOrder();
		event.appCodeid=appCodeid;
		event.resutId=resutId;
		event.time=time;
		return event;
	}

}
