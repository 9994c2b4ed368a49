/*
 * Event that evaluates one value and inserts it into a global array chosen by element kind (type)
 * and index (srcArray), at the end, the front or an evaluated position. readObject builds the data
 * holder matching type for dstValue before reading it, and accepts two layouts that differ in how
 * srcArray is stored; writeObject emits only the newer one. The array name strings are carried by
 * copy and are not serialized.
 */
package cn.zenvivik.frame.event.array;

import cn.zenvivik.frame.SerializeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.ActorData;
import cn.zenvivik.frame.event.BooleanData;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.GraphData;
import cn.zenvivik.frame.event.ImageData;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.frame.event.ModuleData;
import cn.zenvivik.frame.event.TextData;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class AddItem extends Event {
	/**
	 * Values for addPosType: append, insert at 0, or insert at the index evaluated from posValue.
	 */
	public static final int LastAdd=0;
	public static final int FristAdd=1;
	public static final int SpcialAdd=2;
	
	public static final int VarArray=0;
	public static final int BooleanArray=1;
	public static final int ImageArray=2;
	public static final int TextArray=3;
	public static final int ActorArray=4;
	public static final int ModuleArray=5;
	public static final int GraphArray=6;
	
	public int addPosType=LastAdd;
	/**
	 * Present only when addPosType is SpcialAdd; copy and both serializers touch it only then.
	 */
	public IntegerData posValue;
	public int srcArray;//目标数组
	public int type=0;
	/**
	 * Its concrete class must match type, because doEvent casts it accordingly.
	 */
	public SerializeObject dstValue;
	
	public String ImageArrayName;
	public String TextArrayName;
	public String ActorArrayName;
	public String ModuleArrayName;
	public String GraphArrayName;
	
	public Event copy() {
		AddItem item = new AddItem();
		item.addPosType=addPosType;
		if (addPosType==SpcialAdd){
			item.posValue=(IntegerData) posValue.copy();
		}
		item.type=type;
		item.srcArray=srcArray;
		item.dstValue=dstValue.copy();
		item.ImageArrayName=ImageArrayName;
		item.TextArrayName=TextArrayName;
		item.ActorArrayName=ActorArrayName;
		item.ModuleArrayName=ModuleArrayName;
		item.GraphArrayName=GraphArrayName;
		return item;
	}

	public int getEventType() {
		return 40;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(addPosType);
		if (addPosType==SpcialAdd){
			posValue.writeObject(dos);
		}
		// The -1 marker tells readObject that a short srcArray follows instead of a single byte.
		dos.writeByte(-1);//新格式
		dos.writeByte(type);
		dos.writeShort(srcArray);
		dstValue.writeObject(dos);
	}

	public void readObject(Reader dis) throws IOException {
		addPosType=dis.readByte();
		if (addPosType==SpcialAdd){
			posValue=new IntegerData();
			posValue.readObject(dis);
		}
		boolean newData = false;
		type=dis.readByte();
		// Without the marker, the byte just read is already the type.
		if(type==-1){
			newData = true;
			type=dis.readByte();
		}
		if(newData){
			srcArray = dis.readShort();
		}else{
			// Older layout: one unsigned byte, so a stored 0xC8 reads as 200 instead of -56.
			srcArray=dis.readByte()&0xFF;				
		}
		switch (type) {
		case VarArray:
			dstValue=new IntegerData();
			break;
		case BooleanArray:
			dstValue=new BooleanData();
			break;
		case ImageArray:
			dstValue=new ImageData();
			break;
		case TextArray:
			dstValue=new TextData();
			break;
		case ActorArray:
			dstValue=new ActorData();
			break;
		case ModuleArray:
			dstValue=new ModuleData();
			break;
		case GraphArray:
			dstValue=new GraphData();
			break;	
		}
		// A type outside 0–6 matches no case above, so dstValue keeps whatever it held before.
		dstValue.readObject(dis);
	}

	public void doEvent(Database engine, EventActor owner,EventGroup block) {
		Array array=null;
		Object o=null;
		switch (type) {
		case VarArray:{
			// Values are boxed before insertion. Image, text and module entries go in as Short, as the
			// loaded entries are.
			o=new Integer(((IntegerData)dstValue).getResult(owner.graph));
			array=Database.getIns().varArray.get(srcArray);
		}
			break;
		case BooleanArray:{
			o=new Boolean(((BooleanData)dstValue).getResult(owner.graph));
			array=Database.getIns().switchArray.get(srcArray);
		}
			break;
		case ImageArray:{
			// The short cast keeps the low 16 bits: a result of 70000 is stored as 4464.
			o=new Short((short)((ImageData)dstValue).getResult(owner.graph));
			array=Database.getIns().imgArray.get(srcArray);
		}
			break;
		case TextArray:{
			o=new Short((short)((TextData)dstValue).getResult(owner.graph));
			array=Database.getIns().stringArray.get(srcArray);
		}
			break;	
		case ActorArray:{
			o=((ActorData)dstValue).getResult(owner.graph);
			array=Database.getIns().actorArray.get(srcArray);
		}
			break;
		case ModuleArray:{
			o=new Short((short)((ModuleData)dstValue).getResult(owner.graph));
			array=Database.getIns().moduleGroup.get(srcArray);
		}
			break;
		case GraphArray:{
			o=((GraphData)dstValue).getResult(owner.graph);
			array=Database.getIns().graphArray.get(srcArray);
		}
			break;	
		}
		// posValue is evaluated here, after the inserted value, against the owner's graph.
		switch (addPosType) {
		case LastAdd:
			array.add(o);
			break;
		case FristAdd:
			array.insert(0, o);
			break;
		case SpcialAdd:
			array.insert(posValue.getResult(owner.graph), o);
			break;
		}
		block.next();
	}

}
