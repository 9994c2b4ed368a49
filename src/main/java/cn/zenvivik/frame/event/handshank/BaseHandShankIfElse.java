/*
 * Base for handle conditions that test a key together with a touch shape. touchType decides which
 * shape data follows the key list in the stream and which subclass test handleEvent calls, so
 * writeInfo, readInfo and getCopy must agree on one layout per shape. Subclasses supply the
 * instance factory and the five shape tests. This class picks the graph and combines the test
 * result with the first key's state.
 */
package cn.zenvivik.frame.event.handshank;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.io.HandShankeManage;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public abstract class BaseHandShankIfElse extends BaseIfElse{
	
	/**
	 * CurGraph is a value for graphObj, while the constants after it are values for touchType, so
	 * the two sets are separate even though both start at 0.
	 */
	public static final byte CurGraph = 0;
	public static final byte ScreenEvent = 0;
	public static final byte AreaEvent = 1;
	public static final byte BoundEvent = 2;
	public static final byte RadiusEvent = 3;
	public static final byte RingEvent = 4;
	
	/**
	 * 触摸类型
	 */
	public byte touchType = 0;
	/**
	 * 是否为当前的图元
	 */
	public byte graphObj = 0;
	/**
	 * 按键Id
	 */
	public byte[] keys = new byte[0];
	/**
	 * 触摸区域信息
	 */
	public short[] boundInfo;
	
	@Override
	public void writeInfo(Writer dos) throws IOException {
		// Layout after the key array and touchType: nothing for screen, four shorts for area, one
		// graphObj byte for bound, one short for radius and two shorts for ring. An unknown
		// touchType writes nothing more.
		dos.writeArray(keys);
		dos.writeByte(touchType);
		switch (touchType) {
		case ScreenEvent:
			break;
		case AreaEvent:
			dos.writeShort(boundInfo[0]);
			dos.writeShort(boundInfo[1]);
			dos.writeShort(boundInfo[2]);
			dos.writeShort(boundInfo[3]);
			break;
		case BoundEvent:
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

	@Override
	public void readInfo(Reader dis) throws IOException {
		keys = dis.readArray();
		touchType = dis.readByte();
		switch (touchType) {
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
			// The bound box is not in the stream; this four-short buffer is filled at test time by
			// the subclass from the graph's bounds.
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

	@Override
	public BaseIfElse getCopy() {
		// The subclass factory keeps the concrete type, and both arrays are newly allocated, so
		// the copy never shares keys or boundInfo with the original.
		BaseHandShankIfElse event = this.getBaseHandShank();
		event.touchType = this.touchType;
		event.keys = new byte[this.keys.length];
		System.arraycopy(this.keys, 0, event.keys, 0, this.keys.length);
		switch (this.touchType) {
		case ScreenEvent:
			break;
		case AreaEvent:
			event.boundInfo = new short[4];
			event.boundInfo[0] = this.boundInfo[0];
			event.boundInfo[1] = this.boundInfo[1];
			event.boundInfo[2] = this.boundInfo[2];
			event.boundInfo[3] = this.boundInfo[3];
			break;
		case BoundEvent:
			event.graphObj = this.graphObj;
			event.boundInfo = new short[4];
			break;
		case RadiusEvent:
			event.boundInfo = new short[1];
			event.boundInfo[0] = this.boundInfo[0];
			break;
		case RingEvent:
			event.boundInfo = new short[2];
			event.boundInfo[0] = this.boundInfo[0];
			event.boundInfo[1] = this.boundInfo[1];
			break;
		}
		return event;
	}
	
	@Override
	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		boolean res = false;
		Graph g = null;
		switch (touchType) {
		case ScreenEvent:
			res = this.handleScreenEvent();
			break;
		case AreaEvent:
			// The area test runs first and keys[0] is read only if it passes. Area, bound, radius
			// and ring all read keys[0], so they need at least one key; ScreenEvent ignores keys.
			res = this.handleAreaEvent() && HandShankeManage.isClick(this.keys[0]);
			break;
		case BoundEvent:
			switch (this.graphObj) {
			case CurGraph:
				g = owner.getGraph();
				break;
			}
			if(g != null && HandShankeManage.isClick(this.keys[0])){
				res = this.handleBoundEvent(g);
			}
			break;
		case RadiusEvent:
			// graphObj is read from the stream only for BoundEvent, so for radius and ring it
			// stays at its default 0, which is CurGraph, and the owner's graph is used. Any other
			// graphObj leaves g null and the result false.
			switch (this.graphObj) {
			case CurGraph:
				g = owner.getGraph();
				break;
			}
			if(g != null && HandShankeManage.isClick(this.keys[0])){
				res = this.handleRadiusEvent(g);
			}
			break;
		case RingEvent:
			switch (this.graphObj) {
			case CurGraph:
				g = owner.getGraph();
				break;
			}
			if(g != null && HandShankeManage.isClick(this.keys[0])){
				res = this.handleRingEvent(g);
			}
			break;
		}
		return res;
	}
	
	/**
	 * 获取事件对象
	 * @return BaseHandShankIfElse
	 */
	public abstract BaseHandShankIfElse getBaseHandShank();
	/**
	 * 获取屏幕事件的结果
	 * @return boolean
	 */
	public abstract boolean handleScreenEvent();
	/**
	 * 获取区域事件的结果
	 * @return boolean
	 */
	public abstract boolean handleAreaEvent();
	/**
	 * 获取图像外包边事件结果
	 * @param g 指定图形
	 * @return boolean
	 */
	public abstract boolean handleBoundEvent(Graph g);
	/**
	 * 获取触屏圆形事件结果
	 * @param g 指定图形
	 * @return boolean
	 */
	public abstract boolean handleRadiusEvent(Graph g);
	/**
	 * 获取触屏圆环事件结果
	 * @param g 指定图形
	 * @return boolean
	 */
	public abstract boolean handleRingEvent(Graph g);
}
