/*
 * Event that copies elements of one global array into another of the same kind, index for index,
 * over the whole source or an evaluated range, then advances its block. type picks the array
 * family and srcArray/desArray index into it; actor and graph entries are stored as copies, the
 * other kinds as the boxed value. Serialization writes the type code, type, both indices as
 * shorts, rangeType and, only for SpecialItems, the two index expressions; readObject reads from
 * type on. The name strings are copied but not serialized.
 */
package cn.zenvivik.frame.event.array;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.AniData;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ArrayCopy extends Event {
	/**
	 * rangeType values: AllItems copies from 0 to the source size; SpecialItems uses startIndex
	 * and endIndex.
	 */
	public static final byte AllItems=0;
	public static final byte SpecialItems=1;
	public static final int VarArray=0;
	public static final int BooleanArray=1;
	public static final int ImageArray=2;
	public static final int TextArray=3;
	public static final int ActorArray=4;
	public static final int ModuleArray=5;
	public static final int GraphArray=6;
	
	public int srcArray;//源数组
	public int desArray;//目标数组
	public int type=0;
	public byte rangeType=AllItems;
	/**
	 * Both are set only for SpecialItems; copy and the serializers skip them otherwise.
	 */
	public IntegerData startIndex;
	public IntegerData endIndex;
	
	public String ImageArrayName;
	public String TextArrayName;
	public String ActorArrayName;
	public String ModuleArrayName;
	public String GraphArrayName;
	
	public String ImageArrayDesName;
	public String TextArrayDesName;
	public String ActorArrayDesName;
	public String ModuleArrayDesName;
	public String GraphArrayDesName;

	public int getEventType() {
		return 89;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeShort(srcArray);
		dos.writeShort(desArray);
		dos.writeByte(rangeType);
		if(rangeType==SpecialItems){
			startIndex.writeObject(dos);
			endIndex.writeObject(dos);
		}
	}

	public void readObject(Reader dis) throws IOException {
		type=dis.readByte();
		srcArray=dis.readShort();
		desArray=dis.readShort();
		rangeType=dis.readByte();
		if(rangeType==SpecialItems){
			startIndex = new IntegerData();
			endIndex = new IntegerData();
			startIndex.readObject(dis);
			endIndex.readObject(dis);
		}
	}

	public void doEvent(Database engine, EventActor owner,EventGroup block) {
		int start=0;
		int end=0;
		if(rangeType==SpecialItems){
			start = startIndex.getResult(owner.graph);
			end = endIndex.getResult(owner.graph);
			// The range is end-exclusive in either order: start=5, end=2 becomes start=2, end=5,
			// copying indices 2, 3 and 4.
			if(start>end){
				int i = end;
				end = start;
				start = i;
			}
		}
		Array array, des;
		switch (type) {
		case VarArray:					
			array = engine.varArray.get(srcArray);
			// With AllItems, start stays 0 and end becomes the source size, so an empty source
			// copies nothing.
			if(rangeType==AllItems){
				end=array.size;
			}
			des = engine.varArray.get(desArray);
			for (int i=start; i<end; i++) {
				// Each element lands at the same index in the destination; the cast throws
				// ClassCastException if the entry is not an Integer.
				des.set(i, (Integer) array.get(i));
			}
			break;
		case BooleanArray:
			array = Database.getIns().switchArray.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			des = engine.switchArray.get(desArray);
			for (int i=start; i<end; i++) {
				des.set(i, (Boolean) array.get(i));
			}
			break;
		case ImageArray:	
			array = Database.getIns().imgArray.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			des = engine.imgArray.get(desArray);
			for (int i=start; i<end; i++) {
				des.set(i,  (Short) array.get(i));
			}
			break;				
		case TextArray:{	
			array = Database.getIns().stringArray.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			des = engine.stringArray.get(desArray);
			for (int i=start; i<end; i++) {
				des.set(i, (Short) array.get(i));
			}
			break;				
		}
		case ActorArray:
			array = Database.getIns().actorArray.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			des = engine.actorArray.get(desArray);
			for (int i=start; i<end; i++) {
				AniData g = (AniData) array.get(i);
				// Null source entries are skipped, leaving that destination slot as it was.
				if (g!=null){
					// The destination receives g.copy(), not the source object itself.
					des.set(i, g.copy());
				}
			}
			break;
		case ModuleArray:
			array = engine.moduleGroup.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			des = engine.moduleGroup.get(desArray);
			for (int i=start; i<end; i++) {
				des.set(i,  (Short) array.get(i));
			}
			break;
		case GraphArray:
			array = engine.graphArray.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			des = engine.graphArray.get(desArray);
			for (int i=start; i<end; i++) {
				Graph g = (Graph) array.get(i);
				if (g!=null){
					// As with actors, null entries are skipped and each graph is stored as its
					// copy.
					des.set(i, g.copy());
				}
			}
			break;
		}
		block.next();
	}

	public Event copy() {
		ArrayCopy event = new ArrayCopy();
		event.type=type;
		event.srcArray=srcArray;
		event.desArray=desArray;
		event.rangeType=rangeType;
		if(rangeType==SpecialItems){
			event.startIndex=(IntegerData) startIndex.copy();
			event.endIndex=(IntegerData) endIndex.copy();
		}
		event.ImageArrayName=ImageArrayName;
		event.TextArrayName=TextArrayName;
		event.ActorArrayName=ActorArrayName;
		event.ModuleArrayName=ModuleArrayName;
		event.GraphArrayName=GraphArrayName;
		
		event.ImageArrayDesName=ImageArrayDesName;
		event.TextArrayDesName=TextArrayDesName;
		event.ActorArrayDesName=ActorArrayDesName;
		event.ModuleArrayDesName=ModuleArrayDesName;
		event.GraphArrayDesName=GraphArrayDesName;
		return event;
	}
	
}
