/*
 * Reports level progress to UMengSDK as a start, a failure or a finish, selected by type. Each
 * case keeps its own level variable id, serialized as a short after the type short. doEvent looks
 * that id up through Database.getIns().gVar, converts the result to an int string, passes it to
 * the matching UM call and then advances the block. writeObject, readObject and copy branch on
 * type identically, so only the id of the active case is written, read or copied.
 */
package cn.zenvivik.frame.event.feed.umeng;

import cn.zenvivik.extend.UMengSDK;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class UMGameLevel extends Event
{
	
	public int type;

	/**
	 * Values of type; each one selects which of the three level-id fields is in use.
	 */
	public static final int START = 0; 
	public static final int FAIL  =  1; 
	public static final int FINISH = 2; 
	
	public int startLevelId;
	public int failLevelId;
	public int finishLevelId;
	

	@Override
    public int getEventType()
	{
		return 1132;

	}

	@Override
    public void writeObject(Writer dos) throws IOException
	{
	    writeExtendCmd(dos, getEventType());
	    dos.writeShort(type);
	    // A type outside 0 to 2 writes only the type, and readObject then reads no id, so the
	    // stream stays aligned.
	    switch (type)
        {
        case START:
            dos.writeShort(startLevelId);
            break;
        
        case FAIL :
            dos.writeShort(failLevelId);
            break;
            
        case FINISH :
            dos.writeShort(finishLevelId);
            break;
        }
	}

	@Override
    public void readObject(Reader dis) throws IOException
	{
	    type = dis.readShort();
	    switch (type)
        {
        case START:
            startLevelId = dis.readShort();
            break;
        
        case FAIL :
            failLevelId = dis.readShort();
            break;
            
        case FINISH :
            finishLevelId = dis.readShort();
            break;
        }
	}

	@Override
    public void doEvent(Database engine, EventActor self, EventGroup block)
	{
        switch (type)
        {
        case START:
            int startlevel = (int) Database.getIns().gVar(startLevelId);
            // The level is cast to int before it becomes a string, so a level of 5 is sent as "5".
            UMengSDK.getIns().UMStartLevel(startlevel+"");
            break;
            
        case FAIL:
            int faillevel = (int) Database.getIns().gVar(failLevelId);
            UMengSDK.getIns().UMFailLevel(faillevel+"");
            break;
            
        case FINISH:
            int finishlevel = (int) Database.getIns().gVar(finishLevelId);
            UMengSDK.getIns().UMFinishLevel(finishlevel+"");
            break;
        } 
	    block.next();
	}

	@Override
    public Event copy()
	{
        UMGameLevel um = new UMGameLevel();
	    um.type = type;
	    switch (type)
        {
        case START:
            um.startLevelId = startLevelId;
            break;
        
        case FAIL:
            um.failLevelId = failLevelId;
            break;
            
        case FINISH:
            um.finishLevelId = finishLevelId;
            break;
        }
	    return um;
	}


}
