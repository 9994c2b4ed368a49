/*
 * Track pickup that hands a missile to the first car that drives over it. The constructor maps the
 * pickup's world position onto the road line as a segment index, lateral offset and distance along
 * the road, then places a particle marker above it. Each update compares every car against those
 * road coordinates. On contact it spawns a Missle owned by that car and removes the pickup and its
 * marker from the map.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;

public class MissleEquip extends NativeObject {
	boolean isInit = false;
	public RoadLine road;
	public int index;
	public float curDis;
	EquipShowPS show;

	public MissleEquip(Graph object) {
		super(object);
		// isInit starts false for each instance, so this block always runs once.
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			RoadLineSegment rs = road.getRoadLineSegment(object.getX(),
					object.getZ());
			dis2Line = rs.distance;
			this.index = rs.index;
			curDis = road
					.findDistance(rs.index, object.getX(), object.getZ());
			show = new EquipShowPS(RaceEngine.curEngine.commonEquipShow,
					curDis);
			show.pos.set(object.pos);
			// Marker height is taken from the road sample point plus 30, not from the pickup's own
			// y.
			show.pos.y = road.samplePoint[rs.index].y + 30;
			Map3D.curMap.addResidentGraph(show);
			isInit = true;
		}
	}

	public float dis2Line;

	public void update(int interval) {
		// While the view test fails, the pickup spins 10 degrees per update and flag 4 is cleared.
		if (!RaceEngine.curEngine.cheakOutView(curDis, 2500, 200)) {
			graph.setAngle(graph.getAngle() + 10);
			graph.setFlag(4, false);
		} else {
			graph.setFlag(4, true);
		}
		Car[] all = RaceEngine.curEngine.allCar;
		for (int i = 0; i < all.length; i++) {
			Car car = all[i];
			// The contact window is 3 metres along the road and 1.5 metres across. The missile
			// starts at the pickup, raised by ten times the car's scale, and the break limits the
			// pickup to one car.
			if (FastMath.abs(car.curDistance - curDis) < 3 * RaceData.ONE_METER) {
				if (FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER
						- dis2Line) < 1.5f * RaceData.ONE_METER) {
					Missle m = new Missle(road, curDis, dis2Line, index);
					m.set(graph.pos);
					m.pos.y += car.config.scale * 10;
					m.setParent(car);
					Map3D.curMap.addResidentGraph(m);
					Map3D.curMap.removeResidentGraph(graph);
					Map3D.curMap.removeResidentGraph(show);
					if (!car.isCPU){
						Database.getIns().getSound(1).play();
						Database.getIns().getSound(4).play();
					}
					show.release();
					GoldEquipPS gps = new GoldEquipPS(Database.getIns().getPS(
							RaceData.equipParticleID).clone(), car);
					gps.pos.set(graph.pos);
					Map3D.curMap.addResidentGraph(gps);
					break;
				}
			}
		}
	}

	@Override
	public void render3D(Graphics g) {
	}
}
