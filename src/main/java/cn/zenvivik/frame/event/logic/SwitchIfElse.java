/*
 * A condition that holds when the Database's gSwitch entry at swtichId equals compResult, so a
 * switch can be tested for true or for false. The id is written as a short, then compResult as a
 * boolean.
 */
package cn.zenvivik.frame.event.logic;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class SwitchIfElse extends BaseIfElse {
	public int swtichId;
	public boolean compResult;

	public BaseIfElse getCopy() {
		SwitchIfElse ifelse = new SwitchIfElse();
		ifelse.swtichId = this.swtichId;
		ifelse.compResult = this.compResult;
		return ifelse;
	}

	public int getEventType() {
		return 1;
	}

	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		// swtichId must index into gSwitch, or the access throws ArrayIndexOutOfBoundsException.
		return engine.gSwitch[this.swtichId] == this.compResult;
	}

	public void readInfo(Reader dis) throws IOException {
		this.swtichId = dis.readShort();
		this.compResult = dis.readBoolean();
	}

	public void writeInfo(Writer dos) throws IOException {
		dos.writeShort(this.swtichId);
		dos.writeBoolean(this.compResult);
	}

}
