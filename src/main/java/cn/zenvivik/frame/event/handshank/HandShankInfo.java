/*
 * Reads handle input into global variables, with type choosing the source: the left or right stick
 * angle and distance, the left or right current XY, or the touch point mapped into the current
 * map. value1 and value2 are the target variable indices. Nothing is stored when the stick type or
 * the map does not match, but block.next is still called.
 */
package cn.zenvivik.frame.event.handshank;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.io.HandShankeManage;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class HandShankInfo extends Event{
	/**
	 * 左支架的角度
	 */
	public static final byte GetHandShankLAngle = 2;
	/**
	 * 左支架的XY值
	 */
	public static final byte GetHandShankLXY = 0; 
	/**
	 * 右支架的角度
	 */
	public static final byte GetHandShankRAngle = 3;
	/**
	 * 右支架的XY值
	 */
	public static final byte GetHandShankRXY = 1;
	/**
	 * 获取地图上的坐标值
	 */
	public static final byte GetMapXY = 4;
	/**
	 * 类型
	 */
	public byte type = 0;
	/**
	 * 整型值1
	 */
	public int value1;
	/**
	 * 整型值2
	 */
	public int value2;
	@Override
	public int getEventType() {
		return 121;
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(this.getEventType());
		dos.writeByte(this.type);
		dos.writeShort(this.value1);
		dos.writeShort(this.value2);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		this.type = dis.readByte();
		this.value1 = dis.readShort();
		this.value2 = dis.readShort();
	}

	/**
	 * This vector is shared by every instance and is replaced by the result of mulT on each map
	 * lookup, so its contents only mean something right after that call.
	 */
	public static Vector2f temp = new Vector2f();
	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		switch (this.type) {
		case GetHandShankLAngle:
			// 摇杆以128为中心，存入角度和距离
			if(HandShankeManage.rokerType == 15){
				// Subtracting 128 puts the stick centre at zero. For example, rokeX 228 and rokeY
				// 128 give atan2(0, 100) = 0 degrees and distance 100, while rokeX 128 and rokeY
				// 228 give 90 degrees and distance 100.
				float a1 = FastMath.toDegrees(FastMath.atan2(HandShankeManage.rokeY-128, HandShankeManage.rokeX-128));
				engine.gVarSet(this.value1, a1);	
				float b1 = FastMath.sqr(HandShankeManage.rokeX-128)+FastMath.sqr(HandShankeManage.rokeY-128);
				engine.gVarSet(this.value2, FastMath.sqrt(b1));
			}
			break;
		case GetHandShankLXY:
			// XY is copied only when rokerType is 15, the same check the left angle case uses.
			if(HandShankeManage.rokerType == 15){
				engine.gVarSet(this.value1, HandShankeManage.curX);
				engine.gVarSet(this.value2, HandShankeManage.curY);
			}
			break;
		case GetHandShankRAngle:
			// 摇杆以128为中心，存入角度和距离
			if(HandShankeManage.rokerType == 16){
				float a1 = FastMath.toDegrees(FastMath.atan2(HandShankeManage.rokeY-128, HandShankeManage.rokeX-128));
				engine.gVarSet(this.value1, a1);	
				float b1 = FastMath.sqr(HandShankeManage.rokeX-128)+FastMath.sqr(HandShankeManage.rokeY-128);
				engine.gVarSet(this.value2, FastMath.sqrt(b1));
			}
			break;
		case GetHandShankRXY:
			if(HandShankeManage.rokerType == 16){
				engine.gVarSet(this.value1, HandShankeManage.curX);
				engine.gVarSet(this.value2, HandShankeManage.curY);
			}
			break;
		case GetMapXY:
			// 获取当前地图触摸点的坐标值
			int x = HandShankeManage.curX;
			int y = HandShankeManage.curY;
			Map map = Map.curMap;
			if(map != null){
				Transform2D trans = map.getTransform();
				temp.set(x, y);
				temp = Transform2D.mulT(trans, temp);
				engine.gVarSet(this.value1, (int)temp.x);
				// The mapped point's z field holds the second coordinate. Both values are cut to
				// int before they are stored.
				engine.gVarSet(this.value2, (int)temp.z);
			}
		}
		block.next();
	}

	@Override
	public Event copy() {
		HandShankInfo event = new HandShankInfo();
		event.type = this.type;
		event.value1 = this.value1;
		event.value2 = this.value2;
		return event;
	}

}
