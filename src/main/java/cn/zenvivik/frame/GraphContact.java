/*
 * Pooled records that pair a Graph with the Box2D contacts touching it. create hands out the next
 * pooled object and grows the pool when it runs out. reset clears every record handed out and
 * rewinds the index, so records are reused, and references must not be kept across a reset.
 * collideDirection checks the side of the first contact relative to another graph.
 */
package cn.zenvivik.frame;

import cn.zenvivik.math.FastMath;

import java.util.Vector;

import org.jbox2d.collision.WorldManifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.contacts.Contact;

public class GraphContact{
	public static final int needToAdd = 10;
	public static int maxSize = 100;
	public static int poolIndex = 0;
	public static GraphContact[] pool = new GraphContact[maxSize];
	public Graph graph;
	public Vector contactList = new Vector();
	WorldManifold w = new WorldManifold();
	
	static{
		for(int i=0;i<maxSize;i++) pool[i] = new GraphContact();
	}
	public void addContact(Contact c){
		contactList.addElement(c);
	}
	public static GraphContact create(){
		// Example: when all 100 records are in use, maxSize becomes 110; the first 100 are copied
		// over and 10 new records are made.
		if(poolIndex == maxSize){
			maxSize += needToAdd;
			GraphContact[] newPool = new GraphContact[maxSize];
			System.arraycopy(pool, 0, newPool, 0, poolIndex);
			for(int i=poolIndex;i<maxSize;i++)
				newPool[i] = new GraphContact();
			pool = newPool;
		}
		return pool[poolIndex++];
	}
	public static void reset(){
		for(int i=0;i<poolIndex;i++){
			pool[i].graph = null;
			pool[i].contactList.removeAllElements();
		}
		poolIndex = 0;
	}
	
	/**
	 * Direction 1 to 4 requires the contact normal to exceed 0.5 in magnitude on the x or y axis,
	 * and compares this graph's x or z with ori's body world center. Directions 5 and 6 compare y
	 * only, and any other code returns false.
	 */
	public boolean collideDirection(byte direction,Graph ori){
		// 0: 任意方向
		if(direction == 0) return true;
		((Contact)contactList.get(0)).getWorldManifold(w);
		
		Vec2 v = w.normal;
		switch(direction){
			case 1: // 左
				if(FastMath.abs(v.x)>0.5f && (graph.getX()) > ori.getBody().getWorldCenter().x) return true;
				break;
			case 2: // 下
				if(FastMath.abs(v.y)>0.5f && (graph.getZ()) > ori.getBody().getWorldCenter().y) return true;
				break;
			case 3: // 右
				if(FastMath.abs(v.x)>0.5f && (graph.getX()) < ori.getBody().getWorldCenter().x) return true;
				break;
			case 4: // 上
				if(FastMath.abs(v.y)>0.5f && (graph.getZ()) < ori.getBody().getWorldCenter().y) return true;
				break;
			case 5: // 后
				if(graph.getY() > ori.getY()) return true;
				break;
			case 6: // 前
				if(graph.getY() < ori.getY()) return true;
				break;
		}
		return false;
	}
}
