/*
 * Event 1075 has no settings beyond a version byte. doEvent calls nativeClearCache on the MMMobile
 * singleton and then advances the event group. writeExtendCmd writes the header, and readObject
 * reads only the version byte that follows it.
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
 * 清除缓存
 */
public class MM_ClearCache extends Event{
	public byte version;
	public int getEventType() {
		return 1075;
	}
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
	}
	
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
	}
	
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		MMMobile.getIns().nativeClearCache();
		block.next();
	}
	public Event copy() {
		MM_ClearCache event = new MM_ClearCache();
		return event;
	}
}
