/*
 * Script event that submits a score to a leaderboard through the ChinaMobile515 instance and then
 * continues the event group. scoreValue is not the score itself but a variable index, which
 * doEvent resolves through engine.gVar. After the type 1049 header the stream holds version,
 * leaderboardId, scoreValue and type in that order.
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

public class Quanquan_CommitScore extends Event{
	public String leaderboardId = "";
	public short scoreValue = 0;
	public byte type = 1;
	public byte version;
	
	@Override
	public int getEventType() {
		return 1049;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeString(leaderboardId);
		dos.writeShort(scoreValue);
		dos.writeByte(type);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		leaderboardId = dis.readString();
		scoreValue = dis.readShort();
		type = dis.readByte();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// For example, with scoreValue 5 the call sends whatever engine.gVar(5) holds, narrowed to
		// int by the cast.
		ChinaMobile515.getIns().nativeCommitScore(leaderboardId, (int)engine.gVar(scoreValue), type);
		block.next();
	}

	@Override
	public Event copy() {
		Quanquan_CommitScore event = new Quanquan_CommitScore();
		event.leaderboardId = leaderboardId;
		event.scoreValue = scoreValue;
		event.type = type;
		return event;
	}

}
