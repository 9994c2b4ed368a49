/*
 * Ordered list of events that runs as a unit with a cursor it can resume from. doEvent loops while
 * the status stays RUNNING, and each child must call next() on its parent to advance. interrupt
 * and breakLoop walk up the parent chain set on each run. Also provides the group stream layout
 * and the deep copy reused by pages, branches and switches.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

//通用语句集
public class EventGroup extends Event{
	public static final int READY = 0;
	public static final int RUNNING = 1;
	public static final int INTERRUPT = 2;
	public static final int BLOCK = 3;			//等待循环结束
	public static final int BREAK = 4;			//强制结束循环
	
	/**
	 * Index of the next event to run; it is kept between calls so a blocked group resumes where it
	 * stopped.
	 */
	public int curEvent = 0;
	public int runStatus = READY;
	public Event[] event = new Event[0];
	
	/**
	 * Set by each doEvent call; it is null for a page's top-level group, which ends the spread of
	 * interrupt and breakLoop.
	 */
	private EventGroup parent;
	
	public final boolean isRunning() {return runStatus==RUNNING;}
	public final boolean isReady() {return runStatus==READY;}
	public final boolean isBreak() {return runStatus==BREAK;}
	public final boolean isBlock() {return runStatus==BLOCK;}
	
	public void ready(){
		curEvent = 0;
		runStatus = READY;
	}
	
	public void block(){
		runStatus = BLOCK;
	}
	/**
	 * Marks this group and every ancestor; each loop then stops and, because its status is
	 * INTERRUPT, resets to the first event.
	 */
	public void interrupt(){
		runStatus = INTERRUPT;
		if(parent!=null)
			parent.interrupt();
	}
	
	/**
	 * Rewinds this group and all its ancestors to the first event; they stay BREAK, not READY,
	 * until the next doEvent resumes them.
	 */
	public void breakLoop(){
		curEvent = 0;
		runStatus = BREAK;
		if(parent!=null)
			parent.breakLoop();
	}
	
	public void resume(){
		runStatus = RUNNING;
	}
	
	public int getEventType() {
		return 0xff;
	}

	public final void next(){
		curEvent++;
	}
	
	/**
	 * Writes the 0xff tag first; readObject reads only the group, so the tag is consumed before it
	 * is called.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(0xff);	
		
		writeGroupObject(dos);
	}

	public void writeGroupObject(Writer dos) throws IOException{
		dos.writeShort(event.length);
		for(int i=0;i<event.length;i++)
			event[i].writeObject(dos);
	}
	
	public void readObject(Reader dis) throws IOException {
		readGroupObject(dis);
	}
	
	public void readGroupObject(Reader dis) throws IOException{
		// The count is a short, as written by writeGroupObject.
		event = new Event[dis.readShort()];
		for(int i=0;i<event.length;i++)
			event[i] = Event.load(dis);
	}
	
	/**
	 * The copy starts READY at event 0 with no parent.
	 */
	public Event copy() {
		EventGroup ret = new EventGroup();
		
		ret.event = new Event[event.length];
	    for(int i=0;i<event.length;i++)
	    	ret.event[i] = event[i].copy();
	    
		return ret;
	}
	
	public void copyTo(EventGroup ret) {		
		ret.event = new Event[event.length];
	    for(int i=0;i<event.length;i++)
	    	ret.event[i] = event[i].copy();
	}

	/**
	 * Example: with three events, if the event at index 1 sets BLOCK on this group without calling
	 * next(), the loop stops with curEvent 1 and that state is kept; the next call resumes and
	 * runs index 1 again. A finished or interrupted run resets to event 0.
	 */
	public void doEvent(Database engine,EventActor owner,EventGroup _parent){
		parent = _parent;
		resume();
		while(runStatus==RUNNING && curEvent<event.length)
			event[curEvent].doEvent(engine,owner,this);
		if(runStatus==RUNNING || runStatus==INTERRUPT)
			ready();
	}
	
}
