/*
 * Event that empties one global array, chosen by element kind (type) and index (srcArray), then
 * advances its block. It serializes as the type code, type as a byte and srcArray as a short, and
 * readObject reads from type on; the array name strings pass through copy but are not written.
 */
package cn.zenvivik.frame.event.array;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ClearArray extends Event {
	public static final int VarArray=0;
	public static final int BooleanArray=1;
	public static final int ImageArray=2;
	public static final int TextArray=3;
	public static final int ActorArray=4;
	public static final int ModuleArray=5;
	public static final int GraphArray=6;
	
	/**
	 * Index into the array family picked by type; saved as a short.
	 */
	public int srcArray;
	public int type=0;
	
	public String ImageArrayName;
	public String TextArrayName;
	public String ActorArrayName;
	public String ModuleArrayName;
	public String GraphArrayName;

	public int getEventType() {
		return 42;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeShort(srcArray);
	}

	public void readObject(Reader dis) throws IOException {
		type=dis.readByte();
		srcArray=dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner,EventGroup block) {
		Array array=null;
		// Every case fetches through Database.getIns() and not through the engine argument.
		switch (type) {
		case VarArray:					
			array=Database.getIns().varArray.get(srcArray);
			break;
		case BooleanArray:
			array=Database.getIns().switchArray.get(srcArray);
			break;
		case ImageArray:	
			array=Database.getIns().imgArray.get(srcArray);
			break;				
		case TextArray:{	
			array=Database.getIns().stringArray.get(srcArray);
			break;				
		}
		case ActorArray:
			array=Database.getIns().actorArray.get(srcArray);
			break;
		case ModuleArray:
			array=Database.getIns().moduleGroup.get(srcArray);
			break;
		case GraphArray:
			array=Database.getIns().graphArray.get(srcArray);
			break;
		}
		// A type outside 0–6 matches no case and leaves array null, so clear() throws
		// NullPointerException and block.next() is not reached.
		array.clear();
		block.next();
	}

	public Event copy() {
		ClearArray event = new ClearArray();
		event.type=type;
		event.srcArray=srcArray;
		event.ImageArrayName=ImageArrayName;
		event.TextArrayName=TextArrayName;
		event.ActorArrayName=ActorArrayName;
		event.ModuleArrayName=ModuleArrayName;
		event.GraphArrayName=GraphArrayName;
		return event;
	}

}
