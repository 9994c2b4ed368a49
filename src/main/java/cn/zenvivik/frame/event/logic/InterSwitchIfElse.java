/*
 * A condition comparing one entry of the owning actor's interSwitch array with compResult, unlike
 * SwitchIfElse, which reads the Database's gSwitch. switchId is stored as a short, followed by
 * compResult as a boolean.
 */
package cn.zenvivik.frame.event.logic;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class InterSwitchIfElse extends BaseIfElse {
	public int switchId;
	public boolean compResult;

	public BaseIfElse getCopy() {
		InterSwitchIfElse ifelse = new InterSwitchIfElse();
		ifelse.switchId = this.switchId;
		ifelse.compResult = this.compResult;
		return ifelse;
	}

	public int getEventType() {
		return 3;
	}

	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		// switchId must be a valid index into interSwitch, or the array access throws
		// ArrayIndexOutOfBoundsException.
		return owner.interSwitch[this.switchId] == this.compResult;
	}

	public void readInfo(Reader dis) throws IOException {
		this.switchId = dis.readShort();
		this.compResult = dis.readBoolean();
	}

	public void writeInfo(Writer dos) throws IOException {
		dos.writeShort(this.switchId);
		dos.writeBoolean(this.compResult);
	}

}
