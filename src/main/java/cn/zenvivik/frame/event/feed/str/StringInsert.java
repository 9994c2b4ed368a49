/*
 * An event that edits the global text pool in place. doEvent reads both texts and the index
 * variable from Database, writes the result back to textId and moves the group on. writeObject
 * puts the extended-command header before the fields, while readObject reads only the fields.
 */
package cn.zenvivik.frame.event.feed.str;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * Inserts pool text insertId into pool text textId, in place, before the character whose index
 * is the value of global variable index. The index is held to 0..length, and a null text counts
 * as "".
 */
public class StringInsert extends Event
{
	public byte version = 0;
	public short textId;
	public short insertId;
	public short index;

	@Override
	public int getEventType()
	{
		return 1052;
	}

	@Override
	public void writeObject(Writer dos) throws IOException
	{
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(textId);
		dos.writeShort(insertId);
		dos.writeShort(index);
	}

	@Override
	public void readObject(Reader dis) throws IOException
	{
		version = dis.readByte();
		textId = dis.readShort();
		insertId = dis.readShort();
		index = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block)
	{
		String text = Database.getIns().textPool[textId];
		String insert = Database.getIns().textPool[insertId];
		if (text == null)
			text = "";
		if (insert == null)
			insert = "";
		// Example: with text "abcd" and insert "XY", an index of 2 gives "abXYcd", 10 is held to 4
		// for "abcdXY", and -3 is held to 0 for "XYabcd".
		int i = Math.max(0, Math.min((int) Database.getIns().gVar(index), text.length()));
		Database.getIns().textPool[textId] = new StringBuilder(text).insert(i, insert).toString();
		// There is no failure branch; the group always moves on.
		block.next();
	}

	@Override
	public Event copy()
	{
		StringInsert event = new StringInsert();
		event.version = version;
		event.textId = textId;
		event.insertId = insertId;
		event.index = index;
		return event;
	}
}
