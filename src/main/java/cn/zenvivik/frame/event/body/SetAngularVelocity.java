/*
 * Event that sets the owner's body spinning at a stored rate, serialized as one float after the
 * type byte; the change is skipped when there is no graph or body, and the block always advances.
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

public class SetAngularVelocity extends Event {
	public float omega;

	public int getEventType() {
		return 57;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeFloat(omega);
	}

	public void readObject(Reader dis) throws IOException {
		omega = dis.readFloat();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Body b = g.getBody();
			if (b != null) {
				// Replaces the current spin outright rather than adding to it; Box2D takes this in
				// radians per second.
				b.setAngularVelocity(omega);
			}
		}
		block.next();
	}

	public Event copy() {
		SetAngularVelocity event = new SetAngularVelocity();
		event.omega = omega;
		return event;
	}
}
