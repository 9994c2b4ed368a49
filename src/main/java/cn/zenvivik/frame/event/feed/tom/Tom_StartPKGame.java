/*
 * Event that calls Tom.startPKGame with a stored index and then advances the block. It passes the
 * event type to writeExtendCmd, then writes version and index as single bytes, and copy duplicates
 * both.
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

public class Tom_StartPKGame extends Event
{
	public byte version;
	public byte index;

	public int getEventType()
	{
		return 1036;
	}

	public void writeObject( final Writer dos ) throws IOException
	{
		writeExtendCmd(dos, getEventType());
		dos.writeByte( version );
		dos.writeByte( index );
	}

	public void readObject( Reader dis ) throws IOException
	{
		version = dis.readByte();
		index = dis.readByte();
	}

	public void doEvent( Database engine, EventActor self, EventGroup block )
	{
		// index is a signed byte, so its stored range is -128 to 127, and it reaches Tom without
		// conversion.
		Tom.startPKGame(index);
		block.next();
	}

	public Event copy()
	{
		final Tom_StartPKGame event = new Tom_StartPKGame();
		event.index = index;
		event.version = version;
		return event;
	}

}
