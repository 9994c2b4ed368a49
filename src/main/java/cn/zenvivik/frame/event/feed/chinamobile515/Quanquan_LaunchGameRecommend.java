/*
 * Script event that opens the game recommendation screen through the ChinaMobile515 instance and
 * then continues the event group. Its only data is a version byte following the type 1048 header.
 */
package cn.zenvivik.frame.event.feed.chinamobile515;

import cn.zenvivik.extend.ChinaMobile515;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Quanquan_LaunchGameRecommend extends Event{
	public byte version;
	@Override
	public int getEventType() {
		return 1048;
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

	/**
	 * The call goes through the object returned by getIns() rather than a static method as in the
	 * ChinaMobile515_ events, and block.next() follows unconditionally.
	 */
	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		ChinaMobile515.getIns().nativeLaunchGameRecommend();
		block.next();
	}

	@Override
	public Event copy() {
		Quanquan_LaunchGameRecommend event = new Quanquan_LaunchGameRecommend();
		return event;
	}
	
}
