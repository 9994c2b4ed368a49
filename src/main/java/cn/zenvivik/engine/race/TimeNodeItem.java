/*
 * A pickup placed on the track. It adds to RaceData's time-node count when the player reaches its
 * distance along the road, then comes back after a delay.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class TimeNodeItem extends NativeObject {
	public static  float angle=0;
	public static Matrix4f matrix=new Matrix4f();
	boolean isInit=false;
	Vector3f firstPos=new Vector3f();
	Vector3f nPos=new Vector3f();
	Vector3f speed=new Vector3f();
	boolean isxO=false;
	boolean isyO=false;
	boolean iszO=false;
	boolean isDead=false;
	Vector3f asp=new Vector3f();
	int frameindex=0;
	static int Fdis=30;
	static int gCount=0;
	public RoadLine road;
	public float dis2Line;
	public float curDis;
	private int reliveCount=0;
	private int addTime;
    public TimeNodeItem(Graph graph,int time) {
	    super(graph);
	    addTime=time;
	    // isInit is false on every new object, so this runs on each construction. It finds the
	    // road segment at the graph position and stores both its lateral distance and its distance
	    // along the road.
	    if(!isInit){
	    	road=RaceEngine.curEngine.road.getRoadLine();
            RoadLineSegment rs = road.getRoadLineSegment(graph.getX(), graph.getZ());
	    	dis2Line=rs.distance;
	    	curDis=road.findDistance(rs.index, graph.getX(), graph.getZ());
	    	
	    	System.out.println("----"+(int)graph.tileX+",z="+graph.getZ());
	    	
	    	firstPos=graph.getPos();
	    	isInit=true;
	    }
    }
	@Override
	public void render3D(Graphics g) {
		
	}

	@Override
	public void update(int time) {
		// While props are hidden the item sets graph flag 4 and does nothing else.
		if(RaceData.getIsHidePropsAndAiCar()==1){
			graph.setFlag(4, true);
			return;
		}
		if(!isDead){
			graph.setFlag(4, false);
		}
		if(isDead){
			//被拾取后经过一段时间重新出现
			reliveCount+=1;
			// The item revives on the 801st call after pickup.
			if(reliveCount>800){
				isDead=false;
				reliveCount=0;
			}
			return;
		}
		Car player=RaceEngine.curEngine.player;
		// Pickup compares only distance along the road, within 3 meters either side; the lateral
		// dis2Line is not used.
		if(FastMath.abs(player.curDistance - this.curDis)<3*RaceData.ONE_METER){
			touchItem(player);
		}
		
	}
	
	/**
	 * 玩家触碰到该道具时调用
	 * @param p
	 */
	public void touchItem(Car p){
			isDead=true;
			
			// Uses the same flag as hidden mode until the item revives.
			graph.setFlag(4, true);
			RaceData.addTimeNodeNum();
	}
}
