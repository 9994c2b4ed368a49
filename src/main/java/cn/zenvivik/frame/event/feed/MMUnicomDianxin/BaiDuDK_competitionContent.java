/*
 * Holds six 16-bit ids and a version byte as a scripted event. It writes and reads them in one
 * fixed order. When run, it hands the six ids unchanged to MMUnicomDianxin's nativeDuokuContent
 * and then advances its event group.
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

public class BaiDuDK_competitionContent extends Event {

	/**
	 * Stored as an int but read back with readByte, so only a byte-sized value survives a write
	 * and read.
	 */
	public int version;
	public int resultId;
	public int textId;
	public int textRule;
	public int textAward;
	public int textStartTime;
	public int textEndTime;

	@Override
	public int getEventType() {
		return 1104;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		// The type code goes ahead of the payload, and readObject starts at the version byte. The
		// six writeShort calls must stay in the same order as the reads, or every later field
		// shifts.
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(resultId);
		dos.writeShort(textId);
		dos.writeShort(textRule);
		dos.writeShort(textAward);
		dos.writeShort(textStartTime);
		dos.writeShort(textEndTime);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		// Each id comes back through readShort, so the int fields only ever hold values in the
		// short range after a read.
		resultId = (int) dis.readShort();
		textId = (int) dis.readShort();
		textRule = (int) dis.readShort();
		textAward = (int) dis.readShort();
		textStartTime = (int) dis.readShort();
		textEndTime = (int) dis.readShort();
		
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The ids pass through exactly as stored, with no lookup in engine, and version is not
		// passed.
		MMUnicomDianxin.getIns().nativeDuokuContent(resultId, textId,
				textRule, textAward, textStartTime, textEndTime);
		block.next();
	}

	@Override
	public Event copy() {
		// Every field is copied, including both times, so a clone writes the same bytes as this
		// event.
		BaiDuDK_competitionContent dk = new BaiDuDK_competitionContent();
		dk.version = version;
		dk.resultId = resultId;
		dk.textId = textId;
		dk.textRule = textRule;
		dk.textAward = textAward;
		dk.textEndTime = textEndTime;
		dk.textStartTime = textStartTime;
		return dk;
	}
}
