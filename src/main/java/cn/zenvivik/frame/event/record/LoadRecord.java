/*
 * Event with type code 90 that, when run, has the database load its record and then calls next on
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

public class LoadRecord extends Event{
	public byte type = 0;
	
	public void writeObject(Writer dos) throws IOException{
		dos.writeByte(getEventType());
		dos.writeByte((byte)type);
	}

	/**
	 * Expects the stream positioned just past the type byte that writeObject emits first.
	 */
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
	}

	public int getEventType(){
		return 90;
	}

	public void doEvent(Database engine,EventActor actor,EventGroup block){
		engine.loadRecord();
		block.next();
	}
	
	public Event copy(){
		LoadRecord lr = new LoadRecord();
		lr.type = type;
		return lr;
	}
}
