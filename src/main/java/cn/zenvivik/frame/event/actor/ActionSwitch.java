/*
 * Switch event whose branch index is the owner's current action index, read from its graph. It
 * stores no fields, so copies are fresh instances and readInfo/writeInfo do nothing.
 */
package cn.zenvivik.frame.event.actor;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseSwitch;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ActionSwitch extends BaseSwitch {
	
	@Override
	public BaseSwitch getCopy(){
		ActionSwitch event = new ActionSwitch();
		return event;
	}

	@Override
	public int getEventType() {
		return 26;
	}

	@Override
	public void readInfo(Reader dis) throws IOException {

	}


	@Override
	public void writeInfo(Writer dos) throws IOException {

	}

	@Override
	public int getSwitchIndexdoEvent(Database engine, EventActor owner, EventGroup block) {
		// No graph yields -1 in place of an action index.
		if (owner.graph==null){
			return -1;
		}
		return owner.graph.getActionIndex();
	}

}
