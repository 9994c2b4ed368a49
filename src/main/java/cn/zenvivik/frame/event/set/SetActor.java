/*
 * Event with type code 38 that evaluates an ActorData against the running actor's graph and stores
 * the resulting AniData in a place chosen by type. That place is an element of an actor array, a
 * field of a global object, a field of the current map's or the actor's data object, or a pair of
 * global variables. value1 and data locate the destination with a meaning that depends on type, so
 * writeObject, readObject and copy must keep the type-dependent layout in step.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.frame.database.AniData;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.ActorData;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SetActor  extends Event{
	public byte type = 0;
	public int value1;
	public ActorData actorData;
	public String arrayName;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	/**
	 * Holds an IntegerData for ArrayValue and an Integer for each of the other four types.
	 */
	public Object data;
	
	
	public static final int ArrayValue = 0;
	public static final int GlobalValue = 1;
	public static final int MapValue = 2;
	public static final int ActorValue = 3;
	public static final int VarValue = 4;
	
	public int getEventType(){
		return 38;
	}
	
	
	public void writeObject(Writer dos) throws IOException{
		dos.writeByte(getEventType());
		dos.writeByte((byte)type);
		// The layout is the type byte, value1, the type-specific index, then the ActorData.
		dos.writeInt(value1);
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
		case VarValue:
			dos.writeInt(((Integer)data).intValue());
			break;
		}
		actorData.writeObject(dos);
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
		case VarValue:
			data = new Integer(dis.readInt());
			break;
		}
		
		actorData = new ActorData();
		actorData.readObject(dis);
	}
	
	public void doEvent(Database engine,EventActor actor,EventGroup block){
		// The value is evaluated once, before the switch, so whichever destination is chosen
		// receives this single AniData.
		AniData needToAdd = actorData.getResult(actor.graph);
		switch(type){
		case ArrayValue:{
			// For ArrayValue, value1 selects the array and the IntegerData, evaluated against the
			// actor's graph at run time, gives the slot index.
			int result = ((IntegerData)data).getResult(actor.graph);
			Database.getIns().actorArray.get(value1).set(result, needToAdd);
			break;
		}
		case GlobalValue:
			Database.getIns().global[value1].setAniData(((Integer)data).intValue(), needToAdd);
			break;
		case MapValue:
			Map.curMap.getDataObject().setAniData(value1, needToAdd);
			break;
		case ActorValue:
			actor.graph.getDataObject().setAniData(value1, needToAdd);
			break;
		case VarValue:
			// VarValue splits the pair across two variables: with value1 5 and data 6, variable 5
			// gets ani and variable 6 gets action.
			Database.getIns().gVarSet(value1, needToAdd.ani);
			Database.getIns().gVarSet( ((Integer)data).intValue(), needToAdd.action);
			break;
		}
		block.next();
	}
	public Event copy(){
		SetActor da = new SetActor();
		
		da.type = type;
		da.value1 = value1;
		switch(type){
		case ArrayValue:
			da.data = ((IntegerData)data).copy();
			break;
		case GlobalValue:
			// Integer is immutable, so sharing the reference is enough, whereas the IntegerData
			// case gets its own copy.
			da.data = (Integer)data;
			break;
		case MapValue:
			da.data = (Integer)data;
			break;
		case ActorValue:
			da.data = (Integer)data;
			break;
		case VarValue:
			da.data = (Integer)data;
			break;
		}
		
		da.arrayName = arrayName;
		da.globalObjectName = globalObjectName;
		da.globalFieldName = globalFieldName;
		da.mapFieldName = mapFieldName;
		da.actorFieldName = actorFieldName;
		
		da.actorData = (ActorData)actorData.copy();
		return da;
	}
}
