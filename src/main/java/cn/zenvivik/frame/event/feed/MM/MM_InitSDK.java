/*
 * Event 1071 passes appid and appKeyid to nativeInitSDK on the MMMobile singleton, then advances
 * the event group. The record is the writeExtendCmd header, version, appid and appKeyid, and
 * readObject reads them back in that same order once the header is consumed.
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
 * 初始化SDK
 */
public class MM_InitSDK extends Event {
	public byte version=0;
	
	public String appid;
	public String appKeyid;
	
	public int getEventType() {
		return 1071;
	}
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(appid);
		dos.writeString(appKeyid);
	}
	
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		appid=dis.readString();
		appKeyid=dis.readString();
	}
	/**
	 * Runs on every execution of the event; nothing in this method skips the call when it has
	 * already happened.
	 */
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		MMMobile.getIns().nativeInitSDK(appid, appKeyid);
		block.next();
	}
	
	public Event copy() {
		MM_InitSDK event = new MM_InitSDK();
		event.appid=appid;
		event.appKeyid=appKeyid;
		return event;
	}

}
