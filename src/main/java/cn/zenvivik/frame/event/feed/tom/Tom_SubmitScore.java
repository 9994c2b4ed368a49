/*
 * Event that looks up a score in the database, submits it to Tom and then advances the block.
 * scoreId is stored and serialized as a short after the version byte, and it names a variable
 * rather than holding the score itself.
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

public class Tom_SubmitScore extends Event
{
	public byte version = 0;
	public short scoreId;
	public int getEventType()
	{
		return 1035;
	}

	public void writeObject( final Writer dos ) throws IOException
	{
		writeExtendCmd(dos, getEventType());
		dos.writeByte( version );
		dos.writeShort( scoreId );
	}

	public void readObject( Reader dis ) throws IOException
	{
		version = dis.readByte();
		scoreId = dis.readShort();
	}

	public void doEvent( Database engine, EventActor owner, EventGroup block )
	{
		// The looked-up value is cast to int before submission, whatever numeric type gVar
		// returns.
		Tom.submitScore((int)engine.gVar(scoreId));
		block.next();
	}

	public Event copy()
	{
		final Tom_SubmitScore event = new Tom_SubmitScore();
		event.version = version;
		event.scoreId = scoreId;
		return event;
	}

}
