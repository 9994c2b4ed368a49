/*
 * Defines an event that reads a value from the database, narrows it to int and sends it with two
 * stored strings to Dianxin.getIns().submit. It then logs the three values to standard output and
 * advances its group. Unlike the other events here, it writes no version byte after the header.
 */
package cn.zenvivik.frame.event.feed.dianxin;

import cn.zenvivik.extend.Dianxin;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ChinaDianxin_submit extends Event{
	/**
	 * Holds a key for engine.gVar, not the score; the value submitted is whatever gVar returns for
	 * that key.
	 */
	public short score;
	public String str1;
	public String str2;
	
	@Override
	public int getEventType() {
		return 1062;
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos,getEventType());
		dos.writeShort(score);
		dos.writeString(str1);
		dos.writeString(str2);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.score = dis.readShort();
		this.str1 = dis.readString();
		this.str2 = dis.readString();
	}
	public void doEvent(Database engine, EventActor owner, EventGroup block) {		
		int result = (int) engine.gVar(score);
		Dianxin.getIns().submit(str1,result,str2);
		System.out.println("++++++:"+result+" "+str1+" "+str2);
		block.next();
	}
	@Override
	public Event copy() {
		ChinaDianxin_submit event = new ChinaDianxin_submit();
		event.score=score;
		event.str1=str1;
		event.str2=str2;
		return event;
	}

}
