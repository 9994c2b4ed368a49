/*
 * Event with type code 39 that evaluates a GraphData against the running actor's graph and stores
 * the resulting Graph in a place chosen by type. That place is the global graph pool, an element
 * of a graph array, a field of a global object, or a field of the current map's or the actor's
 * data object. value1 names the pool slot, array, global object or field in every case, and data
 * adds the array index or the global field index where needed.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.GraphData;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SetGraph  extends Event{
	public byte type = 0;
	public int value1;
	public GraphData graphData;
	public String arrayName;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	public Object data;
	
	
	public static final int GraphPool = 0;
	public static final int ArrayValue = 1;
	public static final int GlobalValue = 2;
	public static final int MapValue = 3;
	public static final int ActorValue = 4;
	
	public int getEventType(){
		return 39;
	}
	
	
	public void writeObject(Writer dos) throws IOException{
		dos.writeByte(getEventType());
		dos.writeByte((byte)type);
		dos.writeInt(value1);
		// GraphPool has no case here, so it writes no data, and readObject leaves data unset for
		// it.
		switch(type){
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
		graphData.writeObject(dos);
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		value1 = dis.readInt();
		
		switch(type){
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
		
		graphData = new GraphData();
		graphData.readObject(dis);
	}
	
	public void doEvent(Database engine,EventActor actor,EventGroup block){
		Graph needToAdd = getEventGraph(actor.graph);
		
		switch(type){
		case GraphPool:
			// GraphPool overwrites slot value1 of the global graph array directly.
			Database.getIns().gGraph[value1] = needToAdd;
			break;
		case ArrayValue:{
			// The slot index is computed by the IntegerData against the actor's graph each time
			// the event runs.
			int result = ((IntegerData)data).getResult(actor.graph);
			Database.getIns().graphArray.get(value1).set(result, needToAdd);
			break;
		}
		case GlobalValue:
			Database.getIns().global[value1].setGraph(((Integer)data).intValue(), needToAdd);
			break;
		case MapValue:
			Map.curMap.getDataObject().setGraph(value1, needToAdd);
			break;
		case ActorValue:
			actor.graph.getDataObject().setGraph(value1, needToAdd);
			break;
		}
		block.next();
	}
	public Graph getEventGraph(Graph actor){
		Graph needToAdd = graphData.getResult(actor);
		return needToAdd;
	}
	/**
	 * copy takes its fresh instance from this method, so a subclass that overrides it gets copies
	 * of its own class.
	 */
	public SetGraph getCopyGraph(){
		SetGraph dg =new SetGraph();
		return dg;
	}
	
	public Event copy(){
		SetGraph da = getCopyGraph();
		
		da.type = type;
		da.value1 = value1;
		switch(type){
		case ArrayValue:
			da.data = ((IntegerData)data).copy();
			break;
		case GlobalValue:
			da.data = (Integer)data;
			break;
		case MapValue:
			da.data = (Integer)data;
			break;
		case ActorValue:
			da.data = (Integer)data;
			break;
		}
		
		// GraphData gets its own copy through copy(), while the name strings are shared.
		da.graphData = (GraphData)graphData.copy();
		da.arrayName = arrayName;
		da.globalObjectName = globalObjectName;
		da.globalFieldName = globalFieldName;
		da.mapFieldName = mapFieldName;
		da.actorFieldName = actorFieldName;
		
		
		return da;
	}
}
