/*
 * A track pickup that grants a speed boost. Its placement and display setup match the other
 * equipment pickup: it locates itself on the road line and adds a floating display graph above the
 * road. Each update sets flag 4 on both graphs from a global hide setting and the view range. It
 * then looks for a non-CPU car within three meters along and across the road. On pickup it sets
 * one of two global switches at random and raises the car's boost, plays a sound, removes both
 * graphs and spawns a particle effect following the car.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.EdenMath;

public class RandomEquip2 extends NativeObject
{
	boolean isInit=false;
	public RoadLine road;
	public float dis2Line;
	public int index;
	public float curDis;
	EquipShowPS show;
	public RandomEquip2(Graph graph)
	{
		super(graph);
		if(!isInit)
		{
			road=RaceEngine.curEngine.road.getRoadLine();
			RoadLineSegment rs=road.getRoadLineSegment(graph.getX(), graph.getZ());
			dis2Line=rs.distance;
			index=rs.index;
			curDis=road.findDistance(rs.index, graph.getX(), graph.getZ());
			
			show=new EquipShowPS(RaceEngine.curEngine.commonEquipShow,curDis);
			
			show.pos.set(graph.pos);
			show.pos.y=road.samplePoint[rs.index].y+30;
			Map3D.curMap.addResidentGraph(show);
			isInit=true;
		}
	}
	public void update(int time)
	{
		// A hide setting of 1 sets flag 4 on both graphs and skips the pickup test.
		if(RaceData.getIsHidePropsAndAiCar() != 1) // 道具上场;
		{
			this.graph.setFlag(4, false);
			if(show != null)
				show.setFlag(4, false);
			
			// When cheakOutView returns false, the item spins by 10 per update and is shown;
			// otherwise it is flagged hidden.
			if(!RaceEngine.curEngine.cheakOutView(curDis,2500,200))
			{
				graph.setAngle(graph.getAngle()+10);
				graph.setFlag(4, false);
			}
			else
			{
				graph.setFlag(4, true);
			}
			
			Car[] all=RaceEngine.curEngine.allCar;
			for(int i=0;i<all.length;i++)
			{
				Car car=all[i];
				// The lateral test scales the car's distanceToRoadLine by ONE_METER before
				// comparing it with dis2Line.
				if(!car.isCPU&&FastMath.abs(car.curDistance-curDis)<RaceData.ONE_METER*3&&FastMath.abs(car.distanceToRoadLine*RaceData.ONE_METER-dis2Line)<RaceData.ONE_METER*3)
				{
					RaceData.setisPickUp(true);
					switch(EdenMath.randInt(0,1))
					{
					// Both cases give the same boost; they differ only in which global switch gets
					// set, isCarAround or isCarCross.
					case 0:
						Database.getIns().gSwitch[RaceData.isCarAround] = true;
						// Boost values are only raised, never lowered. Example: carCrossTime=200
						// gives a floor of 5, so a remaining boostTime of 3 becomes 5 and one of 8
						// stays 8.
						if(car.boostTime<Database.getIns().gVar(RaceData.carCrossTime)*0.025f)
							car.boostTime=Database.getIns().gVar(RaceData.carCrossTime)*0.025f;	
						if(car.boostExtV<Database.getIns().gVar(RaceData.boostExtV))
							car.boostExtV=Database.getIns().gVar(RaceData.boostExtV);
						break;

					case 1:
						Database.getIns().gSwitch[RaceData.isCarCross] = true;
						if(car.boostTime<Database.getIns().gVar(RaceData.carCrossTime)*0.025f)
							car.boostTime=Database.getIns().gVar(RaceData.carCrossTime)*0.025f;	
						if(car.boostExtV<Database.getIns().gVar(RaceData.boostExtV))
							car.boostExtV=Database.getIns().gVar(RaceData.boostExtV);
						break;
					}
					
					if(!car.isCPU)
					{
						Database.getIns().getSound(1).play();
					}
					
					
					Map3D.curMap.removeResidentGraph(graph);
					Map3D.curMap.removeResidentGraph(show);
					
					
					show.release();
					
					GoldEquipPS gps=new GoldEquipPS(Database.getIns().getPS(RaceData.equipParticleID).clone(),car);
					gps.pos.set(graph.pos);
					Map3D.curMap.addResidentGraph(gps);
					// Returning stops the loop after the first pickup, so the removed item is not
					// used again.
					return;
				}
			}
		}
		else
		{
			this.graph.setFlag(4, true);
			if(show != null)
				show.setFlag(4, true);
		}

	}
	public void render3D(Graphics g)
	{
	}
}
