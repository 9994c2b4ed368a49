/*
 * An event that splits one pool text and writes the pieces into other pool slots. doEvent reads
 * the text and separator from Database, splits literally, stores as many pieces as the slot list
 * holds, sets the count variable and moves the group on. readObject mirrors the fields that
 * writeObject writes after its header.
 */
package cn.zenvivik.frame.event.feed.str;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Splits pool text textId at every occurrence of pool text splitId. The pieces go, in order, to
 * the pool slots listed in stringArray entry arrayId, and the number of pieces goes to global
 * variable result. A null text gives 0 pieces.
 */
public class StringSplit extends Event
{
	public byte version = 0;
	public short textId;
	public short splitId;
	public short arrayId;
	public short result;

	@Override
	public int getEventType()
	{
		return 1039;
	}

	@Override
	public void writeObject(Writer dos) throws IOException
	{
		writeExtendCmd(dos, getEventType());
		dos.writeByte(version);
		dos.writeShort(textId);
		dos.writeShort(splitId);
		dos.writeShort(arrayId);
		dos.writeShort(result);
	}

	@Override
	public void readObject(Reader dis) throws IOException
	{
		version = dis.readByte();
		textId = dis.readShort();
		splitId = dis.readShort();
		arrayId = dis.readShort();
		result = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block)
	{
		String text = Database.getIns().textPool[textId];
		String split = Database.getIns().textPool[splitId];
		String[] parts = new String[0];
		// A null separator also leaves 0 pieces.
		if (text != null && split != null)
			// The separator is literal text, and empty pieces are kept.
			parts = text.split(Pattern.quote(split), -1);
		// Pieces beyond the listed slots are dropped, but still counted.
		Array ids = Database.getIns().stringArray.get(arrayId);
		// Example: "a,,b" split on "," gives "a", "" and "b"; with two slots, "a" and "" are
		// stored and result gets 3.
		for (int i = 0; i < parts.length && i < ids.size; i++)
		{
			// Each slot entry is a Short holding a text pool index.
			Database.getIns().textPool[((Short) ids.get(i)).shortValue()] = parts[i];
		}
		// Slots beyond the piece count keep their old text.
		Database.getIns().gVarSet(result, parts.length);
		block.next();
	}

	@Override
	public Event copy()
	{
		StringSplit event = new StringSplit();
		event.version = version;
		event.textId = textId;
		event.splitId = splitId;
		event.arrayId = arrayId;
		event.result = result;
		return event;
	}
}
