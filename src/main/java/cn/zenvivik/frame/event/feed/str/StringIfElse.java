/*
 * Condition event that tests two texts for exact, case-sensitive equality. handleEvent takes text0
 * from the text pool at the index textData yields and fetches text1 from the source selected by
 * type. It returns true only when both texts are non-null and equal. ArrayValue and VarValue reach
 * text1 through a pool index, whereas GlobalValue, MapValue and ActorValue read the string
 * straight from the data object. writeInfo and readInfo share one layout (type, value1, payload,
 * textData), and getCopy duplicates the same fields.
 */
package cn.zenvivik.frame.event.feed.str;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.frame.event.TextData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class StringIfElse extends BaseIfElse
{
	/**
	 * Chooses the source of text1 and the payload format; a value outside 0..4 makes handleEvent
	 * return false.
	 */
	public byte type = 0;
	public int value1;
	/**
	 * IntegerData element index for ArrayValue and a boxed Integer field number for GlobalValue,
	 * MapValue and ActorValue; not read for VarValue.
	 */
	public Object data;
	public TextData textData;
	
	public String arrayName;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	
	
	public final static int ArrayValue = 0;
	public final static int GlobalValue = 1;
	public final static int MapValue = 2;
	public final static int ActorValue = 3;
	public final static int VarValue = 4;

	@Override
	public void writeInfo(Writer dos) throws IOException
	{
		dos.writeByte(type);
		dos.writeInt(value1);
		switch (type)
		{
		case ArrayValue:
			((IntegerData) data).writeObject(dos);
			break;
		case GlobalValue:
			dos.writeInt(((Integer) data).intValue());
			break;
		case MapValue:
			dos.writeInt(((Integer) data).intValue());
			break;
		case ActorValue:
			dos.writeInt(((Integer) data).intValue());
			break;
		default:
			break;
		}
		textData.writeObject(dos);
	}

	@Override
	public void readInfo(Reader dis) throws IOException
	{
		// Fields are read in the order writeInfo writes them; a mismatch would shift every later
		// value in the stream.
		type = dis.readByte();
		value1 = dis.readInt();
		switch (type)
		{
		case ArrayValue:
			data = new IntegerData();
			((IntegerData) data).readObject(dis);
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
		default:
			break;
		}
		textData = new TextData();
		textData.readObject(dis);
	}

	@Override
	public BaseIfElse getCopy()
	{
		StringIfElse event = new StringIfElse();
		event.type = type;
		event.value1 = value1;
		switch (type)
		{
		case ArrayValue:
			event.data = ((IntegerData) data).copy();
			break;
		case GlobalValue:
			event.data = (Integer) data;
			break;
		case MapValue:
			event.data = (Integer) data;
			break;
		case ActorValue:
			event.data = (Integer) data;
			break;
		default:
			break;
		}
		event.textData = (TextData) (textData.copy());
		event.arrayName = arrayName;
		event.globalObjectName = globalObjectName;
		event.globalFieldName = globalFieldName;
		event.mapFieldName = mapFieldName;
		event.actorFieldName = actorFieldName;
		return event;
	}

	@Override
	public boolean handleEvent(Database engine, EventActor owner, EventGroup block)
	{
		// Narrowed to short, so the pool index must fit in 0..32767.
		short needToAdd = (short) textData.getResult(owner.graph);
		String text0 = Database.getIns().textPool[needToAdd];
		System.out.println("+++++++++++++:"+needToAdd);
		
		String text1;
		
		switch (type)
		{
			case ArrayValue:
				int index = ((IntegerData) data).getResult(owner.graph);
				short n = ((Short) Database.getIns().stringArray.get(value1).get(index)).shortValue();
				text1 = Database.getIns().textPool[n];
				
				System.out.println(type + " " +text0 + " "+text1);
				// A missing text on either side counts as unequal, even when both are null.
				if (text0 == null || text1 == null) return false;
				
				if (text0.equals(text1))
					return true; 
				break;
			case GlobalValue:
				
				// Unlike StringComb, the global field supplies the string itself rather than a
				// pool index.
				text1 = Database.getIns().global[value1].getString(((Integer) data).intValue());
					
				System.out.println(type + " " +text0 + " "+text1);
				
				if (text0 == null || text1 == null) return false;	
							
				if (text0.equals(text1))
					return true;
				break;
			case MapValue:
				text1 = Map.curMap.getDataObject().getString(value1);
						
				System.out.println(type + " " +text0 + " "+text1);
				
				if (text0 == null || text1 == null) return false;
								
				if (text0.equals(text1))
					return true;
				
				break;
			case ActorValue:
				text1 = owner.graph.getDataObject().getString(value1);
				System.out.println(type + " " +text0 + " "+text1);
				if (text0 == null || text1 == null) return false;
								
				if (text0.equals(text1))
					return true; 
				break;		
			case VarValue:
				// The global variable's value, truncated to int, indexes the pool.
				text1 = Database.getIns().textPool[(int) Database.getIns().gVar(value1)];
				System.out.println(type + " " +text0 + " "+text1);
				if (text0 == null || text1 == null) return false;
												
				if (text0.equals(text1))
					return true;
				break;	
			default:
				break;
		}
		// Reached when the texts differ or when type matches no case.
		return false;
	}

	@Override
	public int getEventType()
	{
		return 1030;
	}

}
