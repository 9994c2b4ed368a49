/*
 * Mouse-drag event that moves the actor's graph. doEvent takes the graph's last object transform,
 * asks MouseManage for the mouse movement in that local frame, and shifts the graph by the
 * vector's x and z parts. It skips the move when the graph or transform is missing, but always
 * advances the group.
 */
package cn.zenvivik.frame.event.mouse;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.io.MouseManage;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class MoveGraph extends Event {

	public static final byte CurGraph = 0;

	public byte type = CurGraph;

	@Override
	public int getEventType() {
		return 22;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		// Only the type byte is read here, so the leading id byte that writeObject writes must
		// already have been consumed by the caller that chose this class.
		type = dis.readByte();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Transform2D trans = g.getLastObjTrans();
			if (trans != null) {
				Vector2f vec = MouseManage.getLocalMove(trans);
				g.move(vec.x, vec.z);
			}
		}
		// This is reached even when nothing moved, so the event group never stalls on this event.
		block.next();
	}

	public Event copy() {
		MoveGraph event = new MoveGraph();
		event.type = type;
		return event;
	}

}
