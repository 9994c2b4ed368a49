/*
 * Sets the draw order of the owner's graph by storing a short z-index in the graph's Y axis as a
 * fixed-point value. GetGraphInfo reads the same axis back through getY.
 */
package cn.zenvivik.frame.event.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SetZIndex extends Event {

	public int zIndex = 0;

	public int getEventType() {
		return 75;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		// The value is serialized as a short, and readObject reads it the same way.
		dos.writeShort(zIndex);
	}

	public void readObject(Reader dis) throws IOException {
		zIndex = dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			// 定点数，左移16位
			g.setY(zIndex << 16);
		}
		block.next();
	}

	public Event copy() {
		SetZIndex event = new SetZIndex();
		event.zIndex = zIndex;
		return event;
	}
}
