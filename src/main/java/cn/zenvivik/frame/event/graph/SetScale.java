/*
 * Scales the owner's graph on its X and Z axes. The constant modes use scaleX and scaleY directly.
 * The variable modes multiply each factor by the value of an engine variable. Variable ids are
 * serialized only for the variable modes, so the stream length depends on type.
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

public class SetScale extends Event {

	public static final int SetConst = 0;

	public static final int SetVar = 1;

	public static final int AddConst = 2;

	public static final int AddVar = 3;

	public byte type = 0;

	public float scaleX = 1;

	/**
	 * Applied to the Z axis through setScaleZ and scale.
	 */
	public float scaleY = 1;

	/**
	 * Variable ids that are used, and serialized, only when type is SetVar or AddVar.
	 */
	public int varidX = 0;

	public int varidY = 0;

	public int getEventType() {
		return 63;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeFloat(scaleX);
		dos.writeFloat(scaleY);
		// writeObject and readObject must share this switch: if only one of them wrote or read the
		// ids, every later field in the stream would be misread.
		switch (type) {
		case SetVar:
		case AddVar:
			dos.writeInt(varidX);
			dos.writeInt(varidY);
			break;
		default:
			break;
		}
		
	}

	public void readObject(Reader dis) throws IOException {

		type = dis.readByte();
		scaleX = dis.readFloat();
		scaleY = dis.readFloat();
		switch (type) {
		case SetVar:
		case AddVar:
			varidX = dis.readInt();
			varidY = dis.readInt();
			break;
		default:
			break;
		}
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			switch (type) {
			case SetConst:
				g.setScaleX(scaleX);
				g.setScaleZ(scaleY);
				break;
			case SetVar:
				// The constant acts as a multiplier on the variable. With scaleX 0.5 and variable
				// varidX holding 4, the X scale becomes 2.0.
				g.setScaleX(scaleX*engine.gVar(varidX));
				g.setScaleZ(scaleY*engine.gVar(varidY));
				break;
			case AddConst:
				// The add modes pass their factors to scale on the existing graph instead of
				// setting them.
				g.scale(scaleX, scaleY);
				break;
			case AddVar:
				g.scale(scaleX * engine.gVar(varidX), scaleY * engine.gVar(varidY));
				break;
			}
		}
		block.next();
	}

	public Event copy() {
		SetScale event = new SetScale();
		event.type = type;
		event.scaleX = scaleX;
		event.scaleY = scaleY;
		event.varidX = varidX;
		event.varidY = varidY;
		return event;
	}
}
