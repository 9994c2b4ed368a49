/*
 * Script event that calls ChinaMobile515.exitGame with a variable id and then lets the event group
 * continue. After the type 1044 header it writes a version byte and the id, and reads the same two
 * back.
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

public class ChinaMoblie515_exitGame extends Event{
    public int version;
    /**
     * Kept as an int but serialized with writeShort and readShort, so only values in the short
     * range round-trip.
     */
    public int varid;
	public int getEventType() {
		return 1044;
	}

	public void writeObject(Writer dos) throws IOException {
        writeExtendCmd(dos, getEventType());
        dos.writeByte(version);
        dos.writeShort(varid);
	}

	public void readObject(Reader dis) throws IOException {
        version = dis.readByte();
        varid = dis.readShort();
	}

	/**
	 * block.next() is called directly after exitGame, with no check in between.
	 */
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
        ChinaMobile515.exitGame(varid);
		block.next();
	}

	public Event copy() {
        ChinaMoblie515_exitGame event = new ChinaMoblie515_exitGame();
        event.version = version;
        event.varid = varid;
		return event;
	}
	
	
}
