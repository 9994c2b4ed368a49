/*
 * Parameterless event that asks the owner's graph to reset its body info and then advances the
 * block; its serialized form is only the type byte, so readObject consumes nothing.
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

public class ResetBodyInfo extends Event {

	public int getEventType() {
		return 76;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
	}

	public void readObject(Reader dis) throws IOException {
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		// An owner without a graph is skipped rather than failing, and the block still advances.
		if (g != null) {
			g.resetBodyInfo();
		}
		block.next();
	}

	public Event copy() {
		return new ResetBodyInfo();
	}
}
