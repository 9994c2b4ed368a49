/*
 * Loop event that walks a range of one global array and, for each element, writes the index and
 * value into global variables or switches before handing control to the inherited EventGroup
 * handling. type picks the array family and srcArray its index; curIndex, tmpSave1 and tmpSave2
 * are the global slot numbers written on each pass. After the loop it advances the enclosing
 * block. Serialization puts the group body first, then this event's own fields.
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

public class ItemControl extends EventGroup{
	public static final byte AllItems=0;
	public static final byte SpecialItems=1;
	public static final int VarArray=0;
	public static final int BooleanArray=1;
	public static final int ImageArray=2;
	public static final int TextArray=3;
	public static final int ActorArray=4;
	public static final int ModuleArray=5;
	public static final int GraphArray=6;
	
	public int srcArray;//数组
	public int type=0;
	/**
	 * Global variable slot that receives the current array index on each pass.
	 */
	public int curIndex;//当前索引
	/**
	 * Slot receiving the element: a variable for most kinds, a switch for booleans, a gGraph entry
	 * for graphs.
	 */
	public int tmpSave1;//保存值
	/**
	 * Used only for actor arrays, where it receives the entry's action while tmpSave1 gets its
	 * ani.
	 */
	public int tmpSave2;
	public byte rangeType=AllItems;
	public IntegerData startIndex;
	public IntegerData endIndex;
	
	public String ImageArrayName;
	public String TextArrayName;
	public String ActorArrayName;
	public String ModuleArrayName;
	public String GraphArrayName;
	
	public int getEventType() {
		return 86;
	}

	public Event copy() {
		ItemControl ic = new ItemControl();
		ic.type=type;
		ic.srcArray=srcArray;
		ic.curIndex=curIndex;
		ic.tmpSave1=tmpSave1;
		ic.tmpSave2=tmpSave2;
		ic.rangeType=rangeType;
		if(rangeType==SpecialItems){
			ic.startIndex=(IntegerData) startIndex.copy();
			ic.endIndex=(IntegerData) endIndex.copy();
		}	
		ic.ImageArrayName=ImageArrayName;
		ic.TextArrayName=TextArrayName;
		ic.ActorArrayName=ActorArrayName;
		ic.ModuleArrayName=ModuleArrayName;
		ic.GraphArrayName=GraphArrayName;
		// copyTo carries over the state inherited from EventGroup, which the field copies above do
		// not cover.
		copyTo(ic);
		return ic;
	}

	public void doEvent(Database engine, EventActor owner,EventGroup block) {
		int start=0;
		int end=0;
		if(rangeType==SpecialItems){
			start = startIndex.getResult(owner.graph);
			end = endIndex.getResult(owner.graph);
			// Reversed bounds are swapped and end is exclusive: start=4, end=1 visits indices 1, 2
			// and 3.
			if(start>end){
				int i = end;
				end = start;
				start = i;
			}
		}
		Array array;
		switch (type) {
		case VarArray:					
			array=engine.varArray.get(srcArray);
			// With AllItems the loop covers 0 up to the size, read once before looping.
			if(rangeType==AllItems){
				end=array.size;
			}
			for (int i=start; i<end; i++) {
				engine.gVarSet(curIndex, i);
				engine.gVarSet(tmpSave1, (Integer) array.get(i));
				// The global slots keep their values after the loop, holding the last element
				// visited.
				super.doEvent(engine, owner, block);
			}
			break;
		case BooleanArray:
			array=Database.getIns().switchArray.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			for (int i=start; i<end; i++) {
				engine.gVarSet(curIndex, i);
				engine.gSwitch[tmpSave1] = (Boolean) array.get(i);
				super.doEvent(engine, owner, block);
			}
			break;
		case ImageArray:	
			array=Database.getIns().imgArray.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			for (int i=start; i<end; i++) {
				engine.gVarSet(curIndex, i);
				engine.gVarSet(tmpSave1, (Short) array.get(i));
				super.doEvent(engine, owner, block);
			}
			break;				
		case TextArray:
			array=Database.getIns().stringArray.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			for (int i=start; i<end; i++) {
				engine.gVarSet(curIndex, i);
				engine.gVarSet(tmpSave1, (Short) array.get(i));
				super.doEvent(engine, owner, block);
			}
			break;				
		case ActorArray:
			array=Database.getIns().actorArray.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			for (int i=start; i<end; i++) {
				AniData g = (AniData) array.get(i);
				// Null actor entries are skipped entirely, so curIndex is not updated for them.
				if(g==null){
					continue;
				}
				engine.gVarSet(curIndex, i);
				engine.gVarSet(tmpSave1, g.ani);
				engine.gVarSet(tmpSave2, g.action);
				super.doEvent(engine, owner, block);
			}
			break;
		case ModuleArray:
			array=Database.getIns().moduleGroup.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			for (int i=start; i<end; i++) {
				engine.gVarSet(curIndex, i);
				engine.gVarSet(tmpSave1, (Short) array.get(i));
				super.doEvent(engine, owner, block);
			}
			break;
		case GraphArray:
			array=Database.getIns().graphArray.get(srcArray);
			if(rangeType==AllItems){
				end=array.size;
			}
			for (int i=start; i<end; i++) {
				engine.gVarSet(curIndex, i);
				// Null graph entries are not skipped; the slot is set to null and the body still
				// runs.
				engine.gGraph[tmpSave1] = (Graph) array.get(i);
				super.doEvent(engine, owner, block);
			}
			break;
		}
		block.next();
	}

	public void readObject(Reader dis) throws IOException {
		// The group body comes before this event's own fields, in the same order writeObject uses.
		super.readGroupObject(dis);
		type=dis.readByte();
		// srcArray travels as one signed byte and is read back without masking.
		srcArray=dis.readByte();
		curIndex=dis.readShort();
		tmpSave1=dis.readShort();
		tmpSave2=dis.readShort();
		rangeType=dis.readByte();
		if(rangeType==SpecialItems){
			startIndex = new IntegerData();
			endIndex = new IntegerData();
			startIndex.readObject(dis);
			endIndex.readObject(dis);
		}
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(86);
		super.writeGroupObject(dos);
		dos.writeByte(type);
		dos.writeByte(srcArray);
		dos.writeShort(curIndex);
		dos.writeShort(tmpSave1);
		dos.writeShort(tmpSave2);
		dos.writeByte(rangeType);
		if(rangeType==SpecialItems){
			startIndex.writeObject(dos);
			endIndex.writeObject(dos);
		}
	}

}
