/*
 * Event whose only payload is a version byte; running it calls Tom.initTomInfo and then advances
 * the block. writeObject emits the event type through writeExtendCmd and then the version, which
 * readObject reads back.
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

public class Tom_InitInfo extends Event
{
	public int version = 0;
	
	public int getEventType()
	{
		return 1031;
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
		Tom.initTomInfo();
		block.next();
	}

	public Event copy()
	{
		// The copy is built fresh, so it carries the default version of 0.
		final Tom_InitInfo info = new Tom_InitInfo();
		return info;
	}
}
