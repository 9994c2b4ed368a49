/*
 * A pickup on the track. When built, it finds its place on the road line, as a distance along it
 * and a side offset, and adds an EquipShowPS marker 30 units above the road sample. On each update
 * it spins and checks the player's car against those two distances. On contact it hides itself,
 * adds to the collect count, plays a sound for a non-CPU car, spawns gold particles and removes
 * the marker. It returns with a new marker once the dead counter passes 800.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class CollectItem extends NativeObject {
	static int gCount = 0;

	public CollectItem(Graph graph) {
		super(graph);
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			rs = road.getRoadLineSegment(graph.getX(), graph.getZ());
			// Side offset of the item from the road line, compared later with
			// car.distanceToRoadLine scaled by ONE_METER.
			dis2Line = rs.distance;
			curDis = road.findDistance(rs.index, graph.getX(), graph.getZ());

			firstPos = graph.getPos();
			isInit = true;
		}
		show = new EquipShowPS(RaceEngine.curEngine . commonEquipShow ,curDis);
		show.pos.set( graph.pos);
		// The marker height comes from the road sample at the segment index, not from the item's
		// own y.
		show.pos.y = road.samplePoint[rs.index].y +  30;
		Map3D.curMap.addResidentGraph (show);
	}

	public RoadLine road;
	RoadLineSegment rs;
	public float dis2Line, curDis;
	/** 是否浮起 */
	public boolean isFlay = false;
	Vector3f firstPos = new Vector3f();
	Vector3f nPos = new Vector3f();
	Vector3f speed = new Vector3f();
	boolean isxO = false;
	boolean isyO = false;
	boolean iszO = false;
	Vector3f asp = new Vector3f();
	int frameindex = 0;
	static int Fdis = 30;
	public static float angle = 0;
	public static Matrix4f matrix = new Matrix4f();
	EquipShowPS show;

	boolean isInit = false;
	boolean isDead = false;

	/**
	 * Static, so a single angle and matrix serve every item; each call adds 0.1 and rebuilds the Y
	 * rotation.
	 */
	static public void updateAngle() {
		angle += 0.1f;
		matrix.loadIdentity();
		matrix.roty(-angle);
	}

	private int reliveCount = 0;

	@Override
	public void update(int time) {
		// While the setting is 1, flag 4 is set and nothing else runs, so items neither spin nor
		// get collected.
		if (RaceData.getIsHidePropsAndAiCar() == 1) {
			graph.setFlag(4, true);
			return;
		}
		if (isDead != true) {
			graph.setAngle(graph.getAngle() + 10);
			graph.setFlag(4, false);
		}
		// Counts updates while dead; on the 801st one the item comes back with a new marker.
		if (isDead) {
			reliveCount++;
			if (reliveCount > 800) {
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
		// Contact means the car is within 3 meters along the road and 2 meters to the side; for
		// example, with curDis 1000, the car's curDistance must be strictly between 1000 -
		// 3*ONE_METER and 1000 + 3*ONE_METER.
		if (FastMath.abs(car.curDistance - curDis) < 3 * RaceData.ONE_METER) {
			if (FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER
					- dis2Line) < RaceData.ONE_METER * 2f) {
				touchItem(car);
			}
		}
	}

	@Override
	public void render3D(Graphics g) {
	}

	/**
	 * Marks the item dead first, so later updates take the relive branch and the car can't collect
	 * it twice.
	 */
	public void touchItem(Car car) {
		isDead = true;
		graph.setFlag(4, true);
		RaceData.addCurCollectCount();
		if (!car.isCPU) {
			Database.getIns().getSound(1).play();
		}
		GoldEquipPS gps = new GoldEquipPS(Database.getIns().getPS(
				RaceData.goldParticleID).clone (),car);
		gps.pos.set( graph.pos);
		Map3D.curMap.addResidentGraph (gps);
		Map3D.curMap.removeResidentGraph(show);
		show.release();
	}
}
