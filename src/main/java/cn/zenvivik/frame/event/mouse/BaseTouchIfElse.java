/*
 * Base for touch conditions: it stores which kind of touch region is tested, serializes that
 * region's parameters, and routes handleEvent to one abstract test per kind. Subclasses supply the
 * tests and a blank instance through getBaseTouch, which getCopy then fills. The number of shorts
 * in boundInfo depends on touchType: 4 for area and bound, 1 for radius, 2 for ring, none for
 * screen. Bound, radius and ring tests run against the owner's graph and report false when it has
 * none.
 */
package cn.zenvivik.frame.event.mouse;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public abstract class BaseTouchIfElse extends BaseIfElse
{
	public static final byte ScreenEvent	= 0x00;
	public static final byte AreaEvent		= 0x01;
	public static final byte BoundEvent		= 0x02;
	public static final byte RadiusEvent	= 0x03;
	public static final byte RingEvent		= 0x04;

	/**
	 * The only graph selector handled; any other graphObj value leaves the graph null, so the test
	 * returns false.
	 */
	public static final byte CurGraph 		= 0;
	
	public byte touchType = ScreenEvent;
	public short[] boundInfo;

	public byte graphObj = CurGraph;

	public void writeInfo(Writer dos) throws IOException {
		dos.writeByte(touchType);
		switch (touchType)
		{
			case ScreenEvent:
				break;
			case AreaEvent:
				dos.writeShort(boundInfo[0]);
				dos.writeShort(boundInfo[1]);
				dos.writeShort(boundInfo[2]);
				dos.writeShort(boundInfo[3]);
				break;
			case BoundEvent:
				// Only the bound case writes graphObj. Radius and ring don't store it, so after
				// reading they use whatever graphObj already holds, CurGraph by default.
				dos.writeByte(graphObj);
				break;
			case RadiusEvent:
				dos.writeShort(boundInfo[0]);
				break;
			case RingEvent:
				dos.writeShort(boundInfo[0]);
				dos.writeShort(boundInfo[1]);
				break;
		}
	}

	public void readInfo(Reader dis) throws IOException {
		touchType = dis.readByte();
		switch (touchType)
		{
			case ScreenEvent:
				break;
			case AreaEvent:
				boundInfo = new short[4];
				boundInfo[0] = dis.readShort();
				boundInfo[1] = dis.readShort();
				boundInfo[2] = dis.readShort();
				boundInfo[3] = dis.readShort();
				break;
			case BoundEvent:
				graphObj = dis.readByte();
				// The bound case reads no bounds from the stream; it only allocates four empty
				// slots so the array exists.
				boundInfo = new short[4];
				break;
			case RadiusEvent:
				boundInfo = new short[1];
				boundInfo[0] = dis.readShort();
				break;
			case RingEvent:
				boundInfo = new short[2];
				boundInfo[0] = dis.readShort();
				boundInfo[1] = dis.readShort();
				break;
		}
	}

	public abstract BaseTouchIfElse getBaseTouch();
	
	public BaseIfElse getCopy() {
		BaseTouchIfElse event = getBaseTouch();
		// Arrays are rebuilt rather than shared, so changing the copy's bounds leaves this event's
		// bounds untouched.
		event.touchType = touchType;
		switch (touchType)
		{
			case ScreenEvent:
				break;
			case AreaEvent:
				event.boundInfo = new short[4];
				event.boundInfo[0] = boundInfo[0];
				event.boundInfo[1] = boundInfo[1];
				event.boundInfo[2] = boundInfo[2];
				event.boundInfo[3] = boundInfo[3];
				break;
			case BoundEvent:
				event.graphObj = graphObj;
				event.boundInfo = new short[4];
				break;
			case RadiusEvent:
				event.boundInfo = new short[1];
				event.boundInfo[0] = boundInfo[0];
				break;
			case RingEvent:
				event.boundInfo = new short[2];
				event.boundInfo[0] = boundInfo[0];
				event.boundInfo[1] = boundInfo[1];
				break;
		}
		return event;
	}

	public boolean handleEvent(Database engine, EventActor owner, EventGroup block) {
		boolean z = false;
		Graph g = null;
		// Any touchType outside 0 to 4 matches no case and yields false.
		switch (touchType)
		{
			case ScreenEvent:
				z = handleScreenEvent();
				break;
			case AreaEvent:
				z = handleAreaEvent();
				break;
			case BoundEvent:
				switch (graphObj)
				{
					case CurGraph:
						g = owner.getGraph();
						break;
				}
				if (g != null)
				{
					z = handleBoundEvent(g);
				}
				break;
			case RadiusEvent:
				switch (graphObj)
				{
					case CurGraph:
						g = owner.getGraph();
						break;
				}
				if (g != null)
				{
					z = handleRadiusEvent(g);
				}
				break;
			case RingEvent:
				switch (graphObj)
				{
					case CurGraph:
						g = owner.getGraph();
						break;
				}
				if (g != null)
				{
					z = handleRingEvent(g);
				}
				break;
		}
		return z;
	}

	public abstract boolean handleAreaEvent();
	public abstract boolean handleBoundEvent(Graph graph);
	public abstract boolean handleRadiusEvent(Graph graph);
	public abstract boolean handleRingEvent(Graph graph);
	public abstract boolean handleScreenEvent();
}
