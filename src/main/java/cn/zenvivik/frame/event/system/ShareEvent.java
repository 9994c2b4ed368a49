/*
 * Event that runs a shared global event actor in the context of the current owner. eaId indexes
 * Database.getIns().globalEvent rather than the engine argument. The actor found there takes on
 * the owner's graph and interSwitch before update() is called, and then the block continues. Only
 * eaId is serialized; eaName travels through copy.
 */
package cn.zenvivik.frame.event.system;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ShareEvent extends Event {

	public int eaId;
	public String eaName;
	@Override
	public int getEventType() {
		return 35;
	}

	

	@Override
	public Event copy() {
		ShareEvent se = new ShareEvent();
		se.eaName = this.eaName;
		se.eaId = this.eaId;
		return se;
	}



	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeShort(eaId);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		eaId = dis.readShort();
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		EventActor ea = (EventActor) Database.getIns().globalEvent.elementAt(eaId);
		if(ea!=null){
			ea.graph = owner.graph;
			ea.interSwitch = owner.interSwitch;
			ea.update();
		}
		block.next();
		
	}

}
