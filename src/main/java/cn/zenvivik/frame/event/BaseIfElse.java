/*
 * Base for conditional events: a subclass decides the condition in handleEvent, and this class
 * then runs the TRUE group, the FALSE group when an else exists, or nothing, and finally advances
 * the enclosing group. It also handles the shared stream layout and the deep copy of both
 * branches. Fixed-size extra fields are left to writeInfo and readInfo.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public abstract class BaseIfElse extends Event{
	public static final int ABOVE = 0;
	public static final int BELOW = 1;
	public static final int GREATER = 2;
	public static final int LESS = 3;
	public static final int EQUAL = 4;
	public static final int UNEQUAL = 5;

	/**
	 * Branch chosen by the last doEvent call; it is set only when a branch actually runs.
	 */
	public EventGroup running;
	
	public EventGroup TRUE = new EventGroup();
	public EventGroup FALSE = new EventGroup();
	
	public boolean hasElse = false;
	
	/**
	 * Codes above 0xff do not fit in a byte and go through writeExtendCmd. readObject starts at
	 * hasElse, so the type code has already been read before it is called.
	 */
	public void writeObject(Writer dos) throws IOException{		
		int cmd = getEventType();
		if(cmd > 0xff)
			writeExtendCmd(dos,cmd);
		else
			dos.writeByte(getEventType());
					
		dos.writeBoolean(hasElse);
		
		// Both groups are written even without an else, so the reader can always read two groups.
		TRUE.writeGroupObject(dos);
		FALSE.writeGroupObject(dos);
		
		writeInfo(dos);
	}
	
	public void readObject(Reader dis) throws IOException{
		hasElse = dis.readBoolean();
		
		TRUE = new EventGroup();
		TRUE.readGroupObject(dis);
		
		FALSE = new EventGroup();
		FALSE.readGroupObject(dis);
		
		readInfo(dis);
	}
	
	/**
	 * getCopy supplies the subclass instance and its own fields; the branches are deep-copied
	 * here.
	 */
	public Event copy() {
		BaseIfElse ret = getCopy();
		
		ret.hasElse = hasElse;
		ret.TRUE = (EventGroup)TRUE.copy();
		ret.FALSE = (EventGroup)FALSE.copy();
		return ret;
	}

	/**
	 * ABOVE and BELOW include equality, while GREATER and LESS do not: compare(3, ABOVE, 3) is
	 * true but compare(3, GREATER, 3) is false. An unknown cond gives false.
	 */
	public static boolean compare(float a,int cond,float b){
		boolean ret;
		switch(cond){
		case ABOVE:
			ret = a>=b;
			break;
		case BELOW:
			ret = a<=b;
			break;
		case GREATER:
			ret = a>b;
			break;
		case LESS:
			ret = a<b;
			break;
		case EQUAL:
			ret = a==b;
			break;
		case UNEQUAL:
			ret = a!=b;
			break;
		default:
			ret = false;
			break;
		}
		return ret;
	}

    public void doEvent(Database engine,EventActor owner,EventGroup block){
		boolean ret = handleEvent(engine,owner,block);
		
		if(ret)
			running = TRUE;
		else if(!hasElse){
			// Without an else, a false condition just moves the enclosing group past this event.
			block.next();
			return;
		}
		else
			running = FALSE;
		
		// The branch runs with block as its parent, so interrupt and breakLoop inside it reach the
		// enclosing group; block.next() then moves past this event.
		running.doEvent(engine,owner,block);
		block.next();
	}
	
			//产生本身副本
	public abstract BaseIfElse getCopy();
	
	public abstract boolean handleEvent(Database engine,EventActor owner,EventGroup block);
	
			//WriteInfo 定长
	public abstract void writeInfo(Writer dos) throws IOException;
			
			//ReadInfo 定长
	public abstract void readInfo(Reader dis) throws IOException;
}
