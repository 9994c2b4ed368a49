/*
 * Mouse event that turns the actor's graph to follow the pointer. The x and z of the graph's last
 * object transform become a pivot, MouseManage.getLocalRotate turns that pivot into an angle, and
 * rotateAngle applies it. Serialization frames one type byte the same way as the other mouse
 * events, and control always moves on to the next event.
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

public class RotateGraph extends Event {

	/**
	 * Static scratch vector shared by every instance, overwritten at the start of each rotation
	 * before it is read.
	 */
	public static Vector2f worldPos = new Vector2f();

	public byte type = 0;

	@Override
	public int getEventType() {
		return 72;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Transform2D trans = g.getLastObjTrans();
			if (trans != null) {
				// Only the transform position's x and z are used, so the pivot ignores any other
				// component of the position.
				worldPos.set(trans.position.x, trans.position.z);
				float angle = MouseManage.getLocalRotate(worldPos);
				g.rotateAngle(angle);
			}
		}
		block.next();
	}

	public Event copy() {
		RotateGraph event = new RotateGraph();
		event.type = type;
		return event;
	}

}
