/*
 * Event that runs a keyword search over one text-pool entry, records the outcome in a global
 * variable and then advances the block. The stream holds textid as an int followed by result as a
 * short.
 */
package cn.zenvivik.frame.event.feed.str;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class StringShieldedWord extends Event
{

	public int textid;
	/**
	 * Number of the global variable that receives the outcome code.
	 */
	public short result = 0;
	
	@Override
	public int getEventType()
	{
		return 1136;
	}
	
	@Override
	public void writeObject(Writer dos) throws IOException
	{
		writeExtendCmd(dos, getEventType());
		dos.writeInt(textid);
		dos.writeShort(result);
	}

	@Override
	public void readObject(Reader dis) throws IOException
	{
		textid = dis.readInt();
		result = dis.readShort();
	}
	
	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block)
	{
        String Text = Database.getIns().textPool[textid];
        try {
			// 1 when a shielded word was found, 2 otherwise
			int size = DFA.getIns().searchKeyword(Text).size();
			if (size!=0) {
				Database.getIns().gVarSet(result, 1);
			} else {
				Database.getIns().gVarSet(result, 2);
			}
		} catch (UnsupportedEncodingException e) {
			// On an encoding failure the stack trace is printed and the result variable keeps its
			// previous value; the block still advances.
			e.printStackTrace();
		}
        
    	System.out.println("StringShieldedWord:"+Text);
		block.next();
	} 
	
	@Override
	public Event copy()
	{
		StringShieldedWord ss = new StringShieldedWord();
		ss.result = result;
		ss.textid = textid;
		return ss;
	}
}
