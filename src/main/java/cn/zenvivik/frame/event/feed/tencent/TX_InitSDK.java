/*
 * A script event that calls TX.initSDK with its three stored values and always continues the
 * group. writeObject writes the extended-command header for type 1001, then the version, two ints
 * and the key; readObject reads the same fields after that header.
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

/**
 * Event that hands the platform id, game id and key to TX.initSDK, then continues the group.
 */
public class TX_InitSDK extends Event
{
	public byte version = 0;
	public int cpId;
	public int gameId;
	/**
	 * Starts empty rather than null.
	 */
	public String key = "";

	public int getEventType()
	{
		return 1001;
	}

	public void writeObject( Writer dos ) throws IOException
	{
		writeExtendCmd( dos, getEventType());
		dos.writeByte( version );
		dos.writeInt( cpId );
		dos.writeInt( gameId );
		dos.writeString( key );
	}

	public void readObject( Reader dis ) throws IOException
	{
		version = dis.readByte();
		cpId = dis.readInt();
		gameId = dis.readInt();
		key = dis.readString();
	}

	public void doEvent( Database engine, EventActor owner, EventGroup block )
	{
		TX.initSDK( cpId, gameId, key );
		block.next();
	}

	public Event copy()
	{
		final TX_InitSDK event = new TX_InitSDK();
		event.version = version;
		event.cpId = cpId;
		event.gameId = gameId;
		// Strings are immutable, so sharing key is enough for a separate copy.
		event.key = key;
		return event;
	}
}
