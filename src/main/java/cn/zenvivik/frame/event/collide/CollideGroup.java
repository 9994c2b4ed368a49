/*
 * Event 110 returns Graph.collideGroup for the owner's graph with group, selfGroup and direction,
 * and treats a missing graph as no collision. The record is version, group, a direction byte
 * present only in version 1, and then selfGroup.
 */
package cn.zenvivik.frame.event.collide;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 团碰撞
 */
public class CollideGroup extends BaseIfElse{
	public static final byte NoNeed=0;
	public static final byte South=0x02;
	public static final byte East=0x01;
	public static final byte West=0x03;
	public static final byte North=0x04;
	public short group=0;
	
	//碰撞方向，如果带方向
	public byte direction=0;
	
	public short selfGroup = -1;
	
	public byte version=(byte)1;
	public int getEventType() {
		return 110;
	}
	/**
	 * writeInfo always includes the direction byte, which matches the version 1 layout that
	 * readInfo expects.
	 */
	public void writeInfo(Writer dos) throws IOException {
		dos.writeByte(version);
		dos.writeShort(group);
		dos.writeByte(direction);
		dos.writeShort(selfGroup);
	}
	public void readInfo(Reader dis) throws IOException {
		version=dis.readByte();
		group=dis.readShort();
		switch(version){
		case 1:
			direction=dis.readByte();
			break;
		}
		// Example: a version 0 record is version, group and selfGroup, with no direction byte.
		// direction keeps its current value and version becomes 1, so writing the event back
		// produces a version 1 record that has the byte.
		version=(byte)1;
		selfGroup = dis.readShort();
	}

	public BaseIfElse getCopy() {
		CollideGroup event = new CollideGroup();
		event.version=version;
		event.group=group;
		
		//碰撞方向，如果带方向
		event.direction=direction;		
		
		event.selfGroup = selfGroup;
		return event;
	}

	public boolean handleEvent(Database engine, EventActor owner,EventGroup g) {
		Graph now = owner.getGraph();
		boolean isCollide = false;
		if(now!=null){	//现在有物件
			isCollide = now.collideGroup(group,selfGroup,direction);
		}else{	//没有物件，视为未碰撞
			System.out.println("step1"+"+++++++++++++++++++"+now);
		}
		return isCollide;
	}
}
