/*
 * Event 1073 passes appCodeid and resutId to nativeCheckLicense on the MMMobile singleton, then
 * advances the event group. The record is the writeExtendCmd header, version, appCodeid and
 * resutId. readObject assumes its caller has already read the header.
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
 * 检查是否订购过
 */
public class MM_CheckLicense extends Event{

	public byte version=0;

	public String appCodeid;
	public short resutId;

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

	public int getEventType() {
		return 1073;
	}
	/**
	 * block.next() follows the native call at once, so the group does not wait here for the
	 * outcome of the check.
	 */
	public void doEvent(Database engine, EventActor owner, EventGroup block) {		
		MMMobile.getIns().nativeCheckLicense(appCodeid,resutId);
		block.next();
	}
	public Event copy() {
		MM_CheckLicense event = new MM_CheckLicense();
		event.appCodeid=appCodeid;
		event.resutId=resutId;
		return event;
	}
}
