/*
 * Carries only a version byte. When run, it calls MMUnicomDianxin's nativeDuokuShowRank with no
 * arguments and then advances the group.
 */
package cn.zenvivik.frame.event.feed.MMUnicomDianxin;

import cn.zenvivik.extend.MMUnicomDianxin;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class BaiDuDK_showRank extends Event {
	public int version;

	@Override
	public int getEventType() {
		return 1103;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		this.writeExtendCmd(dos, getEventType());
		// The payload is just the version byte after the type header, and readObject reads back
		// only that byte.
		dos.writeByte(version);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();

	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		 // No event data is passed, so every instance triggers the same call.
		 MMUnicomDianxin.getIns().nativeDuokuShowRank();
		block.next();

	}

	@Override
	public Event copy() {
		BaiDuDK_showRank dk = new BaiDuDK_showRank();
		dk.version = version;
		return dk;
	}

}
