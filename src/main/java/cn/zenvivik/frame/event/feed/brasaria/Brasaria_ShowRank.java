/*
 * The event type comes first and then a single version byte, which readObject reads back and copy
 * keeps.
 */
package cn.zenvivik.frame.event.feed.brasaria;

import cn.zenvivik.extend.BrasaRia;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * Carries no data beyond a version byte; it opens the BrasaRia rank list and continues the group.
 */
public class Brasaria_ShowRank extends Event {
	public byte version = 0;

	@Override
	public int getEventType() {
		return 1119;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		// readObject starts at the version byte, so the header written here must be read by
		// whatever dispatches on the event type before readObject is called.
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// nativeOpenRankList takes no arguments, so version has no effect when the event runs.
		BrasaRia.getIns().nativeOpenRankList();
		System.out.println("brasaria show rank");
		block.next();
	}

	@Override
	public Event copy() {
		Brasaria_ShowRank sr = new Brasaria_ShowRank();
		sr.version = version;
		return sr;
	}

}
