/*
 * Sends a type byte, three strings and a result short to ChinaMobile515.nativeMiGuBuyRingEvent
 * after logging musicId and type, then advances the group. Its payload holds strings written with
 * Writer.writeString, and its leading byte is a type that doEvent passes on. readObject reads the
 * same five fields in the same order.
 */
package cn.zenvivik.frame.event.feed.migu;

import cn.zenvivik.extend.ChinaMobile515;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class MiGu_BuyRing extends Event {
	/**
	 * This is passed to the native call, so it is not just a format version.
	 */
	public byte type = 0;
	public String musicId;
	public String musicName;
	public String singer;
	public short result;
	
	@Override
	public int getEventType() {
		return 1056;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(type);
		dos.writeString(musicId);
		dos.writeString(musicName);
		dos.writeString(singer);
		dos.writeShort(result);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		musicId = dis.readString();
		musicName = dis.readString();
		singer = dis.readString();
		result = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		System.out.println("MiGu Cai Ring:" + musicId + " " + type);
		// The argument order differs from the field order: musicId comes before type.
		ChinaMobile515.getIns().nativeMiGuBuyRingEvent(musicId, type, musicName, singer, result);
		block.next();
	}

	@Override
	public Event copy() {
		MiGu_BuyRing rd = new MiGu_BuyRing();
		rd.type = this.type;
		rd.musicId = this.musicId;
		rd.singer = this.singer;
		rd.musicName = this.musicName;
		rd.result = this.result;
		
		return rd;
	}
}
