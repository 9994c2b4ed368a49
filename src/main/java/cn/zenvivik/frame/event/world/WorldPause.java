/*
 * Pauses the physics world of the current map as an event step and does nothing if there is no map
 * or world. It has no payload beyond its type byte.
 */
package cn.zenvivik.frame.event.world;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.database.PhysMap;
import cn.zenvivik.frame.database.PhysWorld;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;


public class WorldPause extends Event {
	public int getEventType() {
		return 54;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
	}

	public void readObject(Reader dis) throws IOException {
	}

	public void doEvent(Database engine, EventActor act, EventGroup eg) {
		PhysMap map = (PhysMap) Map.curMap;
		if(map != null) {
			PhysWorld w = map.world;
			if(w != null)  {
				w.pause();
			}
		}
		// Reached on every path, so a missing map or world still lets the group continue.
		eg.next();
	}

	public Event copy() {
		return new WorldPause();
	}
}
