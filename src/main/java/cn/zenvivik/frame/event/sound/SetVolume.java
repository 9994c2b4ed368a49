/*
 * Event that sets the volume of a playing music object to a value taken from a game variable.
 * volumn is not the volume itself but the variable index, written as an int after the type byte.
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

public class SetVolume extends Event {

	public int volumn=0;
	
	@Override
	public int getEventType() {
		return 125;
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeInt(volumn);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		volumn=dis.readInt();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// gVar yields the percentage, so a variable holding 40 becomes setVolume(0.4f). The scan
		// runs only while music is enabled.
		int sound=(int)engine.gVar(volumn);
		if(Audio.isMusicOpen){
			// only the first music that is currently playing is adjusted
			for(int i=0;i<engine.soundObjs.length;i++){
				if(engine.soundObjs[i] instanceof Music){
					Music music=(Music) engine.soundObjs[i];
					if(music.isPlaying()){
						music.setVolume((float)sound/100.0f);
						break;
					}
				}
			}
		}
		block.next();
	}

	@Override
	public Event copy() {
		SetVolume event=new SetVolume();
		event.volumn=this.volumn;
		return event;
	}
}
