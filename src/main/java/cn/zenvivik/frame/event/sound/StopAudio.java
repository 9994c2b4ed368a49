/*
 * Event that stops sound, music or both on the global Audio instance, chosen by type, and then
 * continues the block. type is held as an int but serialized as a single byte after the event type
 * byte.
 */
package cn.zenvivik.frame.event.sound;

import cn.zenvivik.audio.Audio;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class StopAudio extends Event {
	
	public int type;
	
	
	

	@Override
	public Event copy() {
		StopAudio event=new StopAudio();
		event.type=this.type;
		
		return event;
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// 0: sound, 1: music, 2: both
		switch(type){
		case 0:
			Audio.getGlobal().stopSound();
			break;
		case 1:
			Audio.getGlobal().stopMusic();
			break;
		// Case 2 stops music before sound. A type outside 0 to 2 stops nothing, yet the block
		// still advances.
		case 2:
			Audio.getGlobal().stopMusic();
			Audio.getGlobal().stopSound();
			break;
		}
	
		block.next();
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		type=dis.readByte();
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeByte(type);
	}

	@Override
	public int getEventType() {
		return 7;
	}

}
