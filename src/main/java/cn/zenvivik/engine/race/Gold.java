/*
 * A gold pickup fixed on the road line. Each update spins it using the shared matrix that
 * updateAngle advances. The player collects it by driving through it, within 3 m along the road
 * and 2 m across. While ShyCarSkill.isFlyGold is set, a coin ahead of the car and within Fdis
 * metres instead flies toward the car until it is collected. touchGold removes it from the map,
 * adds to the map's gold total, and at times plays a sound and a particle burst.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class Gold extends NativeObject {
	public static float angle = 0;
	public static Matrix4f matrix = new Matrix4f();
	static int gCount = 0;
	static int Fdis = 30;

	boolean isInit = false;
	public boolean isFlay = false;
	Vector3f firstPos = new Vector3f();
	Vector3f nPos = new Vector3f();
	Vector3f speed = new Vector3f();

	boolean isxO = false;
	boolean isyO = false;
	boolean iszO = false;
	boolean isDead = false;
	Vector3f asp = new Vector3f();
	int frameindex = 0;

	public RoadLine road;
	public float dis2Line;
	public float curDis;

	public Gold(Graph graph) {
		super(graph);
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			RoadLineSegment rs = road.getRoadLineSegment(graph.getX(),
					graph.getZ());
			dis2Line = rs.distance;
			curDis = road.findDistance(rs.index, graph.getX(), graph.getZ());
			firstPos = graph.getPos();
			isInit = true;
		}
	}

	/**
	 * Called once per frame for all coins: it adds 0.1 to the shared angle and rotates about Y.
	 */
	public static void updateAngle() {
		angle += 0.1f;
		matrix.loadIdentity();
		matrix.roty(-angle);
	}

	@Override
	public void update(int time) {
		if (RaceData.getIsHidePropsAndAiCar() == 1) {
			graph.setFlag(4, true);
			return;
		}
		if (!isDead)
			graph.setFlag(4, false);

		if (isDead)
			return;

		GModel3D m3d = (GModel3D) graph;

		// The shared rotation, moved to this coin's own position, becomes its render matrix.
		m3d.matrix.set(matrix);
		m3d.matrix.setTranslate(m3d.pos.x, m3d.pos.y, m3d.pos.z);
		m3d.setRenderMatrix(m3d.matrix);
		graph.setAngle(graph.getAngle() + 10);
		nPos.set(m3d.pos);
		Car car = RaceEngine.curEngine.player;

		// gold magnet: start flying towards the player when close ahead of the car
		if (ShyCarSkill.isFlyGold && !isFlay
				&& FastMath.abs(car.curDistance - curDis)
				< Fdis * RaceData.ONE_METER && curDis > car.curDistance) {
			isFlay = true;
			asp = car.pos.subtract(nPos);
			asp.z = FastMath.abs(asp.x / asp.z) * 2;
		}

		if (isFlay) {

			Vector3f carPos = car.pos;
			Vector3f sbv = carPos.subtract(nPos);
			// Speed builds up each frame. With car.speed 50, each axis except y gains 5.9, so the
			// steps are 5.9, 11.8, 17.7 and so on.
			speed.x += 0.9 + car.speed * 0.1;
			speed.z += 0.9 + car.speed * 0.1;
			speed.y += 0.9;
			// Each axis steps toward the car and is clamped so it never passes it. The height
			// target is 15 units above the car.
			if (nPos.x < carPos.x) {
				nPos.x += speed.x;
				if (nPos.x > carPos.x) {
					nPos.x = carPos.x;
				}
			}
			if (nPos.x > carPos.x) {

				nPos.x -= speed.x;
				if (nPos.x < carPos.x) {
					nPos.x = carPos.x;
				}
			}
			if (nPos.z < carPos.z) {
				nPos.z += speed.z;
				if (nPos.z > carPos.z) {
					nPos.z = carPos.z;
				}
			}

			if (nPos.z > carPos.z) {
				nPos.z -= speed.z;
				if (nPos.z < carPos.z) {
					nPos.z = carPos.z;
				}
			}

			if (nPos.y < carPos.y + 15) {
				nPos.y += speed.y;
				if (nPos.y > carPos.y + 15) {
					nPos.y = carPos.y + 15;
				}
			}

			if (nPos.y > carPos.y + 15) {
				nPos.y -= speed.y;
				if (nPos.y < carPos.y + 15) {
					nPos.y = carPos.y + 15;
				}
			}

			sbv = carPos.subtract(nPos);

			// The coin is collected after more than 1650/car.speed flying frames, for example 33
			// at speed 50, or once it is within carXMax on both x and z. With a car speed of 0 the
			// float division gives infinity, so only the distance test can end the flight.
			if (frameindex++ > 1650.0f / car.speed
					|| (FastMath.abs(sbv.x) < car.carXMax && FastMath.abs(sbv.z) < car.carXMax)) {
				touchGold(car);
			} else {

				m3d.pos.set(nPos);
			}
			return;
		}

		// This is the normal drive-through pickup, reached only when the coin is not flying.
		if (!isFlay
				&& FastMath.abs(car.curDistance - curDis)
				< 3 * RaceData.ONE_METER

				&& FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER
						- dis2Line) < RaceData.ONE_METER * 2
		)
			touchGold(car);
		return;
	}

	@Override
	public void render3D(Graphics g) {
	}

	/**
	 * The sound and particle play only when Car.goldSoundNum is at least 5, and then the counter
	 * is reset to 0. This method never increases the counter.
	 */
	public void touchGold(Car car) {
		isDead = true;
		Map3D.curMap.removeDynamicGraph(graph);
		if(Car.goldSoundNum >= 5){
			Database.getIns().getSound(2).play();
			
			GoldEquipPS gps = new GoldEquipPS(Database.getIns().getPS(RaceData.goldParticleID).clone(), car);
			 gps.pos.set(graph.pos);
			 Map3D.curMap.addResidentGraph(gps);
			Car.goldSoundNum =0;
		}
		RaceData.addCurMapGold();

	}
}
