/*
 * Event with no payload that pauses the global Audio instance and then lets its block continue.
 * writeObject emits only the type byte, so readObject has nothing to read, and copy returns a
 * fresh instance because there is no state to carry.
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

public class AudioPause extends Event {

	@Override
	public int getEventType() {
		return 44;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Audio.getGlobal().pause();

		block.next();
	}

	@Override
	public Event copy() {
		return new AudioPause();
	}

}
