/*
 * An event that applies one math operation, selected by type, to numbered variables in the
 * Database, then advances the enclosing block. writeObject stores the event type code, the type
 * byte and then the variable ids that type uses. readObject starts at the type byte and reads the
 * same ids, so any other type writes and reads nothing after it.
 */
package cn.zenvivik.frame.event.logic;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ExtLogic extends Event {
	public static final byte Sqrt = 0;
	public static final byte Vector2Degree = 1;
	public static final byte Degree2Vector = 2;
	public short varid_1;
	public short varid_2;
	public short varid_3;
	public byte type = 0;

	public int getEventType() {
		return 102;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		switch (this.type) {
		case 0:
			dos.writeShort(this.varid_1);
			break;
		case 1:
		case 2:
			dos.writeShort(this.varid_1);
			dos.writeShort(this.varid_2);
			dos.writeShort(this.varid_3);
			break;
		}
	}

	public void readObject(Reader dis) throws IOException {
		this.type = dis.readByte();
		switch (this.type) {
		case 0:
			this.varid_1 = dis.readShort();
			break;
		case 1:
		case 2:
			this.varid_1 = dis.readShort();
			this.varid_2 = dis.readShort();
			this.varid_3 = dis.readShort();
			break;
		}
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		switch (this.type) {
		case 0:
			engine.gVarSet(this.varid_1,
					FastMath.sqrt(engine.gVar(this.varid_1)));
			break;
		// Type 1 treats varid_1 as x and varid_2 as y and stores the angle in degrees in varid_3.
		// For example, x 0 and y 1 give 90.
		case 1:
			engine.gVarSet(this.varid_3, FastMath.toDegrees(FastMath.atan2(
					engine.gVar(this.varid_2), engine.gVar(this.varid_1))));
			break;
		// Type 2 is the reverse: 90 degrees in varid_3 writes cos, about 0, to varid_1 and sin, 1,
		// to varid_2.
		case 2:
			float degree = engine.gVar(this.varid_3);
			float r = FastMath.toRadians(degree);
			engine.gVarSet(this.varid_1, FastMath.cos(r));
			engine.gVarSet(this.varid_2, FastMath.sin(r));
			break;
		}

		// Runs for every type, including unknown ones that change no variable.
		block.next();
	}

	public Event copy() {
		ExtLogic event = new ExtLogic();
		event.type = this.type;
		event.varid_1 = this.varid_1;
		event.varid_2 = this.varid_2;
		event.varid_3 = this.varid_3;
		return event;
	}
}
