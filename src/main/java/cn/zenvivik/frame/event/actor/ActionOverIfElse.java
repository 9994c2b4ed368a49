/*
 * Condition event that asks the owner's graph whether its current action has finished playing. It
 * has no fields of its own, so a copy is a fresh instance and readInfo/writeInfo do nothing.
 */
package cn.zenvivik.frame.event.actor;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/** 动作播完分支
 */
public class ActionOverIfElse extends BaseIfElse {

	@Override
	public BaseIfElse getCopy() {
		ActionOverIfElse event = new ActionOverIfElse();
		return event;
	}

	@Override
	public int getEventType() {
		return 29;
	}

	@Override
	public boolean handleEvent(Database engine, EventActor owner, EventGroup block) {
		// With a graph, the answer is returned without advancing block; without one, block moves
		// on and the condition reads false.
		if (owner.graph!=null){
			return owner.graph.isActionOver();
		}
		block.next();
		return false;
	}

	@Override
	public void readInfo(Reader dis) throws IOException {
	}

	@Override
	public void writeInfo(Writer dos) throws IOException {
	}

}
