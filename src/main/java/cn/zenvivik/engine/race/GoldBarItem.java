/*
 * Runs a gold bar pickup that sits on the race road and respawns after it is taken. The
 * constructor finds the bar's place on the road line and adds a looping particle display above it.
 * Each update spins the model with the shared rotation matrix, may pull the bar toward the player
 * while ShyCarSkill.isFlyGold is set, and tests the player for pickup. touchItem hides the model,
 * calls RaceData.addCurMapGoldBar, spawns a burst that follows the car and releases the display.
 * After enough updates in the dead state, update restores the bar at firstPos with a new display.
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

public class GoldBarItem extends NativeObject {
	/**
	 * angle and matrix are static, so every bar shares one spin. Each updateAngle call adds 0.1 to
	 * angle and rebuilds matrix as a y rotation by -angle.
	 */
	public static float angle = 0;
	public static Matrix4f matrix = new Matrix4f();
	static int gCount = 0;
	/**
	 * Pull range in meters; it is multiplied by RaceData.ONE_METER before it is compared with road
	 * distances.
	 */
	static int Fdis = 30;
	boolean isInit = false;
	boolean isDead = false;
	/**
	 * Counts update calls, not dt, while the bar is dead.
	 */
	private int reliveCount = 0;
	public boolean isFlay = false;
	Vector3f firstPos = new Vector3f();
	Vector3f nPos = new Vector3f();
	Vector3f speed = new Vector3f();
	boolean isxO = false;
	boolean isyO = false;
	boolean iszO = false;
	Vector3f asp = new Vector3f();
	/**
	 * Counts the updates spent in the pull; this caps how long a pull can last.
	 */
	int frameindex = 0;

	public static void updateAngle() {
		angle += 0.1f;
		matrix.loadIdentity();
		matrix.roty(-angle);
	}

	public GoldBarItem(Graph g) {
		super(g);
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			// The segment's distance is the bar's sideways offset from the road line. Pickup later
			// compares it with car.distanceToRoadLine scaled by ONE_METER.
			rs = road.getRoadLineSegment(g.getX(), g.getZ());
			dis2Line = rs.distance;
			curDis = road.findDistance(rs.index, g.getX(), g.getZ());
			firstPos.set(g.getPos());
			show = new GoldBarItemPS(RaceEngine.curEngine.commonGoldBar,
					curDis);
			show.pos.set(g.pos);
			// The display floats 30 units above the road sample point's height. posY is kept so a
			// respawn can place the new display at the same height.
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
	GoldBarItemPS show;

	public void update(int dt) {
		// While props are hidden, the method returns at once, so no pickup, pull or respawn
		// counting happens.
		if (RaceData.getIsHidePropsAndAiCar() == 1) {
			graph.setFlag(4, true);
			return;
		} else {
			if (!isDead) {
				graph.setFlag(4, false);
			}
		}
		if (isDead) {
			reliveCount++;
			// 100 * 16 means the bar respawns on the 1601st update after pickup.
			if (reliveCount > 100 * 16) {
				isDead = false;
				reliveCount = 0;
				isFlay = false;
				// Speed and frameindex are reset so the next pull starts from rest. The display is
				// made again because touchItem released the old one.
				speed = new Vector3f();
				frameindex = 0;
				graph.set(firstPos.x, firstPos.y, firstPos.z);
				graph.setFlag(4, false);
				show = new GoldBarItemPS(RaceEngine.curEngine.commonGoldBar,
						curDis);
				show.pos.set(graph.pos);
				show.pos.y = posY;
				Map3D.curMap.addResidentGraph(show);
			}
			return;
		} else {
			GModel3D m3d = (GModel3D) graph;
			// The shared spin is copied in before the bar's own position is set as the
			// translation, so the bar turns in place.
			m3d.matrix.set(matrix);
			m3d.matrix.setTranslate(m3d.pos.x, m3d.pos.y, m3d.pos.z);
			m3d.setRenderMatrix(m3d.matrix);
		}
		graph.setAngle(graph.getAngle() + 8f);
		nPos.set(((GModel3D) graph).pos);
		Car car = RaceEngine.curEngine.player;
		// The pull starts only when the bar is ahead of the player and within Fdis meters along
		// the road. With Fdis 30, a bar 20 m ahead is pulled, but a bar 20 m behind is not.
		if ((ShyCarSkill.isFlyGold && !isFlay)
				&& FastMath.abs(car.curDistance - curDis) < Fdis
						* RaceData.ONE_METER) {
			if (curDis > car.curDistance) {
				isFlay = true;
				asp = car.pos.subtract(nPos);
				asp.z = FastMath.abs(asp.x / (asp.z)) * 2;
			}
		}

		if (isFlay) {
			Map3D.curMap.removeResidentGraph(show);
			show.release();
			Vector3f tPos = car.pos;
			tPos.subtract(nPos);
			// Each pulled update adds 0.9 plus a tenth of car.speed on x and z, and 0.9 on y. With
			// car.speed 10, speed.x goes 1.9, then 3.8. Each axis is then clamped to the target,
			// so the bar never overshoots.
			speed.x += 0.9 + car.speed * 0.1;
			speed.z += 0.9 + car.speed * 0.1;
			speed.y += 0.9;
			if (nPos.x < tPos.x) {
				nPos.x += speed.x;
				if (nPos.x > tPos.x) {
					nPos.x = tPos.x;
				}
			}
			if (nPos.x > tPos.x) {
				nPos.x -= speed.x;
				if (nPos.x < tPos.x) {
					nPos.x = tPos.x;
				}
			}
			if (nPos.z < tPos.z) {
				nPos.z += speed.z;
				if (nPos.z > tPos.z) {
					nPos.z = tPos.z;
				}
			}
			if (nPos.z > tPos.z) {
				nPos.z -= speed.z;
				if (nPos.z < tPos.z) {
					nPos.z = tPos.z;
				}
			}

			// The bar aims 15 units above the car.
			if (nPos.y < tPos.y + 15) {
				nPos.y += speed.y;
				if (nPos.y > tPos.y + 15) {
					nPos.y = tPos.y + 15;
				}
			}
			if (nPos.y > tPos.y + 15) {
				nPos.y -= speed.y;
				if (nPos.y < tPos.y + 15) {
					nPos.y = tPos.y + 15;
				}
			}
			Vector3f sbv = tPos.subtract(nPos);
			// The pull ends at the latest when frameindex passes 1650 / car.speed. With speed 55
			// the limit is 30, so the 32nd pulled update collects it. It ends sooner if the bar
			// comes within carXMax on both x and z. At speed 0 the limit is infinite, so only
			// nearness ends the pull.
			if (frameindex++ > 1650f / car.speed
					|| (FastMath.abs(sbv.x) < car.carXMax && FastMath
							.abs(sbv.z) < car.carXMax)) {
				touchItem(car);
				return;
			}
			((GModel3D) (graph)).pos.set(nPos);
		}

		// Normal pickup needs the car within 3 m along the road and within 2 m sideways of the
		// bar.
		if (FastMath.abs(car.curDistance - curDis) < RaceData.ONE_METER * 3
				&& FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER
						- dis2Line) < RaceData.ONE_METER * 2) {
			touchItem(car);
		}
	}

	public void touchItem(Car car) {
		isDead = true;
		graph.setFlag(4, true);
		if (!car.isCPU) {
			Database.getIns().getSound(1).play();
		}
		RaceData.addCurMapGoldBar();

		// The burst uses a clone from Database and follows the car, not the bar.
		GoldEquipPS gps = new GoldEquipPS(Database.getIns().getPS(
				RaceData.goldParticleID).clone(), car);
		gps.pos.set(graph.pos);
		Map3D.curMap.addResidentGraph(gps);
		Map3D.curMap.removeResidentGraph(show);
		show.release();
	}

	float posY;

	@Override
	public void render3D(Graphics g) {
	}
}
