/*
 * Defines an event that prints a marker line, calls nativeDestoryAd on the GoogleAd instance and
 * advances its event group. It carries only a version byte after the extend header.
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

public class Google_DestoryAd extends Event {
	public byte version = 0;
	
	@Override
	public int getEventType() {
		return 1021;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos,getEventType());
		dos.writeByte(version);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.version = dis.readByte();
	}	
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		System.out.println("destory ads++++++++++++++");
		GoogleAd.getIns().nativeDestoryAd();
		// next runs after the native call returns, so the group's following event starts only
		// then.
		block.next();
	}

	public Event copy() {
		return new Google_DestoryAd();
	}
}
