/*
 * Event that sets the angular damping of the owner's physics body to a stored float, written and
 * read as one float after the type byte. doEvent skips the change when the owner has no graph or
 * the graph has no body, and advances the block in every case.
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

public class SetAngularDamping extends Event {
	public float angularDamping;

	public int getEventType() {
		return 56;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeFloat(angularDamping);
	}

	public void readObject(Reader dis) throws IOException {
		angularDamping = dis.readFloat();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Body b = g.getBody();
			if (b != null) {
				// The value is passed to Box2D unchanged, with no range check here.
				b.setAngularDamping(angularDamping);
			}
		}
		block.next();
	}

	public Event copy() {
		SetAngularDamping event = new SetAngularDamping();
		event.angularDamping = angularDamping;
		return event;
	}
}
