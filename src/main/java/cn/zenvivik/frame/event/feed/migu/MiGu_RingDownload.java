/*
 * Sends a type byte, three strings and a result short to
 * ChinaMobile515.nativeMiGuRingDownloadEvent after logging musicId and type, then advances the
 * group. Its layout and field handling match MiGu_BuyRing; the two differ in event type, log text
 * and native method. readObject mirrors writeObject field by field.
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

public class MiGu_RingDownload extends Event {
	public byte type = 0;
	public String musicId;
	public String musicName;
	public String singer;
	public short result;
	
	@Override
	public int getEventType() {
		// This id picks this class over MiGu_BuyRing, whose payload is laid out the same way.
		return 1055;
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
		System.out.println("MiGu+++++++:" + musicId + " " + type);
		// musicId is passed before type, unlike the order of the fields.
		ChinaMobile515.getIns().nativeMiGuRingDownloadEvent(musicId, type, musicName, singer, result);
		block.next();
	}

	@Override
	public Event copy() {
		MiGu_RingDownload rd = new MiGu_RingDownload();
		rd.type = this.type;
		rd.musicId = this.musicId;
		rd.singer = this.singer;
		rd.musicName = this.musicName;
		rd.result = this.result;
		
		return rd;
	}
}
