/*
 * Event that carries a Box2D MassData, written and parsed by PhysBodyDef's helpers, and applies it
 * to the owner's body when run.
 */
package cn.zenvivik.frame.event.body;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.PhysBodyDef;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.dynamics.Body;

/**
 * Replaces the mass data of the owner's body. The mass data's fields follow the type byte.
 */
public class SetMassData extends Event {
	/**
	 * Each event holds its own instance, which readObject passes to PhysBodyDef to fill.
	 */
	public MassData data = new MassData();

	public int getEventType() {
		return 62;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		PhysBodyDef.writeMassData(data, dos);
	}

	public void readObject(Reader dis) throws IOException {
		PhysBodyDef.readMassData(data, dis);
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Body b = g.getBody();
			if (b != null) {
				// Replaces mass, centre and rotational inertia in one step; the block advances
				// even when no body exists.
				b.setMassData(data);
			}
		}
		block.next();
	}

	public Event copy() {
		SetMassData event = new SetMassData();
		// Cloned so later edits to the copy's mass data do not reach this event.
		event.data = data.clone();
		return event;
	}
}
