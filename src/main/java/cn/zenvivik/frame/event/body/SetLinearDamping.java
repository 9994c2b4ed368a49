/*
 * Event that sets the linear damping of the owner's physics body to a stored float, serialized as
 * one float after the type byte. The change is skipped when the owner has no graph or the graph
 * has no body, and the block advances in every case.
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

public class SetLinearDamping extends Event {

	public float linearDamping;

	public int getEventType() {
		return 60;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeFloat(linearDamping);
	}

	public void readObject(Reader dis) throws IOException {
		linearDamping = dis.readFloat();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Body b = g.getBody();
			if (b != null) {
				// The value goes to Box2D unchanged; no range check is made here.
				b.setLinearDamping(linearDamping);
			}
		}
		block.next();
	}

	public Event copy() {
		SetLinearDamping event = new SetLinearDamping();
		event.linearDamping = linearDamping;
		return event;
	}
}
