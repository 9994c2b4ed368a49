/*
 * Event with type code 91 that, when run, has the database save its record and then calls next on
 * its group, while its one-byte type field is carried through serialization and copy.
 */
package cn.zenvivik.frame.event.record;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SaveRecord extends Event{
	public byte type = 0;
	
	public void writeObject(Writer dos) throws IOException{
		dos.writeByte(getEventType());
		dos.writeByte((byte)type);
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
	}

	public int getEventType(){
		return 91;
	}

	public void doEvent(Database engine,EventActor actor,EventGroup block){
		engine.saveRecord();
		block.next();
	}
	
	/**
	 * The type byte is copied so the clone serializes with the same payload.
	 */
	public Event copy(){
		SaveRecord sr = new SaveRecord();
		sr.type = type;
		return sr;
	}
}
