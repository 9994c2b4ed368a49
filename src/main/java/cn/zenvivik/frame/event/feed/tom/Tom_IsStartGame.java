/*
 * Event that hands a stored variable id to Tom.isStartGame and then advances the block. After
 * writeExtendCmd the serialized form is a version byte and the id as a short, read back in the
 * same order.
 */
package cn.zenvivik.frame.event.feed.tom;

import cn.zenvivik.extend.Tom;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Tom_IsStartGame extends Event
{
	public int version = 0;
	public short varid;
	public int getEventType()
	{
		return 1032;
	}

	public void writeObject( final Writer dos ) throws IOException
	{
		writeExtendCmd(dos, getEventType());
		dos.writeByte( version );
		dos.writeShort( varid );
	}

	public void readObject( Reader dis ) throws IOException
	{
		version = dis.readByte();
		varid = dis.readShort();
	}

	public void doEvent( Database engine, EventActor owner, EventGroup block )
	{
		// varid is passed as the raw id, not resolved to a value through the database as
		// Tom_SubmitScore does.
		Tom.isStartGame(varid);
		block.next();
	}

	public Event copy()
	{
		final Tom_IsStartGame event = new Tom_IsStartGame();
		event.version = version;
		event.varid = varid;
		return event;
	}
}
