/*
 * Event that starts a login through Ameba.login with a variable id and then calls block.next().
 * The encoding is the command header, a version byte and the id as a short, which are read back in
 * the same order without the header.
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

public class Ameba_Login extends Event {
	public byte version = 0;
	public int varId;

	@Override
	public int getEventType() {
		return 1011;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(varId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		varId = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The id is passed as it is; nothing here reads or writes the variable itself.
		Ameba.login(varId);
		block.next();
	}

	@Override
	public Event copy() {
		Ameba_Login event = new Ameba_Login();
		event.varId = varId;
		event.version = version;
		return event;
	}

}
