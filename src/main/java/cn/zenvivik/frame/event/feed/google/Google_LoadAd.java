/*
 * Defines an event that passes a stored string and two flags to GoogleAd.getIns().nativeLoadAd and
 * then advances its event group. It serializes version, appid, local and test in that order.
 * readObject must consume them in the same order for the two to stay in step.
 */
package cn.zenvivik.frame.event.feed.google;

import cn.zenvivik.extend.GoogleAd;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Google_LoadAd extends Event{	
	public byte version = 0;
	public String appid;
	public boolean local = false;
	public boolean test=false;
	@Override
	public int getEventType() {
		return 1020;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos,getEventType());
		dos.writeByte(version);
		dos.writeString(appid);
		dos.writeBoolean(local);
		dos.writeBoolean(test);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version = dis.readByte();
		this.appid= dis.readString();
		this.local= dis.readBoolean();
		this.test= dis.readBoolean();
	}
	
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// local and test are passed as stored; both default to false when the event is built in
		// code.
		GoogleAd.getIns().nativeLoadAd(appid,local,test);
		block.next();
	}

	public Event copy() {
		Google_LoadAd event = new Google_LoadAd();
		event.appid = appid;
		event.local = local;
		event.test = test;
		return event;
	}
}
