/*
 * Multi-way event whose child events are the cases; a subclass picks one case by index and only
 * that case runs, after which the enclosing group moves on. Stream layout and copying reuse the
 * EventGroup helpers, with fixed-size subclass fields appended.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public abstract class BaseSwitch extends EventGroup{
	
	public Event copy() {
		BaseSwitch event = getCopy();
		super.copyTo(event);
		return event;
	}
	
	public void doEvent(Database engine,EventActor owner,EventGroup block){
		// An index outside 0 to event.length-1, such as -1, runs no case, but the enclosing group
		// still advances.
		int i = getSwitchIndexdoEvent(engine,owner,block);
		if(i>=0 && i<event.length)
			event[i].doEvent(engine,owner,block);
		block.next();
	}
	
	/**
	 * Reads the group and then the subclass fields, mirroring writeObject after its type byte.
	 */
	public void readObject(Reader dis) throws IOException{
		super.readGroupObject(dis);
		readInfo(dis);
	}

	
	public void writeObject(Writer dos) throws IOException{
		dos.writeByte(getEventType());	
		
		super.writeGroupObject(dos);
		
		writeInfo(dos);
	}

	//返回本event的副本
	public abstract BaseSwitch getCopy();
	
	public abstract int getSwitchIndexdoEvent(Database engine,EventActor owner,EventGroup block);

	//WriteInfo 定长
	public abstract void writeInfo(Writer dos) throws IOException;
	
	//ReadInfo 定长
	public abstract void readInfo(Reader dis) throws IOException;
}
