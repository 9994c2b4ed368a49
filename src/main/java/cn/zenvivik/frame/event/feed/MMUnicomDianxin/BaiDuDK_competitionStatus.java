/*
 * Carries the current competition, status, upload, round and level ids as a scripted event, with a
 * version byte. It writes and reads them as shorts in one fixed order. When run, it passes the
 * five ids to MMUnicomDianxin's nativeDuokuStatus and then advances the group.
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

public class BaiDuDK_competitionStatus extends Event {
	public byte version;
	public int curCompetitionId;
	public int curCompetitionStatusId;
	public int uploadId;
	public int curRound;
	public int curLevel;

	@Override
	public int getEventType() {
		return 1105;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		// The order of these five shorts is the wire layout, and readObject must read them in
		// exactly the same sequence.
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(curCompetitionId);
		dos.writeShort(curCompetitionStatusId);
		dos.writeShort(uploadId);
		dos.writeShort(curRound);
		dos.writeShort(curLevel);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		// readShort bounds each id to the short range, so a value above 32767 set on the int field
		// cannot be carried through a write and read.
		curCompetitionId = (int) dis.readShort();
		curCompetitionStatusId = (int) dis.readShort();
		uploadId = (int) dis.readShort();
		curRound = (int) dis.readShort();
		curLevel = (int) dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The arguments follow field order, without the version byte.
		MMUnicomDianxin
				.getIns()
				.nativeDuokuStatus(curCompetitionId, curCompetitionStatusId,
						uploadId, curRound, curLevel);
		block.next();
	}

	@Override
	public Event copy() {
		// All six fields are copied, so the clone serializes and runs identically.
		BaiDuDK_competitionStatus dk = new BaiDuDK_competitionStatus();
		dk.version = version;
		dk.curCompetitionId = curCompetitionId;
		dk.curCompetitionStatusId = curCompetitionStatusId;
		dk.uploadId = uploadId;
		dk.curRound = curRound;
		dk.curLevel = curLevel;
		return dk;
	}

}
