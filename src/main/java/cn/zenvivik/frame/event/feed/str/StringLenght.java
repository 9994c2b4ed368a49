/*
 * Event that measures a text and stores its character count in a global variable. doEvent resolves
 * the text from the source chosen by type and writes its length() to the variable numbered index,
 * or 0 when the text is null or the type is unknown. It then advances the block. The stream layout
 * is type byte, value1 int, a type-specific payload, then index, and writeObject and readObject
 * must keep that order.
 */
package cn.zenvivik.frame.event.feed.str;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.IntegerData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class StringLenght extends Event
{
	public byte type = 0;
	public int value1;
	public Object data;
	/**
	 * Number of the global variable that receives the length; it is distinct from the local index
	 * in doEvent's ArrayValue branch.
	 */
	public int index;
	
	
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
		return 1040;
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
		dos.writeInt(index);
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
		index =  dis.readInt();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block)
	{
		// Starting at null makes an unknown type store 0.
		String tempText = null;
		switch (type)
		{
			case ArrayValue:
				// This local shadows the field, so the store below uses this.index to reach the
				// target variable.
				int index = ((IntegerData) data).getResult(owner.graph);
				short n = ((Short) Database.getIns().stringArray.get(value1).get(index)).shortValue();
				tempText = Database.getIns().textPool[n];
				break;
			case GlobalValue:
				// Global, map and actor sources give the string directly, while the array and
				// variable sources go through the text pool.
				tempText = Database.getIns().global[value1].getString(((Integer) data).intValue());
				break;
			case MapValue:
				tempText = Map.curMap.getDataObject().getString(value1);
				break;
			case ActorValue:
				tempText = owner.graph.getDataObject().getString(value1);
				break;	
			case VarValue:
				tempText = Database.getIns().textPool[(int) Database.getIns().gVar(value1)];
				break;
		default:
			break;
		}
		if (tempText == null)
			Database.getIns().gVarSet(this.index, 0);
		else
			Database.getIns().gVarSet(this.index, tempText.length());
		block.next();
	}

	@Override
	public Event copy()
	{
		StringLenght event = new StringLenght();
		event.type = type;
		event.value1 = value1;
		switch (type)
		{
			case ArrayValue:
				// IntegerData is copied through copy(); the Integer payloads are shared because
				// Integer is immutable.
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
		event.index = index;
		event.arrayName = arrayName;
		event.globalObjectName = globalObjectName;
		event.globalFieldName = globalFieldName;
		event.mapFieldName = mapFieldName;
		event.actorFieldName = actorFieldName;
		return event;
	}

}
