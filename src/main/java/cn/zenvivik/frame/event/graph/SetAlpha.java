/*
 * Changes the alpha of the owner's graph in one of four modes: set a constant, set from a
 * variable, add a constant, or add a variable's value. The alpha field holds either a literal or a
 * variable id, depending on type. An unknown type or a missing graph leaves alpha unchanged, and
 * the group still advances.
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

public class SetAlpha extends Event {

	public static final int SetConst = 0;
	public static final int SetVar = 1;
	public static final int AddConst = 2;
	public static final int AddVar = 3;


	/**
	 * 0:设置常量 1：设置变量 2：累加常量 3：累加变量
	 */
	public byte type = 0;
	/** 可能是个变量。 */
	public int alpha=0;
	public int getEventType() {
		return 104;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		// alpha is serialized as a short, so both literals and variable ids travel in two bytes.
		dos.writeShort(alpha);
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		alpha = dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if(g!=null){
			switch(type){
			case SetConst:
				g.setAlpha(alpha);
				break;
			case SetVar:
				// The variable's value is cast to int. For example, if variable 7 holds 128.9,
				// SetVar with alpha 7 sets alpha to 128.
				g.setAlpha((int)engine.gVar(alpha));
				break;
			case AddConst:
				// No bounds are applied here: an alpha of 200 plus 100 passes 300 to setAlpha.
				g.setAlpha(g.getAlpha()+alpha);
				break;
			case AddVar:
				g.setAlpha((int) (g.getAlpha() + engine.gVar(alpha)));
					break;
			}
		}
		block.next();
	}

	public Event copy() {
		SetAlpha event = new SetAlpha();
		event.type = type;
		event.alpha = alpha;
		return event;
	}
}
