/*
 * Event that sets an actor's X and/or Y mirror flag from global switches, chosen by type, then
 * advances its block. Serialization writes the type code, version, type and both switch indices in
 * that order; readObject reads back from version on.
 */
package cn.zenvivik.frame.event.actor;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.graph.Actor;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**设置角色镜像翻转
 * 
 *
 */
public class SetFlip extends Event {
	
	public static final byte FlipX = 0;//X镜像
	public static final byte FlipY = 1;//Y镜向
	public static final byte FlipXY = 2;//XY镜向
	
	/**
	 * Serialized and copied but not read by doEvent.
	 */
	public byte version = 0;
	public byte type = 0;//类型
	/**
	 * Index into engine.gSwitch, read only for FlipX and FlipXY.
	 */
	public short filpX_Id;//是否X镜像开关ID
	/**
	 * Index into engine.gSwitch, read only for FlipY and FlipXY.
	 */
	public short flipY_Id;//是否Y镜像开关ID
	
	/* (non-Javadoc)
	 * @see cn.zenvivik.frame.event.Event#getEventType()
	 */
	@Override
	public int getEventType() {
		return 105;
	}

	/* (non-Javadoc)
	 * @see cn.zenvivik.frame.event.Event#writeObject(cn.zenvivik.util.Writer)
	 */
	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(version);
		dos.writeByte(type);
		dos.writeShort(filpX_Id);
		dos.writeShort(flipY_Id);
	}

	/* (non-Javadoc)
	 * @see cn.zenvivik.frame.event.Event#readObject(cn.zenvivik.util.Reader)
	 */
	@Override
	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		type = dis.readByte();
		filpX_Id = dis.readShort();
		flipY_Id = dis.readShort();
	}

	/* (non-Javadoc)
	 * @see cn.zenvivik.frame.event.Event#doEvent(cn.zenvivik.frame.database.Database, cn.zenvivik.frame.event.EventActor, cn.zenvivik.frame.event.EventGroup)
	 */
	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.graph;
		//类型1为角色
		if (g!=null&&g.getType()==1){
			// Any other graph type, or no graph, leaves the flags alone.
			Actor a = (Actor) g;
			//标志1为X镜像，2为Y镜像
			switch (type) {
			case FlipX:
				a.setFlag(1, engine.gSwitch[filpX_Id]);
				break;
			case FlipY:
				a.setFlag(2, engine.gSwitch[flipY_Id]);
				break;
			// Example: filpX_Id=3 and flipY_Id=4 set flag 1 to gSwitch[3] and flag 2 to
			// gSwitch[4]; a type outside 0–2 matches no case and changes nothing.
			case FlipXY:
				a.setFlag(1, engine.gSwitch[filpX_Id]);
				a.setFlag(2, engine.gSwitch[flipY_Id]);
				break;
			}
		}
		// Reached whatever the type or graph, so the block moves on in every case.
		block.next();
	}

	/* (non-Javadoc)
	 * @see cn.zenvivik.frame.event.Event#copy()
	 */
	@Override
	public Event copy() {
		SetFlip event = new SetFlip();
		event.version = version;
		event.type = type;
		event.filpX_Id = filpX_Id;
		event.flipY_Id = flipY_Id;
		return event;
	}

}
