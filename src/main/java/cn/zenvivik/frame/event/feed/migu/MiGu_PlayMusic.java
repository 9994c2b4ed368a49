/*
 * Plays a Music object from the Database with a given volume and looping flag, passing resultId to
 * play, but only while Audio.isMusicOpen is set. The group advances either way. id, volumn and
 * resultId are written and read as shorts, with isLoop as a boolean between id and volumn.
 */
package cn.zenvivik.frame.event.feed.migu;

import cn.zenvivik.audio.Audio;
import cn.zenvivik.audio.Music;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class MiGu_PlayMusic extends Event {
	public int id;
	public boolean isLoop = false;
	/**
	 * This is a percentage that doEvent scales to a float gain.
	 */
	public int volumn = 100;
	public String musicName = "";
	public short resultId;

	@Override
	public int getEventType() {
		return 1057;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		writeExtendCmd(dos, getEventType());
		dos.writeShort(id);
		dos.writeBoolean(isLoop);
		dos.writeShort(volumn);
		dos.writeShort(resultId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		id = dis.readShort();
		isLoop = dis.readBoolean();
		volumn = dis.readShort();
		resultId = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		System.out.println("Migu play music :" + resultId + " " + id);
		// When music is off, nothing is fetched or played, but block.next() still runs, so the
		// script never stops at this event.
		if (Audio.isMusicOpen) {
			Music music = engine.getMusic(id);
			// Float division maps 100 to 1.0f and 75 to 0.75f; dividing by the int 100 would turn
			// anything below 100 into 0.
			music.setVolume(volumn / 100.0f);
			music.setLooping(isLoop);
			// Volume and looping are applied before play is called.
			music.play(resultId);
		}
		block.next();
	}

	@Override
	public Event copy() {
		MiGu_PlayMusic event = new MiGu_PlayMusic();
		event.id = id;
		event.isLoop = isLoop;
		event.volumn = volumn;
		event.musicName = musicName;
		event.resultId = resultId;
		return event;
	}
}
