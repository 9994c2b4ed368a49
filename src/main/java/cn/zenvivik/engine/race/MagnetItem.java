/*
 * Runs a magnet pickup on the road that only the player can take and that respawns. The
 * constructor finds its road distance and offset and adds a particle display at posY. While alive,
 * each update spins the model by 10 and checks the player within 3 m along the road and 2 m
 * sideways. touchItem marks it dead and sets Database gSwitch[RaceData.isCarFlyCold]. It also
 * spawns the gold burst on the car and releases the display. Unlike the gold bar, it does not call
 * addCurMapGoldBar.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;

public class MagnetItem extends NativeObject {
	float posY = 0;
	boolean isInit = false;
	boolean isDead = false;
	private int reliveCount = 0;

	public MagnetItem(Graph g) {
		super(g);
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			 rs = road.getRoadLineSegment(g.getX(), g.getZ());
			dis2Line = rs.distance;
			curDis = road.findDistance(rs.index, g.getX(), g.getZ());
			show = new EquipShowPS(RaceEngine.curEngine.commonEquipShow, curDis);
			show.pos.set(g.pos);
			posY = ((Vector3f) ((RoadLine) road).samplePoint[rs.index]).y + 30;
			show.pos.y = posY;
			
			Map3D.curMap.addResidentGraph(show);
			isInit = true;
		}
	}

	public RoadLine road;
	RoadLineSegment rs;
	public float dis2Line;
	public float curDis;
	EquipShowPS show;

	public void update(int dt) {
		// While props are hidden, nothing else runs, including the respawn count.
		if (RaceData.getIsHidePropsAndAiCar() == 1) {
			graph.setFlag(4, true);
			return;
		}
		if (!isDead) {
			graph.setAngle(graph.getAngle() + 10f);
			graph.setFlag(4, false);
		}
		if (isDead) {
			reliveCount++;
			// The magnet respawns on the 1601st update after pickup, with a new display, because
			// touchItem released the old one.
			if (reliveCount > 100 * 16) {
				isDead = false;
				reliveCount = 0;
				graph.setFlag(4, false);
				show = new EquipShowPS(RaceEngine.curEngine.commonEquipShow, curDis);
				show.pos.set(graph.pos);
				show.pos.y = posY;
				Map3D.curMap.addResidentGraph(show);
			}
			return;
		}
		Car car = RaceEngine.curEngine.player;
		if (FastMath.abs(car.curDistance - curDis) < RaceData.ONE_METER * 3
				&& FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER
						- dis2Line) < RaceData.ONE_METER * 2) {
			touchItem(car);
		}
	}

	public void touchItem(Car car) {
		isDead = true;
		graph.setFlag(4, true);
		Database.getIns().gSwitch[RaceData.isCarFlyCold] = true;
		if (!car.isCPU) {
			Database.getIns().getSound(1).play();
		}
		GoldEquipPS gps = new GoldEquipPS(Database.getIns().getPS(
				RaceData.goldParticleID).clone(), car);
		gps.pos.set(graph.pos);
		Map3D.curMap.addResidentGraph(gps);
		Map3D.curMap.removeResidentGraph(show);
		show.release();
	}

	@Override
	public void render3D(Graphics g) {
	}
}
