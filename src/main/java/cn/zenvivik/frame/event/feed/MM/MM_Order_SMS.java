/*
 * Event 1077 passes appCodeid, time and resutId to nativeCheckAndOrderSms on the MM_Sms singleton,
 * and the event group advances right after. Its record has MM_CheckAndOrder's layout: a
 * writeExtendCmd header, then version, appCodeid, resutId and time. readObject expects the header
 * to be consumed already.
 */
package cn.zenvivik.frame.event.feed.MM;

import cn.zenvivik.extend.MM_Sms;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 短信业务，订购
 */
public class MM_Order_SMS extends Event{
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
	@Override
	public int getEventType() {
		return 1077;
	}
	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// time is passed before resutId, the reverse of their order in the record.
		MM_Sms.getIns().nativeCheckAndOrderSms(appCodeid, time, resutId);
		block.next();
	}
	@Override
	public Event copy() {
		MM_Order_SMS event = new MM_Order_SMS();
		event.appCodeid=appCodeid;
		event.resutId=resutId;
		event.time=time;
		return event;
	}

}
