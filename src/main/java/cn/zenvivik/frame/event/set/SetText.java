/*
 * Stores the result of a TextData expression into a chosen slot, and saves, loads and copies that
 * command. The type field chooses an element of a string array, a field of a global data object, a
 * field of the current map's or owning actor's data object, or a global variable. The layout, copy
 * and run-time flow follow the same order as SetModule, differing in event code 37 and the
 * TextData source.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.frame.event.TextData;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 对文本数组赋值
 */
public class SetText extends Event {
	/**
	 * Kind codes written as the type byte, numbered the same as in SetModule.
	 */
	public static final int ArrayValue = 0;//数组
	public static final int GlobalValue = 1;//永久数据 
	public static final int MapValue = 2;//地图
	public static final int ActorValue = 3;//人物
	public static final int VarValue = 4;//变量 
	public byte type = 0;

	public int value1;
	/**
	 * An IntegerData element index for ArrayValue, or an Integer for GlobalValue, MapValue and
	 * ActorValue; VarValue leaves it null.
	 */
	public Object data;
	public TextData textData;

	public String arrayName;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	public int getEventType() {
		return 37;
	}

	/**
	 * Layout: event-type byte, type byte, value1, the per-kind payload (none for VarValue), then
	 * textData.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeInt(value1);
		switch (type) {
		case ArrayValue:
			((IntegerData) data).writeObject(dos);
			break;
		case GlobalValue:
			dos.writeInt(((Integer)data).intValue());
			break;
		case MapValue:
			dos.writeInt(((Integer)data).intValue());
			break;
		case ActorValue:
			dos.writeInt(((Integer)data).intValue());
			break;
		}
		textData.writeObject(dos);
	}

	/**
	 * Reads from the type byte onward; the leading event-type byte must already be consumed.
	 */
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		value1 = dis.readInt();
		switch (type) {
		case ArrayValue:

			data = new IntegerData();
			((IntegerData) data).readObject(dis);
			break;
		case GlobalValue:
			data = new Integer(dis.readInt());
			break;
		case MapValue:
			data = new Integer(dis.readInt());
			break;
		case ActorValue:
			data = new Integer(dis.readInt());
			break;
		}
		textData = new TextData();
		textData.readObject(dis);
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The TextData result is narrowed to short, so only its low 16 bits survive; for example,
		// 65537 becomes 1.
		short needToAdd = (short) textData.getResult(owner.graph);
		switch (type) {
		case ArrayValue:
			int result = ((IntegerData) data).getResult(owner.graph);
			// value1 picks the string array and result the slot in it; the value stored there is a
			// Short.
			Array imgarray = (Array) Database.getIns().stringArray.get(value1);
			imgarray.set(result, new Short(needToAdd));
			break;
		case GlobalValue:
			Database.getIns().global[value1].setInt(((Integer) data).intValue(), needToAdd);
			break;
		case MapValue:
			Map.curMap.getDataObject().setInt(value1, needToAdd );
			break;
		case ActorValue:
			owner.graph.getDataObject().setInt(value1, needToAdd);
			break;
		case VarValue:
			Database.getIns().gVarSet(value1, needToAdd);
			break;
		}

		// Reached only if the store above did not throw.
		block.next();
	}

	/**
	 * Copies textData and any IntegerData operand through their copy methods; Integer and String
	 * fields are shared.
	 */
	public Event copy() {
		SetText event = new SetText();
		event.type = type;
		event.value1 = value1; 

		switch (type) {
		case ArrayValue:
			event.data = ((IntegerData) data).copy();
			break;
		case GlobalValue:
			event.data = (Integer) data;
			break;
		case MapValue:
			event.data = (Integer) data;
			break;
		case ActorValue:
			event.data = (Integer) data;
			break;
		}
		event.textData = (TextData) textData.copy();

		event.arrayName = arrayName;
		event.globalObjectName = globalObjectName;
		event.globalFieldName = globalFieldName;
		event.mapFieldName = mapFieldName;
		event.actorFieldName = actorFieldName;
		return event;
	}
}
