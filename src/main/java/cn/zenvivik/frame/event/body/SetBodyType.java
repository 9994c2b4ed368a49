/*
 * Event that switches the owner's body between the three body types, stored as one byte after the
 * type byte. doEvent leaves the body alone when there is no graph, no body or an unrecognised
 * value, and always advances the block.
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
import org.jbox2d.dynamics.BodyType;

/**
 * Changes the owner's body type. The constants 0, 1 and 2 map onto BodyType STATIC, KINEMATIC and
 * DYNAMIC.
 */
public class SetBodyType extends Event {

	/**
	 * Defaults to StaticBody, so an event built without reading makes the body static when run.
	 */
	public int type = StaticBody;

	public static final int StaticBody = 0;
	public static final int KinematicBody = 1;
	public static final int DynamicBody = 2;

	public int getEventType() {
		return 58;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
	}

	public void readObject(Reader dis) throws IOException {
		// The byte is taken as is; a value other than 0, 1 or 2 matches no case in doEvent and
		// keeps the current body type.
		type = dis.readByte();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Body b = g.getBody();
			if (b != null) {
				switch (type) {
				case StaticBody:
					b.setType(BodyType.STATIC);
					break;
				case KinematicBody:
					b.setType(BodyType.KINEMATIC);
					break;
				case DynamicBody:
					b.setType(BodyType.DYNAMIC);
					break;
				}
			}
		}
		// Advances even when the body was missing or the type unknown.
		block.next();
	}

	public Event copy() {
		SetBodyType event = new SetBodyType();
		event.type = type;
		return event;
	}
}
