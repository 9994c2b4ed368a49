/*
 * Moves the owner's graph. setForcePos gives an absolute position and move gives a relative
 * offset, each from literals or from engine variables named by x and y. Both coordinates are
 * serialized as ints after the type byte.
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

public class SetPos extends Event {

	public static final int SetConst = 0;
	public static final int SetVar = 1;
	public static final int AddConst = 2;
	public static final int AddVar = 3;

	/**
	 * 0:设置常量 1：设置变量 2：累加常量 3：累加变量
	 */
	public byte type = 0;
	/** 可能是个变量。 */
	public int x = 0, y = 0;

	public int getEventType() {
		return 74;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeInt(x);
		dos.writeInt(y);
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		x = dis.readInt();
		y = dis.readInt();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			switch (type) {
			case SetConst:
				g.setForcePos(x, y);
				break;
			case SetVar:
				// In the variable modes, x and y are two separate variable ids. With x=5 and y=6,
				// the position comes from variables 5 and 6.
				g.setForcePos(engine.gVar(x), engine.gVar(y));
				break;
			case AddConst:
				// AddConst offsets by the literals: x=10 and y=-4 shift the graph right 10 and by
				// -4 on the second axis.
				g.move(x, y);
				break;
			case AddVar:
				g.move(engine.gVar(x), engine.gVar(y));
				break;
			}
		}
		block.next();
	}

	public Event copy() {
		SetPos event = new SetPos();
		event.type = type;
		event.x = x;
		event.y = y;
		return event;
	}

}
