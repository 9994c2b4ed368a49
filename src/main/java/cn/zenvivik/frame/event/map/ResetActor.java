/*
 * Event with no payload that asks the current map to reset its actors, then continues the event
 * group. Only the type byte 85 is written, and readObject consumes nothing.
 */
package cn.zenvivik.frame.event.map;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ResetActor extends Event
{
	public int getEventType() {
		return 85;
	}
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
	}

	public void readObject(Reader dis) throws IOException {
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block)
	{
		// With no map loaded this does nothing.
		if(Map.curMap != null)
			Map.curMap.resetActor();
		block.next();
	}

	public Event copy()
	{
		return new ResetActor();
	}
}
