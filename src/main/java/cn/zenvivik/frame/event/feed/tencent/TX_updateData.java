/*
 * Reports either one achievement value or a pair of score values to TX, chosen by the type field.
 * writeObject passes the event type to writeExtendCmd, then writes version, type and a tail of
 * shorts that depends on type, and readObject must mirror that order field for field. doEvent
 * resolves the stored ids to values through engine.gVar before calling TX, and it advances the
 * block in every case.
 */
package cn.zenvivik.frame.event.feed.tencent;

import cn.zenvivik.extend.TX;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TX_updateData extends Event
{
	public byte version;
	public static final byte Achievement = 0;
	public static final byte Score = 1;
	public byte type;
	public short varId1;
	public short varId2;

	public int getEventType()
	{
		return 1005;
	}

	public void writeObject( Writer dos ) throws IOException
	{
		writeExtendCmd( dos, getEventType());
		dos.writeByte( version );
		dos.writeByte( type );
		// Achievement carries one id and Score carries two; any other type writes no tail, which
		// matches readObject reading nothing after the type byte.
		switch (type)
		{
		case Achievement:
			dos.writeShort( varId1 );
			break;
		case Score:
			dos.writeShort( varId1 );
			dos.writeShort( varId2 );
			break;
		default:
			break;
		}
	}

	public void readObject( Reader dis ) throws IOException
	{
		version = dis.readByte();
		type = dis.readByte();
		switch (type)
		{
		case Achievement:
			varId1 = dis.readShort();
			break;
		case Score:
			varId1 = dis.readShort();
			varId2 = dis.readShort();
			break;
		}
	}

	public void doEvent( Database engine, EventActor owner, EventGroup block )
	{
		switch (type)
		{
		case Achievement:
			// varId1 names a variable rather than holding the value: gVar looks the value up, and
			// it is cast to int before the call.
			TX.updateAchievement((int)engine.gVar(varId1));
			break;
		case Score:
			TX.updateScore((int)engine.gVar(varId1) , (int)engine.gVar(varId2));
			break;
		default:
			break;
		}
		block.next();
	}

	public Event copy()
	{
		final TX_updateData data = new TX_updateData();
		data.version = version;
		data.type = type;
		data.varId1 = varId1;
		data.varId2 = varId2;
		return data;
	}
}
