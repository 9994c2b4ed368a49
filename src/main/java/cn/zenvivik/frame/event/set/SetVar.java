/*
 * Applies an integer operation to one or more numeric slots, and saves, loads and copies that
 * command. intData supplies the right-hand value, and operatorValue picks the operation: 0 assign,
 * 1 add, 2 subtract, 3 multiply, 4 divide, 5 remainder. The type field chooses the target: one
 * global variable, a run of them, an element of a variable array, a fixed or run-time-indexed
 * field of a global data object, or a field of the current map's or owning actor's data object.
 * doEvent evaluates intData once, updates the target and advances the block.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.frame.database.DataObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 变量赋值
 */
public class SetVar extends Event {
	/**
	 * Kind codes serialized as the type byte.
	 */
	public static final int VarValue = 0;
	public static final int VarsValue = 1;
	public static final int ArrayValue = 2;
	public static final int GlobalValue = 3;//永久数据
	public static final int MapValue = 4;//地图
	public static final int ActorValue = 5;//人物
	/**
	 * Like GlobalValue, but the field index comes from an IntegerData evaluated at run time rather
	 * than from a stored Integer.
	 */
	public static final int GlobalIndex = 6;

	public byte type;

	public int value1;
	/**
	 * Initialized so that a new instance already has a right-hand operand before readObject
	 * replaces it.
	 */
	public IntegerData intData = new IntegerData();
	/**
	 * Per-kind operand: an Integer end index for VarsValue, an IntegerData index for ArrayValue
	 * and GlobalIndex, or an Integer field index for GlobalValue, MapValue and ActorValue;
	 * VarValue uses none.
	 */
	public Object data;

	/**
	 * Operation code 0 to 5; any other value makes doEvent change nothing, though it still
	 * advances the block.
	 */
	public byte operatorValue;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;

