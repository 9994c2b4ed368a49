/*
 * A track item placed like CollectItem: its road-line position and marker are set up when it is
 * built. Touching it sets the database isCarCross switch and raises the car's boost time and extra
 * speed to at least the configured values. It also plays a sound for a non-CPU car and removes the
 * marker. It comes back after more than 1600 dead updates.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;

public class CrossItem extends NativeObject {
	public CrossItem(Graph graph) {
		super(graph);
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			rs = road.getRoadLineSegment(graph.getX(), graph.getZ());
			dis2Line = rs.distance;
			curDis = road.findDistance(rs.index, graph.getX(), graph.getZ());
			show = new EquipShowPS(RaceEngine.curEngine . commonEquipShow ,curDis);
			show.pos.set( graph.pos);
			show.pos.y = road.samplePoint[rs.index].y + 30;
			Map3D.curMap.addResidentGraph(show);
			isInit = true;
		}
	}

	public RoadLine road;
	RoadLineSegment rs;
	public float dis2Line, curDis;
	boolean isInit = false;
	boolean isDead = false;
	EquipShowPS show;
	
	@Override
	public void update(int time) {

		if (RaceData.getIsHidePropsAndAiCar() == 1) {
			graph.setFlag(4, true);
			return;
		}
		if (isDead != true) {
			graph.setAngle(graph.getAngle() + 10);
			graph.setFlag(4, false);
		}
		if (isDead) {
			reliveCount++;
			// Twice CollectItem's wait: it returns on the 1601st update after being touched.
			if (reliveCount > 1600) {
				isDead = false;
				reliveCount = 0;
				graph.setFlag(4, false);
				show = new EquipShowPS(RaceEngine.curEngine . commonEquipShow ,curDis);
				show.pos.set( graph.pos);
				show.pos.y = road.samplePoint[rs.index].y +  30;
				Map3D.curMap.addResidentGraph (show);
			}
			return;
		}
		Car car = RaceEngine.curEngine.player;
		// The same contact window as CollectItem: 3 meters along the road and 2 meters to the
		// side.
		if (FastMath.abs(car.curDistance - curDis) < 3 * RaceData.ONE_METER) {
			if (FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER
					- dis2Line) < RaceData.ONE_METER * 2f) {
				touchItem(car);
			}
		}
	}

	private int reliveCount = 0;

	public void touchItem(Car car) {
		isDead = true;
		graph.setFlag(4, true);
		// Sets the global cross switch in the database, and nothing in this class clears it.
		Database.getIns().gSwitch[RaceData.isCarCross] = true;
		// Only raises the boost: boostTime becomes the larger of its current value and
		// carCrossTime*0.025. For example, carCrossTime 200 gives 5, and a longer boost already
		// running is kept.
		if (car.boostTime < Database.getIns().gVar(RaceData.carCrossTime)
				* 0.025f) {
			car.boostTime = Database.getIns().gVar(RaceData.carCrossTime)
					* 0.025f;
		}
		// The extra speed follows the same rule: it is raised to boostExtV only if it is lower.
		if (car.boostExtV < Database.getIns().gVar(RaceData.boostExtV)) {
			car.boostExtV = Database.getIns().gVar(RaceData.boostExtV);
		}
		if (!car.isCPU) {
			Database.getIns().getSound(1).play();
		}
		Map3D.curMap.removeResidentGraph(show);
		show.release();
	}

	@Override
	public void render3D(Graphics g) {
	}
}
