/*
 * Describes where a boolean comes from: a constant, a global switch, a random draw, an indexed
 * switch array, a slot on a global object, the current map or the calling graph. getResult
 * resolves it. writeObject, readObject and copy switch on the same type codes to keep the matching
 * payload in data.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.SerializeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.util.EdenMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class BooleanData implements SerializeObject{
	public static final int ConstValue = 0;
	public static final int VarValue = 1;
	public static final int RandValue = 2;
	public static final int ArrayValue = 3;
	//读取Global存储的Boolean
	public static final int GlobalValue = 4;
	//读取Map存储的Boolean
	public static final int MapValue = 5;
	//读取所在Actor存储的Boolean
	public static final int ActorValue = 6;
	
	
	public int type = ConstValue;
	/**
	 * A Boolean for ConstValue, an IntegerData for ArrayValue and an Integer for the slot-based
	 * types; VarValue and RandValue leave it unused.
	 */
	public Object data;
	
	/**
	 * The switch number for VarValue, the array number for ArrayValue, the global object for
	 * GlobalValue, and the slot for MapValue and ActorValue.
	 */
	public int value1;

				//前一项为对象名
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	
	
	/**
	 * Unknown type codes give false.
	 */
	public boolean getResult(Graph graph){
		boolean ret;
		switch(type){
		case ConstValue:
			ret = ((Boolean)data).booleanValue();
			break;
		case ArrayValue:
			// The IntegerData index is evaluated against the same graph before looking up switch
			// array value1.
			int index = ((IntegerData)data).getResult(graph);
			ret = ((Boolean)Database.getIns().switchArray.get(value1).get(index)).booleanValue();
			break;
		case VarValue:
			ret = Database.getIns().gSwitch[value1];
			break;
		case RandValue:
			// True when EdenMath.randInt(1) returns 0.
			ret = EdenMath.randInt(1)==0;
			break;
		case GlobalValue:
			// value1 picks the global object and data picks the boolean slot on it.
			ret = Database.getIns().global[value1].getBool(((Integer)data).intValue());  
			break;
		case MapValue:
			ret = Map.curMap.getDataObject().getBool(value1);
			break;
		case ActorValue:
			ret = graph.getDataObject().getBool(value1);
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}
	
	/**
	 * Immutable Boolean and Integer payloads are shared, while the IntegerData is copied so the
	 * index is not shared.
	 */
	public SerializeObject copy() {
		BooleanData data = new BooleanData();
		data.type = type;
		data.value1 = value1;
		switch(type){
		case ConstValue:
			data.data = (Boolean)this.data;
			break;
		case ArrayValue:
			data.data = ((IntegerData)this.data).copy();
			break;
		case VarValue:
			break;
		case RandValue:
			break;
		case GlobalValue:
			data.data = (Integer)this.data;
			break; 
		case MapValue:
			data.data = (Integer)this.data;
			break; 
		case ActorValue:
			data.data = (Integer)this.data;
			break;
		}
		data.globalObjectName = globalObjectName;
		data.globalFieldName = globalFieldName;
		data.mapFieldName = mapFieldName;
		data.actorFieldName = actorFieldName;
		return data;
	}

	/**
	 * Layout is a type byte, value1 as an int, then a boolean, an IntegerData or an int depending
	 * on type; VarValue and RandValue add nothing. readObject mirrors this order.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(type);
		dos.writeInt(value1);
		switch(type){
		case ConstValue:
			dos.writeBoolean(((Boolean)data).booleanValue());
			break;
		case ArrayValue:
			((IntegerData)data).writeObject(dos);
			break;
		case VarValue:
			break;
		case RandValue:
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
	}

	/**
	 * For VarValue, RandValue and unknown codes, data is left as it was.
	 */
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		value1 = dis.readInt();
		switch(type){
		case ConstValue:
			data = new Boolean(dis.readBoolean());
			break;
		case ArrayValue:
			data = new IntegerData();
			((IntegerData)data).readObject(dis);
			break;
		case VarValue:
			break;
		case RandValue:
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
	}
}
