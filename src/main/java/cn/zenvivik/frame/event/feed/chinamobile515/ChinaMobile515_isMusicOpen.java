/*
 * Script event that calls ChinaMobile515.isMusicOpen with a variable id and moves on to the next
 * event in the group. Its wire form is the type 1041 extend-command header, a version byte and the
 * id as a short.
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

public class ChinaMobile515_isMusicOpen extends Event{
    public byte version;
    public short varId; 
	public int getEventType() {
		return 1041;
	}

	public void writeObject(Writer dos) throws IOException {
        writeExtendCmd(dos, getEventType());
        dos.writeByte(version);
        dos.writeShort(varId);
	}

	public void readObject(Reader dis) throws IOException {
        version = dis.readByte();
        varId = dis.readShort();
	}

	/**
	 * The id goes to the platform as-is; nothing is read from engine, and block.next() follows the
	 * call unconditionally.
	 */
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
        ChinaMobile515.isMusicOpen(varId);
		block.next();
	}

	public Event copy() {
        ChinaMobile515_isMusicOpen event = new ChinaMobile515_isMusicOpen();
        event.version = version;
        event.varId = varId;
		return event;
	}
	
	
}
