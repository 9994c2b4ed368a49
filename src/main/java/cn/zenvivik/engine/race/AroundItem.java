/*
 * A roadside pickup that spins in place and gives the player car a speed boost when driven over,
 * then waits a fixed number of updates before coming back. The constructor pins it to the road
 * line as an along-road and a sideways distance, which update compares with the player car each
 * frame. A marker effect floats above it while it can be collected.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;

public class AroundItem extends NativeObject {

	boolean isInit = false;
	boolean isDead = false;
	private int reliveCount = 0;
	public RoadLine road;
	RoadLineSegment rs;
	public float dis2Line;
	public float curDis;
	EquipShowPS show;

	public AroundItem(Graph graph) {
		super(graph);
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			// The nearest segment's distance becomes the sideways offset, and findDistance turns
			// the segment index and position into the along-road distance.
			rs = road.getRoadLineSegment(graph.getX(), graph.getZ());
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
		if (RaceData.getIsHidePropsAndAiCar() == 1) {
			graph.setFlag(4, true);
			return;
		}
		if (!isDead) {
			graph.setAngle(graph.getAngle() + 10);
			graph.setFlag(4, false);
		}
		if (isDead) {
			reliveCount++;
			// Counts update calls, not elapsed time: the item returns on the 1601st call, with a
			// new marker.
			if (reliveCount > 1600) {
				isDead = false;
				reliveCount = 0;
				graph.setFlag(4, false);
				show = new EquipShowPS(RaceEngine.curEngine.commonEquipShow, curDis);
				show.pos.set(graph.pos);
				((Vector3f) show.pos).y = ((Vector3f) road.samplePoint[rs.index]).y + 30;
				Map3D.curMap.addResidentGraph(show);
			}
		} else {
			Car car = RaceEngine.curEngine.player;
			// distanceToRoadLine is scaled by ONE_METER first, so a touch needs the car within 3
			// meters along the road and 2 meters sideways.
			if (FastMath.abs(car.curDistance - curDis) < RaceData.ONE_METER * 3
					&& FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER - dis2Line) < RaceData.ONE_METER * 2) {
				touchItem(car);
			}
		}
	}

	public void touchItem(Car car) {
		isDead = true;
		graph.setFlag(4, true);
		Database.getIns().gSwitch[RaceData.isCarAround] = true;
		// Boost values are only raised: with carAroundTime at 200 the boost time becomes at least
		// 5, and a longer boost already running is kept.
		if (car.boostTime < Database.getIns().gVar(RaceData.carAroundTime) * 0.025f) {
			car.boostTime = Database.getIns().gVar(RaceData.carAroundTime) * 0.025f;
		}
		if (car.boostExtV < Database.getIns().gVar(RaceData.boostExtV)) {
			car.boostExtV = Database.getIns().gVar(RaceData.boostExtV);
		}
		if (!car.isCPU) {
			Database.getIns().getSound(1).play();
		}
		Map3D.curMap.removeResidentGraph(show);
		show.release();
	}
}
