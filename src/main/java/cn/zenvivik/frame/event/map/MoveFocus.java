/*
 * Conditional event that moves the current map's camera and reports whether it moved. handleEvent
 * reads the global variables named by varX and varY and passes them, with the movement type, to
 * Camera.move. It returns that result to BaseIfElse, or false when no map is loaded.
 */
package cn.zenvivik.frame.event.map;

import cn.zenvivik.frame.Camera;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class MoveFocus extends BaseIfElse {

	public short varX, varY;
	public byte version = 0;
	public byte type = 0;
	
	public void writeInfo(Writer dos) throws IOException {
		// Stream order is version, type, varX, varY; readInfo must read them in the same order.
		dos.writeByte(version);
		dos.writeByte(type);
		dos.writeShort(varX);
		dos.writeShort(varY);
	}

	public void readInfo(Reader dis) throws IOException {
		version = dis.readByte();
		type = dis.readByte();
		varX = dis.readShort();
		varY = dis.readShort();
	}

	public BaseIfElse getCopy() {
		MoveFocus event = new  MoveFocus();
		event.type = type;
		event.version = version;
		event.varX = varX;
		event.varY = varY;
		return event;
	}
	
	public boolean handleEvent(Database engine, EventActor owner, EventGroup block) {
		Map map = Map.curMap;
		boolean move = false;
		if (map != null) {
			Camera camera = map.getCamera();
		 	move = camera.move(type, engine.gVar(varX), engine.gVar(varY));
		}
		return move;
	}
	public int getEventType() {
		return 109;
	}

}
