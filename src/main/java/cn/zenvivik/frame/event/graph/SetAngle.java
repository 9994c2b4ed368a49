/*
 * Changes the rotation of the owner's graph. The modes set an absolute angle or rotate relative to
 * the current one, using either a literal or the value of an engine variable. The angle field
 * doubles as a variable id in the variable modes, and it is serialized as an int after the type
 * byte.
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

public class SetAngle extends Event {
	public static final int SetConst = 0;
	public static final int SetVar = 1;
	public static final int AddConst = 2;
	public static final int AddVar = 3;
	/**
	 * 0:设置常量 1：设置变量 2：累加常量 3：累加变量
	 */
	public byte type = 0;
	/** 可能是个变量。 */
	public int angle = 0;

	public int getEventType() {
		return 73;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeInt(angle);
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		angle = dis.readInt();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			switch (type) {
			case SetConst:
				// setAngle replaces the current angle, while rotateAngle in the add modes offsets
				// it.
				g.setAngle(angle);
				break;
			case SetVar:
				// Here angle is a variable id: with angle 5, the graph takes the value of variable
				// 5.
				g.setAngle(engine.gVar(angle));
				break;
			case AddConst:
				g.rotateAngle(angle);
				break;
			case AddVar:
				g.rotateAngle(engine.gVar(angle));
				break;
			}
		}
		block.next();
	}

	public Event copy() {
		SetAngle event = new SetAngle();
		event.type = type;
		event.angle = angle;
		return event;
	}
}
