/*
 * Event whose only payload is a version byte; it calls Ameba.goGameHome and then advances the
 * group.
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

public class Ameba_ShowHome extends Event {
	public byte version = 0;

	@Override
	public int getEventType() {
		return 1012;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		// The version byte is the only data after the command header, so readObject consumes
		// exactly one byte.
		dos.writeByte(version);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// No database lookup or actor state is used, and the call takes no arguments.
		Ameba.goGameHome();
		block.next();
	}

	@Override
	public Event copy() {
		Ameba_ShowHome event = new Ameba_ShowHome();
		event.version = version;
		return event;
	}

}
