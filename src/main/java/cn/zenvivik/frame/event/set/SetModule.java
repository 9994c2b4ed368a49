/*
 * Stores one integer result from a ModuleData expression into a chosen slot, and saves, loads and
 * copies that command. The type field picks the target: an element of an image array, a field of a
 * global data object, a field of the current map's or the owning actor's data object, or a global
 * variable. writeObject and readObject keep the same field order. copy builds a separate instance.
 * doEvent evaluates the expression once, stores it and then advances the event block.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.frame.event.ModuleData;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 对数组赋值
 */
public class SetModule extends Event {
	/**
	 * Kind codes held in type and written as its byte, so changing a number changes how saved
	 * commands load.
	 */
	public static final int ArrayValue = 0;//数组
	public static final int GlobalValue = 1;//永久数据 
	public static final int MapValue = 2;//地图
	public static final int ActorValue = 3;//人物
	public static final int VarValue = 4;//变量 
	public byte type = 0;

	public int value1;
	/**
	 * Extra operand: an IntegerData element index for ArrayValue, or an Integer for GlobalValue,
	 * MapValue and ActorValue; VarValue leaves it null.
	 */
	public Object data;
	/**
	 * Selects the image array or global object, or serves as the field or variable index,
	 * depending on type.
	 */
	public ModuleData moduleData;

	/**
	 * These names live only in memory: copy carries them over, but writeObject and readObject
	 * neither write nor read them.
	 */
	public String arrayName;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	public int getEventType() {
		return 43;
	}

	/**
	 * Layout: event-type byte, type byte, value1, the per-kind payload (none for VarValue), then
	 * moduleData.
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
		moduleData.writeObject(dos);
	}

	/**
	 * Starts at the type byte, so the caller must already have consumed the event-type byte that
	 * writeObject writes first.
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
		moduleData = new ModuleData();
		moduleData.readObject(dis);
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// The result is cut to 16 bits before it is stored, so 70000 becomes 4464 and 40000
		// becomes -25536.
		short needToAdd = (short) moduleData.getResult(owner.graph);
		switch (type) {
		case ArrayValue:
			int result = ((IntegerData) data).getResult(owner.graph);
			Array imgarray = (Array) Database.getIns().imgArray.get(value1);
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

		// Runs only after the store; an exception thrown in the switch leaves the block where it
		// was.
		block.next();
	}

	/**
	 * Integer and String values are shared because they are immutable; the IntegerData and
	 * ModuleData parts go through their own copy methods.
	 */
	public Event copy() {
		SetModule event = new SetModule();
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
		event.moduleData = (ModuleData) moduleData.copy();

		event.arrayName = arrayName;
		event.globalObjectName = globalObjectName;
		event.globalFieldName = globalFieldName;
		event.mapFieldName = mapFieldName;
		event.actorFieldName = actorFieldName;
		return event;
	}
}
