/*
 * An obstacle that the player car either hits, knocking it into a short flight and slowing the
 * car, or drives past, which counts as an escape in race type 4. Its road position is fixed in the
 * constructor, and its start position and angle are kept so it can be put back. update checks the
 * player car first, then moves a knocked obstacle, then counts toward its return once it has
 * stopped.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class BarrierItem extends NativeObject {
	static int gCount = 0;
	static int Fdis = 30;
	public static float angle = 0;
	public static Matrix4f matrix = new Matrix4f();
	boolean isInit = false;
	Vector3f firstPos = new Vector3f();
	float firstAngle = 0;
	Vector3f nPos = new Vector3f();
	boolean isxO = false;
	boolean isyO = false;
	boolean iszO = false;
	boolean isDead = false;
	Vector3f asp = new Vector3f();
	int frameindex = 0;
	private int reliveCount = 0;
	private Vector3f speedV = new Vector3f(0, 1, 0);// 方向
	private float speed = 0;// 速度
	private float speedMax = 0;
	private float speedY = 0;
	public RoadLine road;
	public float dis2Line;
	public float curDis;

	public BarrierItem(Graph graph) {
		super(graph);
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			RoadLineSegment rs = road.getRoadLineSegment(graph.getX(), graph.getZ());
			dis2Line = rs.distance;
			curDis = road.findDistance(rs.index, graph.getX(), graph.getZ());
			firstPos.set(graph.getPos());
			firstAngle = graph.getAngle();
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
			graph.setFlag(4, false);
		}
		// Respawn waits until any flight has ended (speed 0), then counts 1601 update calls before
		// restoring the start position and angle.
		if (isDead && speed <= 0) {
			reliveCount++;
			if (reliveCount > 1600) {
				isDead = false;
				reliveCount = 0;
				speed = 0;
				graph.set(firstPos.x, firstPos.y, firstPos.z);
				graph.setAngle(firstAngle);
				graph.setFlag(4, false);
			}
		} else {
			Car car = RaceEngine.curEngine.player;
			if (!isDead) {
				if (FastMath.abs(car.curDistance - curDis) < RaceData.ONE_METER * 3) {
					if (FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER - dis2Line) < RaceData.ONE_METER * 3.8f) {
						// While ShyCarSkill.isCross is set, a hit counts as passing through, so
						// the car is not slowed.
						if (!ShyCarSkill.isCross) {
							touchItem(car);
						} else {
							escapeItem(car);
						}
					}
				} else if ((car.curDistance - curDis) > RaceData.ONE_METER * 3
						&& (car.curDistance - curDis) < RaceData.ONE_METER * 5
						&& (FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER - dis2Line)) > RaceData.ONE_METER
								* 3.8f) {
					// A car 3 to 5 meters past the item and more than 3.8 meters to the side has
					// driven around it, which is also an escape.
					escapeItem(car);
				}
			}
			if (speed > 0) {
				Vector3f realPos = new Vector3f(graph.getPos().x, graph.getPos().y, graph.getPos().z);
				// fixed step in milliseconds, independent of the frame time
				int step = 75;
				realPos.x += speedV.x * speed * (step / 1000f) * RaceData.ONE_METER;
				realPos.z += speedV.z * speed * (step / 1000f) * RaceData.ONE_METER;
				realPos.y += speedY * (step / 1000f) * RaceData.ONE_METER;
				// Over the 0.075 s step, 4.9 per second takes 0.3675 off the upward speed each
				// update, starting from the 10 set in touchItem.
				speedY -= 4.9f * (step / 1000f);
				GModel3D m3d = (GModel3D) graph;
				// The static matrix shared by all barriers is copied in, then translated to the
				// position held before this step's move.
				m3d.matrix.set(matrix);
				m3d.matrix.setTranslate(m3d.pos.x, m3d.pos.y, m3d.pos.z);
				m3d.setRenderMatrix(m3d.matrix);
				// Spin starts at 10 per update at impact speed and shrinks in proportion as speed
				// decays.
				graph.setAngle(graph.getAngle() + 10 * speed / speedMax);
				graph.set(realPos.x, realPos.y, realPos.z);
				// Speed loses a tenth each update; from 20 it drops under 1 after 29 updates, when
				// the flight ends and flag 4 is set.
				speed *= 0.9f;
				if (speed < 1) {
					speed = 0;
					graph.setFlag(4, true);
				}
			}
		}
	}

	public void touchItem(Car car) {
		isDead = true;
		speedY = 10;
		speedV.set(car.speedV.x, car.speedV.y, car.speedV.z);
		speed = car.speed;
		speedMax = car.speed;
		// The car is slowed only when neither ShyCarSkill.isCarAround nor the player's guiderTime
		// is active; with the percent at 60, a speed of 30 drops to 18.
		if (!ShyCarSkill.isCarAround && RaceEngine.curEngine.player.guiderTime <= 0) {
			car.speed = car.speed
					* Database.getIns().gVar(RaceData.deceleratePercentTouchBarrierOrDestroyItem) / 100f;
			Database.getIns().getSound(0).play();
		}
	}

	public void beDestroyed(Car car) {
		isDead = true;
		graph.setFlag(4, true);
	}

	/**
	 * Marks the item spent with no flight and without setting flag 4, so the respawn count starts
	 * on the next update.
	 */
	public void escapeItem(Car car) {
		isDead = true;
		if (RaceData.getCurRaceType() == 4) {
			RaceData.addCurEscapeCount();
		}
	}
}
