/*
 * Event that plays a sound effect looked up by id when sound is enabled, and then continues the
 * block. Only id is serialized, as a short after the type byte; soundName travels only through
 * copy.
 */
package cn.zenvivik.frame.event.sound;

import cn.zenvivik.Debug;
import cn.zenvivik.audio.Audio;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class PlaySound extends Event {
	public int id;
	public String soundName="";

	
		
	@Override
	public Event copy() {
		PlaySound event=new PlaySound();
		event.id=this.id;
		event.soundName=soundName;
		return event;
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		if(Audio.isSoundOpen){
			// An id of -1 is not played; the owner's graph name is logged instead. When sound is
			// off neither branch runs.
			if(id!=-1){
				engine.getSound(id).play();
			}else{
				Debug.log("can\'t play Sound:"+id+" in graph:"+owner.getGraph().getName());
			}
		}
		block.next();
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		id=dis.readShort();
		
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeShort(id);
		
	}

	@Override
	public int getEventType() {
		return 4;
	}

}
