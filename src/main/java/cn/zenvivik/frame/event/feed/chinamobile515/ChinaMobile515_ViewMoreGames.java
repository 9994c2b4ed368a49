/*
 * Script event that opens the more-games view through ChinaMobile515 and then lets the event group
 * continue. Its serialized form is the extend-command header for type 1043 followed by one version
 * byte; readObject reads back only that byte, not the header.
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

public class ChinaMobile515_ViewMoreGames extends Event{
    public int version = 0;
	public int getEventType() {
		return 1043;
	}

	public void writeObject(Writer dos) throws IOException {
        writeExtendCmd(dos, getEventType());
        dos.writeByte(version);
	}

	public void readObject(Reader dis) throws IOException {
        version = dis.readByte();
	}

	/**
	 * Calls the platform method and advances the block right after it returns, without checking
	 * any outcome.
	 */
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
        ChinaMobile515.viewMoreGames();
		block.next();
	}

	public Event copy() {
        ChinaMobile515_ViewMoreGames event = new ChinaMobile515_ViewMoreGames();
        event.version = version;
		return event;
	}
	
	
}
