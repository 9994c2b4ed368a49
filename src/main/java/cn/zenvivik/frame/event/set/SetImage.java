/*
 * Event with type code 36 that evaluates an ImageData against the running actor's graph, narrows
 * the result to a short, and stores it in a place chosen by type. That place is an element of an
 * image array, a field of a global object, a field of the current map's or the actor's data
 * object, or a global variable. value1 locates the destination, and data, where present, holds the
 * array index expression or the global field index.
 */
package cn.zenvivik.frame.event.set;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.ImageData;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SetImage  extends Event{
	public byte type = 0;
	public int value1;
	public ImageData imgData;
	public String arrayName;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	public Object data;
	
	
	public static final int ArrayValue = 0;
	public static final int GlobalValue = 1;
	public static final int MapValue = 2;
	public static final int ActorValue = 3;
	public static final int VarValue = 4;

	public int getEventType(){
		return 36;
	}
	
	
	public void writeObject(Writer dos) throws IOException{
		dos.writeByte(getEventType());
		dos.writeByte((byte)type);
		dos.writeInt(value1);
		// VarValue adds nothing between value1 and the ImageData, so value1 alone identifies its
		// variable.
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
		imgData.writeObject(dos);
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
		
		imgData = new ImageData();
		imgData.readObject(dis);
	}
	
	public void doEvent(Database engine,EventActor actor,EventGroup block){
		// The cast keeps only the low 16 bits, so a result of 70000 is stored as 4464.
		short needToAdd = (short) imgData.getResult(actor.graph);
		switch(type){
		case ArrayValue:{
			int result = ((IntegerData)data).getResult(actor.graph);
			// The value is boxed as a Short before it goes into the array.
			Database.getIns().imgArray.get(value1).set(result, new Short(needToAdd));
			break;
		}
		case GlobalValue:
			Database.getIns().global[value1].setInt(((Integer)data).intValue(), needToAdd);
			break;
		case MapValue:
			Map.curMap.getDataObject().setInt(value1, needToAdd);
			break;
		case ActorValue:
			actor.graph.getDataObject().setInt(value1, needToAdd);
			break;
		case VarValue:
			// VarValue writes the short to variable value1, and data is not consulted.
			Database.getIns().gVarSet(value1, needToAdd);
		}
		block.next();
	}
	public Event copy(){
		SetImage da = new SetImage();
		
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
		
		da.imgData = (ImageData)imgData.copy();
		da.arrayName = arrayName;
		da.globalObjectName = globalObjectName;
		da.globalFieldName = globalFieldName;
		da.mapFieldName = mapFieldName;
		da.actorFieldName = actorFieldName;
		return da;
	}
}
