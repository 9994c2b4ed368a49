/*
 * Event that puts the owner's body to sleep or wakes it according to a stored boolean, written as
 * one boolean after the type byte; it does nothing without a graph or body and always advances the
 * block.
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

public class SetSleep extends Event {
	public boolean isSleep;

	public int getEventType() {
		return 64;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeBoolean(isSleep);
	}

	public void readObject(Reader dis) throws IOException {
		isSleep = dis.readBoolean();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Body b = g.getBody();
			if (b != null) {
				// Inverted because Box2D's flag means awake; a sleeping body stays out of the
				// simulation until something wakes it.
				b.setAwake(!isSleep);
			}
		}
		block.next();
	}

	public Event copy() {
		SetSleep event = new SetSleep();
		event.isSleep = isSleep;
		return event;
	}
}
