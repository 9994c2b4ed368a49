/*
 * Describes where to fetch an AniData while events run: a constant ani/action pair, an entry in a
 * global actor array, a slot on a global object, the current map, the calling graph, or two global
 * integer variables. The type code chooses both the payload kept in data and the lookup done by
 * getResult. writeObject, readObject and copy switch on the same codes, so they stay in step with
 * each other.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.SerializeObject;
import cn.zenvivik.frame.database.AniData;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

//Actor's AniData

public class ActorData implements SerializeObject{
	/**
	 * Type codes belong to this class alone and are stored as one byte; BooleanData and GraphData
	 * number their sources differently.
	 */
	public static final int ConstValue = 0;
	public static final int ArrayValue = 1;
	//读取Global存储的AniData
	public static final int GlobalValue = 2;
	//读取Map存储的AniData
	public static final int MapValue = 3;
	//读取Actor存储的AniData
	public static final int ActorValue = 4;
	//读取Global int变量,value1为Ani值的变量编号,data为action值的变量编号
	public static final int VarValue = 5;
	
	public static AniData tempData = new AniData();

	public int type = ConstValue;
	/**
	 * Holds an IntegerData that yields an index for ArrayValue, and an Integer for every other
	 * type.
	 */
	public Object data;
	
	/**
	 * Meaning depends on type: the ani for ConstValue, the array number for ArrayValue, the global
	 * object index for GlobalValue, the slot for MapValue and ActorValue, and the variable holding
	 * the ani for VarValue.
	 */
	public int value1;

	/**
	 * These names are carried over by copy but are not written by writeObject, so they do not
	 * survive a write and read.
	 */
	public String constAniName;
	public String constActorName;
	public String arrayName;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	

	/**
	 * Layout is a type byte, then value1 as an int, then the per-type payload; readObject must
	 * consume the same fields in this order. A type code outside the switch writes no payload.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(type);
		dos.writeInt(value1);
		switch(type){
		case ConstValue:
			dos.writeInt(((Integer)data).intValue());
			break;
		case ArrayValue:
			((IntegerData)data).writeObject(dos);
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
		case VarValue:
			dos.writeInt(((Integer)data).intValue());
			break; 
		}
	}

	/**
	 * For an unknown type code, data keeps its previous value and nothing more is read.
	 */
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		value1 = dis.readInt();
		switch(type){
		case ConstValue:
			data = new Integer(dis.readInt());
			break;
		case ArrayValue:
			data = new IntegerData();
			((IntegerData)data).readObject(dis);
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
		case VarValue:
			data = new Integer(dis.readInt());
			break; 
		}
	}

	/**
	 * Integer payloads are immutable, so sharing them is enough; the IntegerData index is copied
	 * so the two objects do not share it.
	 */
	public SerializeObject copy() {
		ActorData data = new ActorData();
		data.type = type;
		data.value1 = value1;
		switch(type){
		case ConstValue:
			data.data = (Integer)this.data;
			break;
		case ArrayValue:
			data.data = ((IntegerData)this.data).copy();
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
		case VarValue:
			data.data = (Integer)this.data;
			break;
		}
		data.constAniName = constAniName;
		data.constActorName = constActorName;
		data.arrayName = arrayName;
		data.globalObjectName = globalObjectName;
		data.globalFieldName = globalFieldName;
		data.mapFieldName = mapFieldName;
		data.actorFieldName = actorFieldName;
		return data;
	}

	/**
	 * For GlobalValue, value1 picks the global object and data picks the slot on it; MapValue and
	 * ActorValue use only value1. An unknown type gives null.
	 */
	public AniData getResult(Graph graph){
		AniData temp;
		switch(type){
		case ConstValue:
			temp = new AniData(value1,((Integer)data).intValue());
			break;
		case ArrayValue:
			int index = ((IntegerData)data).getResult(graph);
			// The inner IntegerData is evaluated against the same graph, and its result indexes
			// array value1 of actorArray.
			temp = (AniData)Database.getIns().actorArray.get(value1).get(index);
			break;
		case GlobalValue:
			temp = Database.getIns().global[value1].getAniData(((Integer)data).intValue());  
			break;
		case MapValue:
			temp = Map.curMap.getDataObject().getAniData(value1);
			break;
		case ActorValue:
			temp = graph.getDataObject().getAniData(value1);
			break;
		case VarValue:
			// Example: value1 = 3 and data = 7 give an AniData whose ani is global variable 3 and
			// whose action is global variable 7, each cast to int.
			temp = new AniData((int)Database.getIns().gVar(value1),(int)Database.getIns().gVar(((Integer)data).intValue()));
			break; 
		default:
			temp = null;
			break;
		}
		return temp;
	}
	
	/**
	 * Builds a new AniData from the looked-up ani and action, so the caller can change it without
	 * touching whatever getResult returned.
	 */
	public AniData getCopyResult(Graph graph){
		AniData temp = getResult(graph);
		return new AniData(temp.ani,temp.action);
	}
	
}
