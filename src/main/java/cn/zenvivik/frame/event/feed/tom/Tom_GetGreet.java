/*
 * Event that passes a stored text id straight to Tom.getGreet and then moves the block on. After
 * writeExtendCmd the payload is a version byte followed by the id as a short, and readObject reads
 * them back in that order.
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

public class Tom_GetGreet extends Event
{
	public int version = 0;
	public int textId;
	public int getEventType()
	{
		return 1033;
	}

	public void writeObject( final Writer dos ) throws IOException
	{
		writeExtendCmd(dos, getEventType());
		dos.writeByte( version );
		dos.writeShort( textId );
	}

	public void readObject( Reader dis ) throws IOException
	{
		version = dis.readByte();
		textId = dis.readShort();
	}

	public void doEvent( Database engine, EventActor owner, EventGroup block )
	{
		// textId is used as is, with no lookup through the database.
		Tom.getGreet(textId);
		block.next();
	}

	public Event copy()
	{
		final Tom_GetGreet event = new Tom_GetGreet();
		event.version = version;
		event.textId = textId;
		return event;
	}
}
