/*
 * Event without parameters that calls Tom.startSingleGame and then advances the block. Its only
 * payload is a version byte written after writeExtendCmd and read back by readObject, and copy
 * keeps that version.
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

public class Tom_StartSingleGame extends Event
{
	public byte version = 0;

	public int getEventType()
	{
		return 1034;
	}

	public void writeObject( final Writer dos ) throws IOException
	{
		writeExtendCmd(dos, getEventType());
		dos.writeByte( version );
	}

	public void readObject( Reader dis ) throws IOException
	{
		version = dis.readByte();
	}

	public void doEvent( Database engine, EventActor self, EventGroup block )
	{
		// Nothing from the database or the actor is consulted; the call always happens before
		// block.next().
		Tom.startSingleGame();
		block.next();
	}

	public Event copy()
	{
		final Tom_StartSingleGame event = new Tom_StartSingleGame();
		event.version = version;
		return event;
	}

}
