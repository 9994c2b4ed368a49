/*
 * Event with type code 92 that has no payload: it serializes as the type byte alone, and when run
 * it clears the database record and then calls next on its event group.
 */
package cn.zenvivik.frame.event.record;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ClearRecord extends Event{
	
	public int getEventType(){
		return 92;
	}
	
	 public void writeObject(Writer dos) throws IOException{
		dos.writeByte(getEventType());
	}

	/**
	 * Nothing is read here, since writeObject emits only the type byte.
	 */
	public void readObject(Reader dis) throws IOException {
	}
	
	public void doEvent(Database engine,EventActor actor,EventGroup block){
		engine.clearRecord();
		block.next();
	}
	
	public Event copy(){
		ClearRecord lr = new ClearRecord();
		return lr;
	}
}
