/*
 * Event that turns the sound switch, the music switch or both on or off, as chosen by type, and
 * then continues the block. It serializes as the event type byte, the target byte and the isOn
 * flag, and readObject reads back the last two in that order.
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

public class AudioSwitch extends Event {
	public final static byte SoundType=0;
	public final static byte MusicType=1;
	public final static byte BothType=2;
	
	public byte type=SoundType;
	public boolean isOn=false;
	
	
	
	@Override
	public Event copy() {
		AudioSwitch event=new AudioSwitch();
		event.isOn=this.isOn;
		event.type=this.type;
		return event;
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// A type outside 0 to 2 matches no case, so no switch changes but the block still
		// advances.
		switch(type){
		case SoundType:
			Audio.setSoundSwitch(isOn);
			break;
		case MusicType:
			Audio.setMusicSwitch(isOn);
			break;
		case BothType:
			Audio.setSoundSwitch(isOn);
			Audio.setMusicSwitch(isOn);
			break;
		}
		
		block.next();
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		type=dis.readByte();
		isOn=dis.readBoolean();
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeByte(type);
		dos.writeBoolean(isOn);
	}

	@Override
	public int getEventType() {
		return 6;
	}

}
