/*
 * Event 1076 has the same record layout as MM_InitSDK: a writeExtendCmd header, then version,
 * appid and appKeyid. doEvent passes the two strings to nativeInitSDKSms on the MM_Sms singleton
 * instead of MMMobile, then advances the event group.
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
 * 短信初始化SDK SMS
 */
public class MM_InitSDK_SMS extends Event {
	public byte version=0;
	
	public String appid;
	public String appKeyid;

	@Override
	public int getEventType() {
		return 1076;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		// The bytes after the header match MM_InitSDK's, so only the type code here tells the two
		// records apart.
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(appid);
		dos.writeString(appKeyid);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		appid		=dis.readString();
		appKeyid=dis.readString();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		MM_Sms.getIns().nativeInitSDKSms(appid, appKeyid);
		block.next();
	}

	@Override
	public Event copy() {
		MM_InitSDK_SMS event = new MM_InitSDK_SMS();
		event.appid=appid;
		event.appKeyid=appKeyid;
		return event;
	}

}
