/*
 * Describes where to find a Graph: the caller's own graph, a global graph pool, an indexed graph
 * array, a slot on a global object, the current map, or the calling graph's data object. getResult
 * resolves it. The serialization and copy methods switch on the same type codes to handle the
 * payload in data.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.SerializeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

//从Map、Actor、Global等对象的Graph变量获得Graph
public class GraphData implements SerializeObject{
	
	public static final int CurGraph = 0;
	public static final int GraphPool = 1;
	public static final int ArrayValue = 2;
	//读取Global存储的Graph
	public static final int GlobalValue = 3;
	//读取Map存储的Graph
	public static final int MapValue = 4;
	//读取Actor存储的Graph
	public static final int ActorValue = 5;
	
	/**
	 * CurGraph by default, so an untouched instance returns the graph it is given.
	 */
	public int type = CurGraph;  
	/**
	 * An IntegerData for ArrayValue, an Integer for the slot-based types, and unused for CurGraph
	 * and GraphPool.
	 */
	public Object data;
	
	/**
	 * The pool index for GraphPool, the array number for ArrayValue, the global object for
	 * GlobalValue, and the slot for MapValue and ActorValue.
	 */
	public int value1;
	
	public String arrayName;
	//前一项为对象名
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	
	/**
	 * Layout is a type byte, value1 as an int, then an IntegerData or an int; CurGraph and
	 * GraphPool add nothing. readObject reads in the same order.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(type);
		dos.writeInt(value1);
		switch(type){
		case CurGraph:
			break;
		case GraphPool:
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
		}
	}
	
	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		value1 = dis.readInt();
		switch(type){
		case CurGraph:
			break;
		case GraphPool:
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
		}
	}
    
	/**
	 * Carries only type, value1 and data; the IntegerData is copied, while immutable Integer
	 * payloads are shared.
	 */
	public SerializeObject copy() {
		GraphData data = new GraphData();
		data.type = type;
		data.value1 = value1;
		switch(type){
		case CurGraph:
			break;
		case GraphPool:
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
		}
		return data;
	}

	/**
	 * The parameter is reused as the result, so CurGraph returns it unchanged and an unknown type
	 * returns null.
	 */
	public Graph getResult(Graph graph){
		switch(type){
		case CurGraph:
			break;
		case GraphPool:
			graph = Database.getIns().gGraph[value1];
			break;
		case ArrayValue:
			// The index is evaluated against the incoming graph before the parameter is replaced.
			int index = ((IntegerData)data).getResult(graph);  
			graph = (Graph)Database.getIns().graphArray.get(value1).get(index);
			break;
		case GlobalValue:
			graph = Database.getIns().global[value1].getGraph(((Integer)data).intValue());  
			break;
		case MapValue:
			// MapValue and ActorValue look up slot value1 only; the Integer in data is not
			// consulted.
			graph = Map.curMap.getDataObject().getGraph(value1);
			break;
		case ActorValue:
			// Reads slot value1 from the incoming graph's data object, which then replaces the
			// parameter.
			graph = graph.getDataObject().getGraph(value1);
			break;
		default:
			graph = null;
			break;
		}
		return graph;
	}
}
