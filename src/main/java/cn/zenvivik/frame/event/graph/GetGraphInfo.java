/*
 * Copies one property of the owner's graph into one or two engine variables, chosen by type. The
 * type byte decides both what is read and how many variable ids are stored. GetXY and GetScale use
 * two short ids, and the other types use one. writeObject, readObject, doEvent and copy switch on
 * the same constants, so adding a type means updating all four. With no graph, no variable is
 * written, but the group still advances.
 */
package cn.zenvivik.frame.event.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class GetGraphInfo extends Event {

	public static final byte GetXY = 0;
	public static final byte GetZIndex = 1;
	public static final byte GetAlpha = 2;
	public static final byte GetAngle = 3;
	public static final byte GetScale = 4;
	/**
	 * GetXY: varId保存x， varId2保存Y<br>
	 * GetZIndex: varId保存zindex<br>
	 * GetAlpha: varId保存alpha<br>
	 * GetAngle: varId保存angle<br>
	 * GetScale: varId保存scaleX,varId2保存scaleZ<br>
	 */
	public byte type = GetXY;

	/**
	 * Engine variable ids, serialized as shorts. varId2 is used only by GetXY and GetScale.
	 */
	public int varId1, varId2;

	public int getEventType() {
		return 81;
	}

	public void writeObject(Writer dos) throws IOException {
		// The header is a single event-type byte, not the extended command, and readObject does
		// not read it back.
		dos.writeByte(getEventType());
		dos.writeByte(type);
		// An unrecognized type writes only the type byte, and readObject then reads no ids, so the
		// two stay aligned.
		switch (type) {
		case GetXY:
			dos.writeShort(varId1);
			dos.writeShort(varId2);
			break;
		case GetZIndex:
			dos.writeShort(varId1);
			break;
		case GetAlpha:
			dos.writeShort(varId1);
			break;
		case GetAngle:
			dos.writeShort(varId1);
			break;
		case GetScale:
			dos.writeShort(varId1);
			dos.writeShort(varId2);
			break;
		}
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		switch (type) {
		case GetXY:
			varId1 = dis.readShort();
			varId2 = dis.readShort();
			break;
		case GetZIndex:
			varId1 = dis.readShort();
			break;
		case GetAlpha:
			varId1 = dis.readShort();
			break;
		case GetAngle:
			varId1 = dis.readShort();
			break;
		case GetScale:
			varId1 = dis.readShort();
			varId2 = dis.readShort();
			break;
		}
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			switch (type) {
			case GetXY:
				engine.gVarSet(varId1, g.getX());
				// The second coordinate comes from the Z axis, so varId2 receives Z and not Y.
				engine.gVarSet(varId2, g.getZ());
				break;
			case GetZIndex:
				// The z-index is taken from the Y axis, the same axis SetZIndex writes to.
				engine.gVarSet(varId1, g.getY());
				break;
			case GetAlpha:
				engine.gVarSet(varId1, g.getAlpha());
				break;
			case GetAngle:
				engine.gVarSet(varId1, g.getAngle());
				break;
			case GetScale:
				engine.gVarSet(varId1, g.getScaleX());
				engine.gVarSet(varId2, g.getScaleZ());
				break;
			}
		}
		block.next();
	}

	public Event copy() {
		GetGraphInfo event = new GetGraphInfo();
		event.type = type;
		// Only the ids that the type uses are copied, and any other id stays 0 in the clone.
		switch (type) {
		case GetXY:
			event.varId1 = varId1;
			event.varId2 = varId2;
			break;
		case GetZIndex:
			event.varId1 = varId1;
			break;
		case GetAlpha:
			event.varId1 = varId1;
			break;
		case GetAngle:
			event.varId1 = varId1;
			break;
		case GetScale:
			event.varId1 = varId1;
			event.varId2 = varId2;
			break;
		}
		return event;
	}
}
