/*
 * Event that locks or unlocks the rotation of the owner's physics body according to a stored
 * boolean, written as one boolean after the type byte; it does nothing without a graph or body and
 * always advances the block.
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

public class SetFixedRotation extends Event {

	public boolean flag;

	public int getEventType() {
		return 59;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeBoolean(flag);

	}

	public void readObject(Reader dis) throws IOException {
		flag = dis.readBoolean();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Body b = g.getBody();
			if (b != null) {
				// With flag true Box2D keeps the body from rotating; false lets it rotate again.
				b.setFixedRotation(flag);
			}
		}
		block.next();
	}

	public Event copy() {
		SetFixedRotation event = new SetFixedRotation();
		event.flag = flag;
		return event;
	}
}
