/*
 * Event that starts a music track from the database with a chosen volume and loop flag, but only
 * if music is enabled. The stream holds the type byte, id as a short, isLoop, then volumn as a
 * short; musicName is not serialized and travels only through copy.
 */
package cn.zenvivik.frame.event.sound;

import cn.zenvivik.audio.Audio;
import cn.zenvivik.audio.Music;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class PlayMusic extends Event {
	public int id;
	public String musicName="";
	public boolean isLoop=false;
	public int volumn=100;

	@Override
	public int getEventType() {
		return 5;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeShort(id);
		dos.writeBoolean(isLoop);
		dos.writeShort(volumn);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		id=dis.readShort();
		isLoop=dis.readBoolean();
		volumn=dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		
		// With music off nothing is looked up or played, but the block still advances.
		if(Audio.isMusicOpen){
			Music music=engine.getMusic(id);
			// volumn is a percentage: 100 gives 1.0f and 50 gives 0.5f.
			music.setVolume((float)volumn/100.0f);
			music.setLooping(isLoop);
			music.play();
		}
		block.next();
	}

	

	@Override
	public Event copy() {
		PlayMusic event=new PlayMusic();
		event.id=this.id;
		event.isLoop=this.isLoop;
		event.volumn=this.volumn;
		event.musicName=this.musicName;
		return event;
	}
	
}
