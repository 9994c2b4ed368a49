/*
 * A track pickup that grants a random item. The constructor finds the graph's place on the road
 * line (lateral distance, segment index, track distance) and adds a floating display graph 30
 * units above the road. Each update sets flag 4 on both graphs from a global hide setting and the
 * view range, and spins the item. It then looks for a non-CPU car within three meters along and
 * across the road. A pickup gives a guider level or a missile, plays a sound, removes both graphs
 * and spawns a particle effect tied to the car.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.EdenMath;

public class RandomEquip extends NativeObject
{
	boolean isInit=false;
	public RoadLine road;
	public float dis2Line;
	public int index;
	public float curDis;
	EquipShowPS show;
	public RandomEquip(Graph graph)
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
		// When the hide setting is 1, both graphs get flag 4 set and no pickup test runs.
		if(RaceData.getIsHidePropsAndAiCar() != 1) // 道具上场;
		{
			this.graph.setFlag(4, false);
			if(show != null)
				show.setFlag(4, false);
			
			// When cheakOutView returns false, the item turns by 10 each update and is shown;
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
				// The car's distanceToRoadLine is multiplied by ONE_METER before being compared
				// with dis2Line, and both tests allow a gap below three ONE_METER.
				if(!car.isCPU&&FastMath.abs(car.curDistance-curDis)<RaceData.ONE_METER*3&&FastMath.abs(car.distanceToRoadLine*RaceData.ONE_METER-dis2Line)<RaceData.ONE_METER*3)
				{
					RaceData.setisPickUp(true);
					// Each outcome has an equal chance: a guider level with a fresh timer, or a
					// missile placed above the item and parented to the car.
					switch(EdenMath.randInt(0,1))
					{
					case 0:
						car.guiderLev++;
						car.guiderTime=RaceData.getGuilderTime();
						break;
					case 1:
						Missle m=new Missle(road,curDis,dis2Line,index);
						m.set(graph.pos);
						m.pos.y+=car.config.scale*10;
						m.setParent(car);
						Map3D.curMap.addResidentGraph(m);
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
					// The return ensures only the first qualifying car collects the item, and it
					// stops the loop after the graphs are removed.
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
