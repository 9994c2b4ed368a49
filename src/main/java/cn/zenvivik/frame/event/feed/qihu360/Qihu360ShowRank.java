/*
 * Event with no payload but a version byte; doEvent asks BrasaRia to show the rank view, prints a
 * log line and calls next on the group.
 */
package cn.zenvivik.frame.event.feed.qihu360;

import cn.zenvivik.extend.BrasaRia;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

//显示排行榜

public class Qihu360ShowRank extends Event{
	
/**
 * Written and read as one byte right after the writeExtendCmd header, and carried over by copy.
 */
public  byte version=0;

	@Override
	public int getEventType() {
		return 1130;
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
	}
	@Override
	public void readObject(Reader dis) throws IOException {
	    version = dis.readByte();
	}
	@Override
	public void doEvent(Database engine, EventActor actorIns, EventGroup block) {
		BrasaRia.getIns().qihu360ShowRank(); 
		System.out.println("360showRank");
		block.next();
	}
	@Override
	public Event copy() {
		Qihu360ShowRank qh = new Qihu360ShowRank();
		qh.version = version;
		return qh;
	}
	
}
