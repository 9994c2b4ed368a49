/*
 * Assigns a boolean computed by BooleanData to one or more switches, and saves, loads and copies
 * that command. The type field chooses the target: one global switch, a run of global switches, an
 * element of a switch array, a boolean field of a global data object, or a boolean field of the
 * current map's or owning actor's data object. writeObject and readObject share one layout, and
 * copy duplicates the operands. doEvent evaluates the condition once, writes it and then moves the
 * block on.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.BooleanData;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 开关赋值 
 */
public class SetSwitch extends Event
{ 
	/**
	 * Kind codes written as the type byte; the numbering differs from SetModule and SetText.
	 */
	public static final int BoolValue = 0;
	public static final int BoolsValue = 1;
	public static final int ArrayValue = 2;

	public static final int GlobalValue = 3;//永久数据
	public static final int MapValue = 4;//地图
	public static final int ActorValue = 5;//人物
	public byte type;
	public int value1 = 0;//value1是参数
	public BooleanData boolData;
	/**
	 * Extra operand: the Integer end index for BoolsValue, an IntegerData element index for
	 * ArrayValue, or an Integer for the three data-object kinds; BoolValue leaves it null.
	 */
	public Object data;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	/**
	 * Layout: event-type byte, type byte, value1, the per-kind payload (none for BoolValue), then
	 * boolData.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());

		dos.writeByte(type);
		dos.writeInt(value1);
		switch (type) {
		case BoolValue:

			break;
		case BoolsValue:
			dos.writeInt(((Integer) data).intValue());
			break;
		case ArrayValue:
			((IntegerData) data).writeObject(dos);
			break;
		case GlobalValue:
			dos.writeInt(((Integer) data).intValue());
			break;
		case MapValue:
			dos.writeInt(((Integer) data).intValue());
			break;
		case ActorValue:
			dos.writeInt(((Integer) data).intValue());
			break;
		}
		boolData.writeObject(dos);
	}

	/**
	 * Begins at the type byte; the event-type byte must already have been read by whoever
	 * dispatched here.
	 */
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		value1 = dis.readInt();
		switch (type) {
		case BoolValue:

			break;
		case BoolsValue:
			data = new Integer(dis.readInt());
			break;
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
		boolData = new BooleanData();
		boolData.readObject(dis);
	}

	/**
	 * Integer operands are shared because they are immutable, while IntegerData and boolData are
	 * duplicated through their copy methods.
	 */
	public Event copy() {
		SetSwitch ret = new SetSwitch();
		ret.type = type;
		ret.value1 = value1; 

		switch (type) {
		case BoolValue:

			break;
		case BoolsValue:
			ret.data = (Integer) data;
			break;
		case ArrayValue:
			ret.data = ((IntegerData) data).copy();
			break;
		case GlobalValue:
			ret.data = (Integer) data;
			break;
		case MapValue:
			ret.data = (Integer) data;
			break;
		case ActorValue:
			ret.data = (Integer) data;
			break;
		}
		ret.globalObjectName = globalObjectName;
		ret.globalFieldName = globalFieldName;
		ret.mapFieldName = mapFieldName;
		ret.actorFieldName = actorFieldName;
		ret.boolData = (BooleanData) boolData.copy();
		return ret;
	}

	public void doEvent(Database engine,
	EventActor owner,
	EventGroup block)
	{
		// Evaluated once, so every switch in a BoolsValue range receives the same value.
		boolean value = boolData.getResult(owner.graph);
		switch (type) {
		case BoolValue:
			engine.gSwitch[value1] = value;
			break;
		case BoolsValue:
			int value2 = ((Integer) data).intValue();
			// Half-open range: value1=3 and value2=6 set switches 3, 4 and 5; value2 <= value1
			// sets none.
			for (int i = value1; i < value2; i++)
				engine.gSwitch[i] = value;
			break;
		case ArrayValue:
			// The element index is computed at run time from the owner's graph; value1 picks which
			// switch array.
			int result = ((IntegerData) data).getResult(owner.graph);
			Array imgarray = (Array) engine.switchArray.get(value1);
			imgarray.set(result, new Boolean(value));
			break;
		case GlobalValue:
			// value1 selects the global data object and data names the field inside it.
			engine.global[value1].setBool(((Integer) data).intValue(), value);
			break;
		case MapValue:
			Map.curMap.getDataObject().setBool(value1, value);
			break;
		case ActorValue:
			owner.graph.getDataObject().setBool(value1, value);
			break;
		}

		// Advances the block only after the write; an exception above skips it.
		block.next();
	}

	public int getEventType() {
		return 9;
	}
	
	 
}
