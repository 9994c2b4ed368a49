/*
 * Event that empties one text-pool slot. doEvent evaluates textData against the owner's graph and
 * uses the result as a pool index. It stores "" at that index and then advances the event group.
 * Only textData follows the extended-command header, so the five name fields are kept by copy()
 * but are not written or read.
 */
package cn.zenvivik.frame.event.feed.str;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.TextData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class StringClear extends Event
{
	public TextData textData;
	public String arrayName;
	public String globalObjectName;
	public String globalFieldName;
	public String mapFieldName;
	public String actorFieldName;
	
	@Override
	public int getEventType()
	{
		return 1053;
	}

	@Override
	public void writeObject(Writer dos) throws IOException
	{
		writeExtendCmd(dos, getEventType());
		textData.writeObject(dos);
	}

	@Override
	public void readObject(Reader dis) throws IOException
	{
		textData = new TextData();
		textData.readObject(dis);
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block)
	{
		// The result is narrowed to short, so it must lie in 0..32767; for example 40000 becomes
		// -25536 and the array access throws.
		short needToAdd = (short) textData.getResult(owner.graph);
		Database.getIns().textPool[needToAdd] = "";
		block.next();
	}

	@Override
	public Event copy()
	{
		StringClear event = new StringClear();
		event.textData = (TextData) (textData.copy());
		event.arrayName = arrayName;
		event.globalObjectName = globalObjectName;
		event.globalFieldName = globalFieldName;
		event.mapFieldName = mapFieldName;
		event.actorFieldName = actorFieldName;
		return event;
	}
}
