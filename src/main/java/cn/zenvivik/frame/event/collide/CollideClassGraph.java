/*
 * Event 103 runs a class collision against one graph id. It reuses CollideClass's type, aniID and
 * lazy aniClass lookup. Instead of returning a boolean, doEvent passes the engine, owner, event
 * group, cache, graphId, hasElse and the inherited TRUE and FALSE values to
 * Graph.collideAniClassGraph or collideImageClassGraph, then advances the group. Its record is the
 * parent's record followed by version, graphId and this class's direction.
 */
package cn.zenvivik.frame.event.collide;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Tools;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.util.Vector;

/**
 * 多类碰撞，_GRAPH
 */
public class CollideClassGraph extends CollideClass {
	public static final byte NoNeed=0;
	public static final byte South=0x02;
	public static final byte East=0x01;
	public static final byte West=0x03;
	public static final byte North=0x04;
	
	/**
	 * Hides CollideClass.direction: the parent's writeInfo and readInfo handle the inherited
	 * field, while this class's own serialization and the Graph calls use this one.
	 */
	public byte direction=0;
	public short graphId=0;
	public byte version=(byte)1;
	public int getEventType() {
		return 103;
	}
	public void writeInfo(Writer dos) throws IOException {
		super.writeInfo(dos);
		dos.writeByte(version);
		dos.writeShort(graphId);
		dos.writeByte(direction);
	}
	public void readInfo(Reader dis) throws IOException {
		super.readInfo(dis);
		version=dis.readByte();
		graphId=dis.readShort();
		// Only version 1 records carry a direction byte; any other version leaves direction
		// unchanged. version is then set back to 1, so writing the event again includes the byte.
		switch(version){
		case 1:
			direction=dis.readByte();
			break;
		}	
		version=(byte)1;
	}
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		switch (type) {
		case AniCollide:
			if(aniClass == null){
				aniClass=new Vector();
				for (short i = 0; i < aniID.length; i++){
					aniClass.addElement(Database.getIns().getAnimation(aniID[i]));
				}	
			}	
			Graph g=owner.getGraph();
			if(g!=null&&aniClass.size()!=0){
				g.collideAniClassGraph(engine, owner, block, aniClass, graphId, hasElse, TRUE, FALSE, direction);
			}
			break;
		case ImageCollide:
			if(aniClass == null){
				aniClass=new Vector();
				for (short i = 0; i < aniID.length; i++){
					aniClass.addElement(Database.getIns().getImage(aniID[i]));
				}	
			}
			
			Graph g1=owner.getGraph();
			if(g1!=null&&aniClass.size()!=0){
				g1.collideImageClassGraph(engine, owner, block, aniClass, graphId, hasElse, TRUE, FALSE, direction);
			}
			break;
		}
		// Reached even when there is no graph or the cache is empty, in which case the group
		// advances without any collision call.
		block.next();
	}
	public BaseIfElse getCopy() {
		CollideClassGraph collide = new CollideClassGraph();
		collide.version=version;
		collide.type=type;
		collide.aniID=Tools.coryArray(aniID);
		collide.aniName=aniName;
		collide.graphId=graphId;
		collide.direction=direction;
		return collide;
	}
}
