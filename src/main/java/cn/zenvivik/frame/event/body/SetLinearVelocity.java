/*
 * Event that sets the velocity of the owner's body, either from literal components in v (Direct)
 * or from two variables whose ids are held in v (Var). In the stream, Direct is just two floats
 * after the type byte, while Var also carries the marker and its own type byte, which readObject
 * uses to tell the two forms apart.
 */
package cn.zenvivik.frame.event.body;

import cn.zenvivik.Debug;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public class SetLinearVelocity extends Event {
	public static Vec2 temp = new Vec2();
	// a component of 999 keeps the body's current velocity on that axis
	public Vec2 v = new Vec2(999, 999);
	/**
	 * Defaults to Direct (0), which readObject keeps whenever no marker is found.
	 */
	public byte type;

	public static final byte Direct = 0;
	
	// marker written in place of x when a type byte follows
	public static final int defaultValue = -9999;
	public static final byte Var = 1;

	public int getEventType() {
		return 61;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		if (type == Direct) {
			dos.writeFloat(v.x);
			dos.writeFloat(v.y);
		} else {
			dos.writeFloat(defaultValue);
			dos.writeByte(type);
			dos.writeFloat(v.x);
			dos.writeFloat(v.y);
		}
	}

	public void readObject(Reader dis) throws IOException {
		v.x = dis.readFloat();
		// Seeing the marker means the longer form, so the type byte and then the two floats
		// follow.
		if (v.x == defaultValue) {
			type = dis.readByte();
			v.x = dis.readFloat();
			v.y = dis.readFloat();
		} else {
			v.y = dis.readFloat();
		}
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Body b = g.getBody();
			if (b != null) {
				float x, y;
				switch (type) {
				case Direct:
					temp.set(v);
					// For example, v = (999, 3) sets y to 3 and leaves x at the body's current
					// value.
					if (v.x == 999) {
						temp.x = b.getLinearVelocity().x;
					}
					if (v.y == 999) {
						temp.y = b.getLinearVelocity().y;
					}
					Debug.log(temp.x + " Vector2f " + temp.y);
					b.setLinearVelocity(temp);
					break;
				case Var:
					// In Var mode v.x and v.y hold variable ids, truncated to int before the
					// lookup.
					x = engine.gVar((int) v.x);
					y = engine.gVar((int) v.y);
					temp.set(x, y);
					// The 999 test here applies to the variable values, not to the ids.
					if (x == 999) {
						temp.x = b.getLinearVelocity().x;
					}
					if (y == 999) {
						temp.y = b.getLinearVelocity().y;
					}
					b.setLinearVelocity(temp);
					break;
				}
			}
		}
		block.next();
	}

	public Event copy() {
		SetLinearVelocity event = new SetLinearVelocity();
		event.type = type;
		// v is cloned so the copy does not share its vector with this event.
		event.v = v.clone();
		return event;
	}
}
