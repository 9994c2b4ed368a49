/*
 * Event that switches the owner's graph to a stored action index, optionally forced, then advances
 * its block; copy and the read/write pair carry both fields.
 */
package cn.zenvivik.frame.event.actor;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ChangeAction extends Event{
	/**
	 * Written as a short, so only values in -32768..32767 survive a save and load.
	 */
	public int actionIndex;
	public boolean isForce=false;

	@Override
	public Event copy() {
		ChangeAction event=new ChangeAction();
		event.actionIndex=actionIndex;
		event.isForce=isForce;
		return event;
	}

	@Override
	public void doEvent(Database engine, EventActor owner,EventGroup block) {
		if (owner.graph!=null){
			owner.graph.changeAction(actionIndex,isForce);
		}
		// Runs even when there is no graph, so a missing graph does not hold up the block.
		block.next();
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		actionIndex=dis.readShort();
		isForce=dis.readBoolean();
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		// The type byte comes first; readObject starts at actionIndex and does not read this byte.
		dos.writeByte(getEventType());
		dos.writeShort(actionIndex);
		dos.writeBoolean(isForce);
	}

	@Override
	public int getEventType() {
		return 27;
	}
	
}
