/*
 * Sends id, text and reuslt unchanged to BrasaRia.nativeRankInfo. It also looks up text in the
 * Database, but only to log it, and then advances the group. The layout is the header, a version
 * byte and three shorts.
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

public class Brasaria_RankInfo extends Event {
	public byte version = 0;
	/**
	 * text is a text id: doEvent resolves it with engine.getText for the log line, while the
	 * native call gets the raw id.
	 */
	public short id, text, reuslt;

	@Override
	public int getEventType() {
		return 1121;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(id);
		dos.writeShort(text);
		dos.writeShort(reuslt);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		id = dis.readShort();
		text = dis.readShort();
		reuslt = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		BrasaRia.getIns().nativeRankInfo(id, text, reuslt);
		// The resolved string goes only to the console; the native layer never sees it.
		System.out.println("brasaria rankInfo:" + engine.getText(text));
		block.next();
	}

	@Override
	public Event copy() {
		Brasaria_RankInfo ri = new Brasaria_RankInfo();
		ri.version = version;
		ri.id = id;
		ri.text = text;
		ri.reuslt = reuslt;
		return ri;
	}

}
