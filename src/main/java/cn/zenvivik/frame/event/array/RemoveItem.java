/*
 * Removes one element from an array held by the Database singleton, choosing the array by type and
 * srcArray and the position by removePosType, then hands control to the next event in the group.
 * writeObject and readObject share a byte layout: removePosType, an IntegerData only for
 * specified-position removal, a -1 marker, the array type, then srcArray as a short. readObject
 * also accepts the layout without the marker, where srcArray is a single byte.
 */
package cn.zenvivik.frame.event.array;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

//删除数组元素id
public class RemoveItem extends Event{
	public static final int LastRemove = 0;			//最后位置删除
	public static final int FristRemove = 1;			//开头删除
	public static final int SpcialRemove = 2;			//指定位置删除
	public static final int VarArray = 0;
	public static final int BooleanArray = 1;
	public static final int ImageArray = 2;
	public static final int TextArray = 3;
	public static final int ActorArray = 4;
	public static final int ModuleArray = 5;
	public static final int GraphArray = 6;
	/**
	 * The name strings are not serialized or read by doEvent; copy carries them over by reference.
	 */
	public String ImageArrayName;
	public String TextArrayName;
	public String ActorArrayName;
	public String ModuleArrayName;
	public String GraphArrayName;
	public int type = 0;			//数组类型
	public int srcArray;
	public int removePosType = 0;
	/**
	 * Set only when removePosType is 2; otherwise it stays null and is neither written nor copied.
	 */
	public IntegerData posValue;
	public int getEventType() {
		return 41;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(removePosType);
		if(removePosType==2) {
			posValue.writeObject(dos);
		}
		// The -1 marker tells readObject that the type byte follows and that srcArray is a full
		// short.
		dos.writeByte(-1);
		dos.writeByte(type);
		dos.writeShort(srcArray);
	}

	public void readObject(Reader dis) throws IOException {
		removePosType = dis.readByte();
		if(removePosType==2) {
			posValue = new IntegerData();
			posValue.readObject(dis);
		}
		boolean useNewVersion = false;
		type = dis.readByte();
		// A first byte of -1 marks the newer layout, so the real type is in the next byte.
		if(type == -1) {
			useNewVersion = true;
			type = dis.readByte();
		}
		if(useNewVersion) {
			srcArray = dis.readShort();
		} else {
			// Older layout: srcArray is one byte masked to 0..255, so a stored byte of -1 gives
			// index 255.
			srcArray = dis.readByte() & 255;
		}
	}

	public void doEvent(Database engine,EventActor owner,EventGroup block) {
		Array array = null;
		switch(type) {
		case VarArray:
			array = Database.getIns().varArray.get(srcArray);
			break;
		case BooleanArray:
			array = Database.getIns().switchArray.get(srcArray);
			break;
		case ImageArray:
			array = Database.getIns().imgArray.get(srcArray);
			break;
		case TextArray:
			array = Database.getIns().stringArray.get(srcArray);
			break;
		case ActorArray:
			array = Database.getIns().actorArray.get(srcArray);
			break;			
		case ModuleArray:
			array = Database.getIns().moduleGroup.get(srcArray);
			break;			
		case GraphArray:
			array = Database.getIns().graphArray.get(srcArray);
			break;			
		}
		switch(removePosType) {
		case LastRemove:
			array.pop();
			break;
		case FristRemove:
			array.removeIndex(0);
			break;
		case 2:
			// The position is evaluated against the owner's graph on each run, so it can differ
			// between executions.
			array.removeIndex(posValue.getResult(owner.graph));
			break;
			
		}
		block.next();
	}

	public Event copy() {
		RemoveItem event = new RemoveItem();
		event.removePosType=	removePosType;
		if(removePosType==2) {
			event.posValue=	(IntegerData)posValue.copy();
		}
		event.type = type;
		event.srcArray = srcArray;
		event.ImageArrayName	= ImageArrayName	;
		event.TextArrayName		= TextArrayName		;
		event.ActorArrayName	= ActorArrayName	;
		event.ModuleArrayName= ModuleArrayName;
		event.GraphArrayName	= GraphArrayName	;
		return event;
	}
}