	/**
	 * Layout: event-type byte, type, value1, the per-kind payload, the operator byte, then
	 * intData; readObject must follow the same order.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());

		dos.writeByte(type);
		dos.writeInt(value1);
		switch (type) {
		case VarValue:

			break;
		case VarsValue:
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
		case GlobalIndex:
			((IntegerData) data).writeObject(dos);
			break;
		}
		dos.writeByte(operatorValue);
		intData.writeObject(dos);
	}

	/**
	 * Begins at the type byte, so the event-type byte must already have been read by whoever
	 * dispatched here.
	 */
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		value1 = dis.readInt();
		switch (type) {
		case VarValue:

			break;
		case VarsValue:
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
		case GlobalIndex:

			data = new IntegerData();
			((IntegerData) data).readObject(dis);
			break;
		}
		operatorValue = dis.readByte();
		intData = new IntegerData();
		intData.readObject(dis);
	}

	/**
	 * Integer operands are shared because they are immutable, while IntegerData operands and
	 * intData are duplicated through their copy methods.
	 */
	public Event copy() {

		SetVar ret = new SetVar();
		ret.type = type;
		ret.value1 = value1; 

		switch (type) {
		case VarValue:

			break;
		case VarsValue:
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
		case GlobalIndex:
			ret.data = ((IntegerData) data).copy();
			break;
		}

		ret.operatorValue = operatorValue;
		ret.intData = (IntegerData) intData.copy();

		ret.globalObjectName = globalObjectName;
		ret.globalFieldName = globalFieldName;
		ret.mapFieldName = mapFieldName;
		ret.actorFieldName = actorFieldName;
		return ret;
	}

	public void doEvent(Database engine, 
	EventActor owner,
	EventGroup block)
	{
		// Computed once before the switch, so a range update applies the same operand to every
		// slot.
		int value = intData.getResult(owner.graph);
		switch (type) {
		case VarValue:
			// Java int arithmetic: with a stored 7 and a value of 2, operators 1 to 5 give 9, 5,
			// 14, 3 and 1. A value of 0 makes 4 and 5 throw ArithmeticException, and block.next is
			// then not reached.
			switch (operatorValue) {
			case 0:
				engine.gVarSet(value1,
						value);
				break;
			case 1:
				engine.gVarSet(value1,engine.gVar(value1)
						+ value);
				break;
			case 2:
				engine.gVarSet(value1,engine.gVar(value1)
						- value);
				break;
			case 3:
				engine.gVarSet(value1,engine.gVar(value1)
						* value);
				break;
			case 4:
				engine.gVarSet(value1,engine.gVar(value1)
						/ value);
				break;
			case 5:
				engine.gVarSet(value1,engine.gVar(value1)
						% value);
				break;

			}
			break;
		case VarsValue:
			int value2 = ((Integer) data).intValue();
			switch (operatorValue) {
			case 0:
				// Half-open range: value1=2 and value2=5 update variables 2, 3 and 4; value2 <=
				// value1 updates none.
				for (int i = value1; i < value2; i++) {
					engine.gVarSet(i,
							value);
				}
				break;
			case 1:
				for (int i = value1; i < value2; i++) {
					engine.gVarSet(i,engine.gVar(i)
							+ value);
				}
				break;
			case 2:
				for (int i = value1; i < value2; i++) {
					engine.gVarSet(i,engine.gVar(i)
							- value);
				}
				break;
			case 3:
				for (int i = value1; i < value2; i++) {
					engine.gVarSet(i,engine.gVar(i)
							* value);
				}
				break;
			case 4:
				for (int i = value1; i < value2; i++) {
					engine.gVarSet(i,engine.gVar(i)
							/ value);
				}
				break;
			case 5:
				for (int i = value1; i < value2; i++) {
					engine.gVarSet(i,engine.gVar(i)
							% value);
				}
				break;

			}
			break;
		case ArrayValue:
			// value1 picks the variable array and result the slot. The compound operators cast the
			// current slot to Integer, so that slot must already hold one.
			int result = ((IntegerData) data).getResult(owner.graph);
			Array array = (Array) engine.varArray.get(value1);
			switch (operatorValue) {
			case 0:
				array.set(result, new Integer(value));
				break;
			case 1:
				array.set(result, new Integer(((Integer) array.get(result))
						.intValue()
						+ value));
				break;
			case 2:
				array.set(result, new Integer(((Integer) array.get(result))
						.intValue()
						- value));
				break;
			case 3:
				array.set(result, new Integer(((Integer) array.get(result))
						.intValue()
						* value));
				break;
			case 4:
				array.set(result, new Integer(((Integer) array.get(result))
						.intValue()
						/ value));
				break;
			case 5:
				array.set(result, new Integer(((Integer) array.get(result))
						.intValue()
						% value));
				break;
			}
			break;
		case GlobalValue:
			// value1 selects the global data object, and the stored Integer in data picks the
			// field inside it.
			DataObject binDataField = engine.global[value1];
			switch (operatorValue) {
			case 0:
				binDataField.setInt(((Integer) data).intValue(), value);
				break;
			case 1:
				binDataField.setInt(((Integer) data).intValue(), binDataField
						.getInt(((Integer) data).intValue())
						+ value);
				break;
			case 2:
				binDataField.setInt(((Integer) data).intValue(), binDataField
						.getInt(((Integer) data).intValue())
						- value);
				break;
			case 3:
				binDataField.setInt(((Integer) data).intValue(), binDataField
						.getInt(((Integer) data).intValue())
						* value);
				break;
			case 4:
				binDataField.setInt(((Integer) data).intValue(), binDataField
						.getInt(((Integer) data).intValue())
						/ value);
				break;
			case 5:
				binDataField.setInt(((Integer) data).intValue(), binDataField
						.getInt(((Integer) data).intValue())
						% value);
				break;
			}
			break;
		case MapValue:
			// Map and actor targets use value1 as the field index, and the map is whichever
			// Map.curMap holds when the event runs.
			DataObject binMap = Map.curMap.getDataObject();
			switch (operatorValue) {
			case 0:
				binMap.setInt(value1, value);
				break;
			case 1:
				binMap.setInt(value1, binMap.getInt(value1) + value);
				break;
			case 2:
				binMap.setInt(value1, binMap.getInt(value1) - value);
				break;
			case 3:
				binMap.setInt(value1, binMap.getInt(value1) * value);
				break;
			case 4:
				binMap.setInt(value1, binMap.getInt(value1) / value);
				break;
			case 5:
				binMap.setInt(value1, binMap.getInt(value1) % value);
				break;
			}
			break;
		case ActorValue:
			DataObject binDataObject = owner.graph.getDataObject();
			switch (operatorValue) {
			case 0:
				binDataObject.setInt(value1, value);
				break;
			case 1:
				binDataObject.setInt(value1, binDataObject
						.getInt(value1)
						+ value);
				break;
			case 2:
				binDataObject.setInt(value1, binDataObject
						.getInt(value1)
						- value);
				break;
			case 3:
				binDataObject.setInt(value1, binDataObject
						.getInt(value1)
						* value);
				break;
			case 4:
				binDataObject.setInt(value1, binDataObject
						.getInt(value1)
						/ value);
				break;
			case 5:
				binDataObject.setInt(value1, binDataObject
						.getInt(value1)
						% value);
				break;
			}
			break;
		case GlobalIndex:
			// The field index is recomputed from the owner's graph each time the event runs.
			int result1 = ((IntegerData) data).getResult(owner.graph);
			DataObject gIndexDataField = engine.global[value1];
			switch (operatorValue) {
			case 0:
				gIndexDataField.setInt(result1, value);
				break;
			case 1:
				gIndexDataField.setInt(result1, gIndexDataField.getInt(result1)
						+ value);
				break;
			case 2:
				gIndexDataField.setInt(result1, gIndexDataField.getInt(result1)
						- value);
				break;
			case 3:
				gIndexDataField.setInt(result1, gIndexDataField.getInt(result1)
						* value);
				break;
			case 4:
				gIndexDataField.setInt(result1, gIndexDataField.getInt(result1)
						/ value);
				break;
			case 5:
				gIndexDataField.setInt(result1, gIndexDataField.getInt(result1)
						% value);
				break;
			}
			break;
		}

		// Runs only after the update; an exception above leaves the block where it was.
		block.next();
	}

	/**
	 * Code 10 is the leading byte that writeObject emits.
	 */
	public int getEventType() {
		return 10;
	}

	
}
