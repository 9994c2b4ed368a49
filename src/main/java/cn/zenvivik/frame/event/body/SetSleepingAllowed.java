/*
 * Event 65 sets whether the owner's JBox2D body may sleep. The flag is serialized as one boolean
 * after the type byte. doEvent applies it only when both the owner's graph and its body exist,
 * then advances the event group in every case.
 */
package cn.zenvivik.frame.event.body;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.Body;

public class SetSleepingAllowed extends Event{
	public boolean isAllowedSleep;
	public int getEventType(){
		return 65;
	}
	/**
	 * The type byte is written first, but readObject reads only the boolean, so the caller must
	 * have consumed that byte before calling readObject.
	 */
	public void writeObject(Writer dos)throws IOException{
		dos.writeByte(getEventType());
		dos.writeBoolean(isAllowedSleep);
	}
	public void readObject(Reader dis)throws IOException{
		isAllowedSleep =dis.readBoolean();
	}
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Body b = g.getBody();
			if (b != null) {
				b.setSleepingAllowed(isAllowedSleep);
			}
		}
		block.next();
	}
	public Event copy() {
		SetSleepingAllowed event=new SetSleepingAllowed();
		event.isAllowedSleep=isAllowedSleep;
		return event;
	}
}
