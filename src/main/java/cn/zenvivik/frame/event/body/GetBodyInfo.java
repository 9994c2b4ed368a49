/*
 * Event that reads state from the owner's physics body into database values: with IsSleep it sets
 * switch varId1 to true when the body is not awake, and with LinearVelocity it stores the
 * velocity's x in variable varId1 and y in varId2. The serialized form is the type byte followed
 * by both ids as shorts, in the order readObject reads them.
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

public class GetBodyInfo extends Event {
	public int varId1, varId2;
	public static final byte IsSleep = 0;
	public static final byte LinearVelocity = 1;
	public byte type = IsSleep;

	public int getEventType() {
		return 107;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeShort(varId1);
		dos.writeShort(varId2);
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		varId1 = dis.readShort();
		varId2 = dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// When the owner has no graph or the graph has no body, nothing is stored and the block
		// still advances.
		Graph g = owner.getGraph();
		if (g != null) {
			Body bd = g.getBody();
			if (bd != null) {
				switch (type) {
				case IsSleep:
					// varId2 plays no part in this case.
					engine.gSwitch[varId1] = !bd.isAwake();
					break;
				case LinearVelocity:
					Vec2 v = bd.getLinearVelocity();
					engine.gVarSet(varId1, v.x);
					engine.gVarSet(varId2, v.y);
					break;
				}

			}

		}
		block.next();
	}

	public Event copy() {
		GetBodyInfo event = new GetBodyInfo();
		event.type = type;
		event.varId1 = varId1;
		event.varId2 = varId2;
		return event;
	}
}
