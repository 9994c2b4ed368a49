/*
 * Event that pushes the owner's body with a force whose direction comes from two variables and
 * whose size comes from a third, all looked up when the event runs. The three ids are serialized
 * as shorts after a type byte.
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

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;

public class SetForce extends Event {

	private byte type = 0;
	public short forceId = 0, vec_x_Id, vec_y_Id;
	/**
	 * Static scratch vectors shared by all instances and reset on every run.
	 */
	public static Vec2 tempForce = new Vec2();
	public static Vec2 tempPos = new Vec2();

	public int getEventType() {
		return 96;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeShort(forceId);
		dos.writeShort(vec_x_Id);
		dos.writeShort(vec_y_Id);
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		forceId = dis.readShort();
		vec_x_Id = dis.readShort();
		vec_y_Id = dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// An id of 0 on any of the three turns the event into a no-op, so the block just advances.
		if (vec_x_Id != 0 && vec_y_Id != 0 && forceId != 0) {
			Graph g = owner.getGraph();
			if (g != null) {
				Body b = g.getBody();
				if (b != null) {
					// direction from the two variables, magnitude from the force variable
					tempForce.set(engine.gVar(vec_x_Id), engine.gVar(vec_y_Id))
							.normalize();
					// The absolute value keeps the push along the chosen direction: variables (3,
					// 4) with force -10 normalize to (0.6, 0.8) and apply (6, 8).
					tempForce.mulLocal(Math.abs(engine.gVar(forceId)));
					// Applying at the world centre pushes the body without adding torque.
					tempPos.set(b.getWorldCenter());
					b.applyForce(tempForce, tempPos);
				}
			}
		}
		block.next();
	}

	public Event copy() {
		SetForce event = new SetForce();
		event.forceId = forceId;
		event.vec_x_Id = vec_x_Id;
		event.vec_y_Id = vec_y_Id;
		return event;
	}
}
