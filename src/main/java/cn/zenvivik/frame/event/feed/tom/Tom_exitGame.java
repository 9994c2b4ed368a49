/*
 * Event that calls Tom.exitGame and then advances the block. Its serialized form is the event
 * type, passed to writeExtendCmd, followed by one version byte, which readObject reads back.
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

public class Tom_exitGame extends Event
{
	public int version = 0;
	public int getEventType()
	{
		return 1037;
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
		Tom.exitGame();
		block.next();
	}

	public Event copy()
	{
		// The copy is created new and keeps the default version of 0 rather than this event's
		// version.
		final Tom_exitGame event = new Tom_exitGame();
		return event;
	}

}
