/*
 * A spinning pickup that turns into a Bomb when any car drives over it. It pins itself to the road
 * line and shows a marker above it like the other pickups; on pickup it places the bomb, removes
 * itself and its marker, and plays a gold particle effect.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;

public class BombEquip extends NativeObject {
	boolean isInit = false;
	public RoadLine road; 
	public float dis2Line;
	public float curDis;
	EquipShowPS show;

	public BombEquip(Graph graph) {
		super(graph);
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			RoadLineSegment rs = road.getRoadLineSegment(graph.getX(), graph.getZ());
			dis2Line = rs.distance;
			curDis = road.findDistance(rs.index, graph.getX(), graph.getZ());
			show = new EquipShowPS(RaceEngine.curEngine.commonEquipShow, curDis);
			show.pos.set(graph.pos);
			((Vector3f) show.pos).y = ((Vector3f) road.samplePoint[rs.index]).y + 30;
			Map3D.curMap.addResidentGraph(show);
			isInit = true;
		}
	}

	@Override
	public void render3D(Graphics g) {
	}

	@Override
	public void update(int time) {
		// Spins and clears flag 4 only while cheakOutView returns false for its distance;
		// otherwise flag 4 is set.
		if(!RaceEngine.curEngine.cheakOutView(curDis,2500,200)){
			graph.setAngle(graph.getAngle()+10);
			graph.setFlag(4, false);
		}else {
			graph.setFlag(4, true);
		} 
			Car[] all = RaceEngine.curEngine.allCar;
			for (int i = 0; i < all.length; i++) {
				Car car = all[i];
				if (FastMath.abs(car.curDistance - curDis) < RaceData.ONE_METER * 3) {
					// The pickup needs 1.5 meters sideways, narrower than the bomb's own 2 meter
					// check.
					if (FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER - dis2Line) < RaceData.ONE_METER * 1.5f) {
						Bomb b = new Bomb(curDis, dis2Line);
						b.set(graph.pos); 
						// The collecting car is made the owner because it is still inside the
						// bomb's 3 by 2 meter range and would otherwise set it off at once.
						b.setParent(car);
						b.pos.y=car.roadY;
						Map3D.curMap.addResidentGraph(b);
						Map3D.curMap.removeResidentGraph(graph);
						boolean isCPU = car.isCPU;
						Map3D.curMap.removeResidentGraph(show);
						show.release();
						GoldEquipPS gps = new GoldEquipPS(Database.getIns().getPS(RaceData.equipParticleID).clone(),
								car);
						gps.pos.set(graph.pos);
						Map3D.curMap.addResidentGraph(gps);
						// Only the first matching car collects the pickup.
						break;
					}
				}
			}
		}

	}
