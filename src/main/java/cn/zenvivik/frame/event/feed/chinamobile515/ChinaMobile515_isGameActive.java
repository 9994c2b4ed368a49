/*
 * Script event that passes a variable id and an index string to ChinaMobile515.isGameActive, then
 * continues the event group. After the type 1042 header the stream holds the version byte, varId
 * as a short and index as a string, and readObject must read them in that same order.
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

public class ChinaMobile515_isGameActive extends Event{
    public byte version;
    public short varId; 
    public String index;
	public int getEventType() {
		return 1042;
	}

	public void writeObject(Writer dos) throws IOException {
        writeExtendCmd(dos, getEventType());
        dos.writeByte(version);
        dos.writeShort(varId);
        dos.writeString(index);
	}

	public void readObject(Reader dis) throws IOException {
        version = dis.readByte();
        varId = dis.readShort();
        index = dis.readString();
	}

	/**
	 * varId is handed over as the raw id rather than a value looked up in the Database, unlike
	 * Quanquan_CommitScore, which resolves its id through engine.gVar.
	 */
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
        ChinaMobile515.isGameActive(varId,index);
		block.next();
	}

	/**
	 * All three fields are copied; the index String reference is shared, which Java's immutable
	 * String allows.
	 */
	public Event copy() {
        ChinaMobile515_isGameActive event = new ChinaMobile515_isGameActive();
        event.version = version;
        event.varId = varId;
        event.index = index;
		return event;
	}
	
	
}
