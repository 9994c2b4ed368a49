/*
 * Serializes a version byte and a login type, and when run calls the Tencent singleton's QQ login
 * for type 0 or its WeChat login for type 1, then advances the event group. readObject must read
 * the fields in the same order writeObject writes them, and copy duplicates both fields.
 */
package cn.zenvivik.frame.event.feed.tencent;

import cn.zenvivik.extend.Tencent;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * Starts a QQ or WeChat login through Tencent, chosen by type, then continues the group.
 */
public class TencentLogin extends Event
{
	public byte version = 0;
	public static final byte QQ = 0;
	public static final byte WX = 1;
	public byte type;

	public int getEventType()
	{
		// This id is passed to writeExtendCmd before the two payload bytes are written.
		return 1122;
	}

	public void writeObject( Writer dos ) throws IOException
	{
		writeExtendCmd( dos, getEventType());
		dos.writeByte( version );
		dos.writeByte( type );
	}

	public void readObject( Reader dis ) throws IOException
	{
		version = dis.readByte();
		type = dis.readByte();
	}

	public void doEvent( Database engine, EventActor owner, EventGroup block )
	{
		switch (type)
		{
		case QQ:
			Tencent.getIns().QQLogin();
			break;
		case WX:
			Tencent.getIns().WXLogin();
			break;
		// Any other type starts no login, yet the group still advances below.
		default:
			break;
		}
		// Runs once the login call returns, for every type.
		block.next();
	}

	public Event copy()
	{
		final TencentLogin event = new TencentLogin();
		event.version = version;
		event.type = type;
		return event;
	}
}
