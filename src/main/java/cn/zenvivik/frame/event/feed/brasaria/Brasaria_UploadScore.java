/*
 * Uploads a score through BrasaRia. score and type are variable indices that doEvent looks up
 * through Database.gVar, while result is passed on as a raw short. The layout is the header, a
 * version byte, then score, type and result.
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

public class Brasaria_UploadScore extends Event {
	public byte version = 0;
	/**
	 * score and type hold variable indices, not values: with score = 5, the upload sends whatever
	 * variable 5 holds when the event runs.
	 */
	public short score, type, result;

	@Override
	public int getEventType() {
		return 1120;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(score);
		dos.writeShort(type);
		dos.writeShort(result);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		score = dis.readShort();
		type = dis.readShort();
		result = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The casts narrow gVar's values to int before they reach nativeUpLoadScore.
		int upScore = (int) engine.gVar(score), upType = (int)engine.gVar(type);
		BrasaRia.getIns().nativeUpLoadScore(upScore, upType, result);
		System.out.println("up score:" + upScore + " " + upType + " " + result);
		block.next();
	}

	@Override
	public Event copy() {
		Brasaria_UploadScore brasaria = new Brasaria_UploadScore();
		brasaria.version = version;
		brasaria.score = score;
		brasaria.result = result;
		brasaria.type = type;
		return brasaria;
	}

}
