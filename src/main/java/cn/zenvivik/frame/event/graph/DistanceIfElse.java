/*
 * A condition that holds when the owner's graph and a graph resolved through GraphData lie closer
 * than distance on the X/Z plane. It compares squared distances, so no square root is needed. The
 * condition is false if either graph is missing.
 */
package cn.zenvivik.frame.event.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.GraphData;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class DistanceIfElse  extends BaseIfElse {
	/**
	 * Static scratch vectors shared by every instance and overwritten on each handleEvent call.
	 */
	public static Vector2f srcPos = new Vector2f();
	public static Vector2f desPos = new Vector2f();

	/** 距离 */
	public int distance = 30;

	/**
	 * 类型 0:自身位置与快下角预定义的距离 1:自身位置与一个快上角预定坐标的
	 */
	public byte type = 0;
	public GraphData data = new GraphData();

	@Override
	public void writeInfo(Writer dos) throws IOException {
		dos.writeByte(type);
		dos.writeInt(distance);
		data.writeObject(dos);
	}

	@Override
	public void readInfo(Reader dis) throws IOException {
		type = dis.readByte();
		distance = dis.readInt();
		data.readObject(dis);
	}

	@Override
	public BaseIfElse getCopy() {
		DistanceIfElse event = new DistanceIfElse();
		event.type = type;
		event.distance=distance;
		// The copy shares the same GraphData object, so a later readInfo on either instance
		// changes the target of both.
		event.data = data;
		return event;
	}

	@Override
	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		Graph g = data.getResult(owner.graph);
		if(g!=null){
			Graph cur  = owner.graph;
			if(cur!=null){
				srcPos.set(cur.getX(), cur.getZ());
				desPos.set(g.getX(), g.getZ());
				// The test is strictly less than. With distance 30 the limit is 900: positions
				// (0,0) and (20,20) give 800, which is true, while (0,0) and (30,0) give exactly
				// 900, which is false.
				return srcPos.distanceSquared(desPos)<(distance*distance);
			}
		}
		return false;
	}

	@Override
	public int getEventType() {
		return 83;
	}
}
