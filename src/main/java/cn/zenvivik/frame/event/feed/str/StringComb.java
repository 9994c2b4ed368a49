/*
 * Event that appends one text-pool entry to another. doEvent reads the source index from textData
 * and resolves a target pool index through the source chosen by type. It writes the joined text
 * back into that target slot and then advances the block. writeObject and readObject share one
 * layout (type byte, value1 int, a type-specific payload, then textData), so both switches must
 * change together. VarValue and unknown types carry no payload.
 */
package cn.zenvivik.frame.event.feed.str;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.frame.event.TextData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class StringComb extends Event
{
	/**
	 * Selects the target source, which fixes both the payload format kept in data and the lookup
	 * path taken in doEvent.
	 */
	public byte type = 0;
	/**
	 * Source-specific key: the string-array number, the global object number, a field number in
	 * the map or actor data object, or a global variable number.
	 */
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
	public int getEventType()
	{
		return 1038;
	}

	@Override
	public void writeObject(Writer dos) throws IOException
	{
		writeExtendCmd(dos, getEventType());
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
	public void readObject(Reader dis) throws IOException
	{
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
	public void doEvent(Database engine, EventActor owner, EventGroup block)
	{
		short needToAdd = (short) textData.getResult(owner.graph);
		int i = 0;
		String tempText;
		switch (type)
		{
			case ArrayValue:
				int index = ((IntegerData) data).getResult(owner.graph);
				// Each stringArray element must be a boxed Short holding a pool index; any other
				// element type makes the cast throw.
				short n = ((Short) Database.getIns().stringArray.get(value1).get(index)).shortValue();
				tempText = Database.getIns().textPool[n];
				// An empty (null) slot adds nothing: a null target plus "cd" gives "cd", and "ab" plus
				// "cd" gives "abcd".
				Database.getIns().textPool[n] = join(tempText, Database.getIns().textPool[needToAdd]);
				break;
			case GlobalValue:
				// The global field's int is itself the pool index, so the joined text lands in the
				// pool, not in the global object.
				i = Database.getIns().global[value1].getInt(((Integer) data).intValue());
				tempText = Database.getIns().textPool[i];
				Database.getIns().textPool[i] = join(tempText, Database.getIns().textPool[needToAdd]);
				System.out.println("GlobalValue:"+i); 
				break;
			case MapValue:
				i = Map.curMap.getDataObject().getInt(value1);
				tempText = Database.getIns().textPool[i];
				Database.getIns().textPool[i] = join(tempText, Database.getIns().textPool[needToAdd]);
				break;
			case ActorValue:
				i = owner.graph.getDataObject().getInt(value1);
				tempText = Database.getIns().textPool[i];
				Database.getIns().textPool[i] = join(tempText, Database.getIns().textPool[needToAdd]);
				break;	
			case VarValue:
				// The global variable's value, truncated to int, is the pool index.
				i = (int) Database.getIns().gVar(value1);
				tempText = Database.getIns().textPool[i];
				Database.getIns().textPool[i] = join(tempText, Database.getIns().textPool[needToAdd]);
				break;
		default:
			break;
		}
		block.next();
	}

	/** Joins two pool texts, leaving out a null one. */
	static String join(String text, String added)
	{
		// When both texts are null the result is null, so the target slot stays null.
		return text == null ? added : added == null ? text : text + added;
	}

	@Override
	public Event copy()
	{
		StringComb event = new StringComb();
		event.type = type;
		event.value1 = value1;
		switch (type)
		{
			case ArrayValue:
				// IntegerData goes through its own copy(), while the boxed Integer payloads can be
				// shared because Integer is immutable; for VarValue the copy's data stays null.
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
}
