/*
 * Condition event 77 on the owner's graph, choosing by type between a set of animations or a set
 * of images, optionally tied to a direction. Only the ids in aniID are serialized. On the first
 * handleEvent the objects they name are looked up through the Database singleton and cached in
 * aniClass, which is then handed to Graph.collideAniClass or collideImageClass. readInfo accepts a
 * record that starts with a negative marker and carries a direction byte, and also one that starts
 * directly with the type and has no direction.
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

public class CollideClass extends BaseIfElse {
	public static final byte NoNeed=0;
	public static final byte South=0x02;
	public static final byte East=0x01;
	public static final byte West=0x03;
	public static final byte North=0x04;
	
	public short[] aniID;
	public String[] aniName;
	public byte direction=0;// 碰撞方向（区分上下左右），默认为0不需要方向
	
	
	/**
	 * Built lazily from aniID on the first check and not rebuilt afterwards, so later edits to
	 * aniID do not reach this instance; getCopy leaves it null, so each copy builds its own.
	 */
	public Vector aniClass;//给快速寻找使用;
	public byte type=AniCollide;
	public static final byte AniCollide =0;
	public static final byte ImageCollide =1;
	public byte version1=-1;
	
	public void writeInfo(Writer dos) throws IOException {
		// Marker byte: a negative first byte tells readInfo that a type byte, the ids and a
		// direction byte follow.
		dos.writeByte(-1);
		dos.writeByte(type);
		switch(type){
		case AniCollide:
		case ImageCollide:
			dos.writeShortArray(aniID);
			dos.writeByte(direction);
			break;
		}
	}
	
	public void readInfo(Reader dis) throws IOException {		
		// Example: bytes -1, 1, ids, 3 give version1 -1, type ImageCollide and direction 3. A
		// first byte of 0 or 1 is the type itself, so version1 becomes 0, no direction byte is
		// read, and direction keeps its current value.
		type=dis.readByte();
		if(type < 0){
			version1 = type;
			type = dis.readByte();
		}else{
			version1=0;
		}
		// Any other type reads nothing more, and handleEvent returns false for it.
		switch (type) {
			case AniCollide:
			case ImageCollide:
				aniID=dis.readShortArray();
				switch(version1){
				case -1:
					// -1 Direction
					direction = dis.readByte();
					break;
				default:
				}
				version1 = -1;
				return;
		}		
		version1 = -1;
	}
	
	public BaseIfElse getCopy() {
		CollideClass collide = new CollideClass();
		collide.type=type;
		collide.aniID=Tools.coryArray(aniID);
		collide.aniName=aniName;
		collide.version1=version1;
		collide.direction=direction;
		return collide;
	}
	
	public boolean handleEvent(Database engine, EventActor owner,EventGroup group) {
		
		switch (type) {
		case AniCollide:
			if(aniClass == null){
				aniClass=new Vector();
				for (short i = 0; i < aniID.length; i++){
					aniClass.addElement(Database.getIns().getAnimation(aniID[i]));
				}	
			}
			Graph g=owner.getGraph();
			// An empty aniID yields an empty cache, which counts as no collision, as does a
			// missing graph.
			if(g==null||aniClass.size()==0){
				return false;
			}
			return g.collideAniClass(aniClass, direction); 
		case ImageCollide:
			if(aniClass == null){
				aniClass=new Vector();
				for (short i = 0; i < aniID.length; i++){
					aniClass.addElement(Database.getIns().getImage(aniID[i]));
				}	
			}
			
			Graph g1=owner.getGraph();
			if(g1==null||aniClass.size()==0){
				return false;
			}
			return g1.collideImageClass(aniClass, direction); 
		}
		return false;
	}
	public int getEventType() {
		return 77;
	}
}
