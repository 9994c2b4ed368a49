/*
 * Sets the gravity of the current map's physics world as an event step. It is saved as the
 * event-type byte, a version byte, a mode byte and two floats. In direct mode the floats are the
 * gravity itself; in reference mode they are variable ids read when the event runs.
 */
package cn.zenvivik.frame.event.world;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.database.PhysMap;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

public class SetGravity extends Event {
	public static final byte direct = 0;
	public static final byte reference = 1;
	public Vec2 gravity = new Vec2();
	public byte vesion = 0;
	public byte type = direct;
	/**
	 * Scratch vector shared by every instance and reused for reference-mode results.
	 */
	public static Vec2 temp = new Vec2();

	public int getEventType() {
		return 53;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(vesion);
		dos.writeByte(type);
		dos.writeFloat(gravity.x);
		dos.writeFloat(gravity.y);
	}

	public void readObject(Reader dis) throws IOException {
		vesion = dis.readByte();
		type = dis.readByte();
		gravity.x = dis.readFloat();
		gravity.y = dis.readFloat();
	}

	public void doEvent(Database engine, EventActor act, EventGroup eg) {
		PhysMap map = (PhysMap) Map.curMap;
		if(map != null) {
			World w = map.world;
			if(w != null)  {
				switch(this.type) {
				case direct:
					w.setGravity(gravity);
					break;
				case reference:
					// gravity components hold variable ids here
					float x = 0, y = 0;
					// A zero id means no variable, so that component stays 0; e.g. gravity (3, 0)
					// gives (value of variable 3, 0).
					if(gravity.x != 0) {
						x = engine.gVar((int) gravity.x);
					}
					if(gravity.y != 0) {
						y = engine.gVar((int) gravity.y);
					}
					temp.set(x,y);
					w.setGravity(temp);
					break;
				}
			}
		}
		eg.next();
	}

	public Event copy() {
		SetGravity event = new SetGravity();
		// Cloned so the copy and the original don't share one mutable vector.
		event.gravity = gravity.clone();
		event.type = type;
		event.vesion = vesion;
		return event;
	}
}
