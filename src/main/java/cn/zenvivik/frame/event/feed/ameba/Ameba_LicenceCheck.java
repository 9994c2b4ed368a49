/*
 * Event that triggers a licence check through Ameba.licenceCheck, passing a variable id, and then
 * advances its event group. It is encoded as the command header, a version byte and the id as a
 * short, and copy duplicates both fields.
 */
package cn.zenvivik.frame.event.feed.ameba;

import cn.zenvivik.extend.Ameba;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Ameba_LicenceCheck extends Event {
	public byte version = 0;
	public int varId;

	@Override
	public int getEventType() {
		return 1014;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		// varId is an int field, but it travels as a 16-bit short in both directions.
		dos.writeShort(varId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		varId = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Ameba.licenceCheck(varId);
		block.next();
	}

	@Override
	public Event copy() {
		Ameba_LicenceCheck event = new Ameba_LicenceCheck();
		event.varId = varId;
		event.version = version;
		return event;
	}

}
