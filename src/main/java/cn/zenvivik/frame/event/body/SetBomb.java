/*
 * Event that triggers a blast on the owner's graph centred at its body's world centre, with a
 * strength read from variable forceID when it runs. The serialized form is the type byte, bombType
 * as a byte and forceID as an int.
 */
package cn.zenvivik.frame.event.body;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SetBomb extends Event {

	public byte bombType = sersorBomb;
	public int forceID = 0;
	public static final byte sersorBomb = 0;

	public int getEventType() {
		return 95;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(bombType);
		dos.writeInt(forceID);
	}

	public void readObject(Reader dis) throws IOException {
		bombType = dis.readByte();
		forceID = dis.readInt();
	}

	/**
	 * Scratch vector shared by every instance; it is overwritten with the body centre on each run
	 * before being handed to bombCollideGraph.
	 */
	public static Vector2f tempStatic = new Vector2f();

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph graph = owner.getGraph();
		if (graph != null && graph.getBody() != null) {
			tempStatic.set(graph.getBody().getWorldCenter());
			// The strength is looked up at run time, so changes to the variable between runs take
			// effect.
			graph.bombCollideGraph(tempStatic, engine.gVar(forceID));
		}
		block.next();
	}

	public Event copy() {
		SetBomb event = new SetBomb();
		event.bombType = bombType;
		event.forceID = forceID;
		return event;
	}
}
