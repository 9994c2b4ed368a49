/*
 * A condition that compares variable varId_1 against either a constant or a second variable,
 * passing compCond to the inherited compare. The stream order is short, byte, short, then a
 * four-byte int for compType.
 */
package cn.zenvivik.frame.event.logic;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class VarIfElse extends BaseIfElse {
	public int compType = 0;
	public int varId_1;
	public int compCond;
	public int varId_2;

	public BaseIfElse getCopy() {
		VarIfElse ifelse = new VarIfElse();
		ifelse.varId_1 = this.varId_1;
		ifelse.compCond = this.compCond;
		ifelse.varId_2 = this.varId_2;
		ifelse.compType = this.compType;
		return ifelse;
	}

	public int getEventType() {
		return 2;
	}

	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		int value = this.varId_2;
		// With compType 1, varId_2 names a variable whose value is truncated to int, so 3.7
		// becomes 3. Otherwise varId_2 itself, from -32768 to 32767 as read, is the constant.
		if (this.compType == 1) {
			value = (int) engine.gVar(this.varId_2);
		}
		return compare(engine.gVar(this.varId_1), this.compCond,
				value);
	}

	public void readInfo(Reader dis) throws IOException {
		this.varId_1 = dis.readShort();
		this.compCond = dis.readByte();
		this.varId_2 = dis.readShort();
		this.compType = dis.readInt();
	}

	public void writeInfo(Writer dos) throws IOException {
		dos.writeShort(this.varId_1);
		dos.writeByte(this.compCond);
		dos.writeShort(this.varId_2);
		dos.writeInt(this.compType);
	}

}
