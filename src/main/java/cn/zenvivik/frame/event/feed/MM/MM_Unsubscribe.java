/*
 * Event 1074 calls nativeUnsubscribe on the MMMobile singleton with appCodeid and resutId, then
 * advances the event group. The record is the writeExtendCmd header, version, appCodeid and
 * resutId, the same layout as MM_CheckLicense, so only the type code separates them.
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
 * 退定
 */
public class MM_Unsubscribe  extends Event{
	public byte version=0;

	public String appCodeid;
	public short resutId;

	public int getEventType() {
		return 1074;
	}
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(appCodeid);
		dos.writeShort(resutId);
	}
	
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		appCodeid = dis.readString();
		resutId=dis.readShort();
	}
	/**
	 * The group moves on as soon as the native call returns; no outcome is checked here.
	 */
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		MMMobile.getIns().nativeUnsubscribe(appCodeid,resutId);
		block.next();
	}
	public Event copy() {
		MM_Unsubscribe event = new MM_Unsubscribe();
		event.appCodeid=appCodeid;
		event.resutId=resutId;
		return event;
	}
}
