/*
 * An obstacle placed beside the road that the player's car knocks away, slowing the car and adding
 * to the destroyed-obstacle count unless ignoreCount is set. The constructor fixes the item's
 * place on the road line, both along it and across it. update then tests the player against that
 * place, runs the knocked-away flight, and later respawns the item at its starting position and
 * angle. All items share one static spin matrix, which updateAngle advances.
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

public class DestroyItem extends NativeObject {
	static int gCount = 0;
	static int Fdis = 30;
	public static float angle = 0;
	public static Matrix4f matrix = new Matrix4f();

	private int reliveCount = 0;
	private Vector3f speedV = new Vector3f(0, 1, 0);
	private float speed = 0;
	private float speedMax = 0;
	private float speedY = 0;

	private boolean ignoreCount = false;

	boolean isInit = false;
	Vector3f firstPos = new Vector3f();
	float firstAngle = 0;

	boolean isxO = false;
	boolean isyO = false;
	boolean iszO = false;
	boolean isDead = false;
	Vector3f asp = new Vector3f();
	int frameindex = 0;

	public RoadLine road;
	public float dis2Line;
	public float curDis;
	

	public DestroyItem(Graph graph) {
		super(graph);
		// isInit is still false here, so the block runs and records curDis (distance along the
		// road line) and dis2Line (offset from that line) for the hit test in update.
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			RoadLineSegment rs = road.getRoadLineSegment(graph.getX(),
					graph.getZ());
			dis2Line = rs.distance;
			curDis = road.findDistance(rs.index, graph.getX(), graph.getZ());
			firstPos.set(graph.getPos());
			firstAngle = graph.getAngle();
			isInit = true;
		}
	}

	/**
	 * 设置是否影响道具计数
	 * 
	 * @param ignore
	 *            设置true不响应，默认false响应
	 */
	public void setIgnoreCount(boolean ignore) {
		this.ignoreCount = ignore;
	}

	@Override
	public void update(int time) {

		

		if(RaceData.getIsHidePropsAndAiCar() == 1){
			graph.setFlag(4, true);
			return;
		}
		if(!isDead){
			graph.setFlag(4, false);
		}

		// respawn at the original position after lying dead for a while
		if (isDead && speed <= 0) {
			reliveCount++;
			// A dead item that has stopped moving counts up one per update call and reappears on
			// the call after the 801st.
			if (reliveCount > 800) {
				isDead = false;
				 reliveCount = 0;
				speed=0;
				graph.set(firstPos.x,firstPos.y, firstPos.z);
				graph.setAngle(firstAngle);
				graph.setFlag(4, false);
			}

			return;
		}
		if (!isDead) {
			Car car = RaceEngine.curEngine.player;
			// The hit box is 3 metres along the road and 3.5 metres across. The car's
			// distanceToRoadLine is scaled by ONE_METER before it is compared with dis2Line. No
			// hit is tested while ShyCarSkill.isCross is set.
			if (!ShyCarSkill.isCross && FastMath.abs(car.curDistance - curDis)
					< 3 * RaceData.ONE_METER
					&& FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER
							- dis2Line) < RaceData.ONE_METER * 3.5f)
				touchCar(car);
		}
		if (speed > 0) {
			Vector3f realPos = new Vector3f(graph.getPos().x,
					graph.getPos().y, graph.getPos().z);
			// Each step is a fixed 75 ms and does not use the time argument. Gravity takes 4.9 ×
			// 0.075 = 0.3675 from speedY per step, so the launch value of 10 turns downward after
			// 28 steps.
			int i = 75;
			realPos.x += speedV.x * speed * (i / 1000f) * RaceData.ONE_METER;
			realPos.z += speedV.z * speed * (i / 1000f) * RaceData.ONE_METER;
			realPos.y += speedY * (i / 1000f) * RaceData.ONE_METER;
			speedY -= 4.9f * (i / 1000f);
			GModel3D m3d = (GModel3D) graph;
			m3d.matrix.set(matrix);
			m3d.matrix.setTranslate(m3d.pos.x, m3d.pos.y, m3d.pos.z);
			m3d.setRenderMatrix(m3d.matrix);
			// The spin is 10 degrees per step at full speed and shrinks as speed decays toward
			// speedMax × 0.9ⁿ.
			graph.setAngle(graph.getAngle() + 10 * speed / speedMax);
			graph.set(realPos.x,realPos.y,realPos.z);
			// Speed loses 10% per step. Starting at 20, it drops below 1 after 29 steps, and then
			// the item is hidden and the respawn countdown begins.
			speed *= 0.9f;
			if (speed < 1) {
				speed = 0;
				graph.setFlag(4, true);
			}
		}

		return;
	}

	@Override
	public void render3D(Graphics g) {
	}

	/**
	 * Called once per frame for all items: it adds 0.1 to the shared angle and rebuilds the matrix
	 * as a rotation about Z.
	 */
	public static void updateAngle() {
		angle += 0.1f;
		matrix.loadIdentity();
		matrix.rotz(-angle);
	}

	public void touchCar(Car car) {
		isDead = true;
		if (!ignoreCount)// 增加障碍道具计数
			RaceData.addCurDestroyCount();

		// The item takes on the car's heading and speed and gets an upward speed of 10. This
		// starts the flight in update.
		speedY = 10;
		speedV.set(car.speedV.x,car.speedV.y,car.speedV.z);
		speed = car.speed;
		speedMax = car.speed;
		// The car is slowed only when neither ShyCarSkill.isCarAround nor a positive guiderTime
		// applies. Its speed is multiplied by a percentage from the database, so 60 leaves 60% of
		// the speed.
		if(ShyCarSkill.isCarAround || RaceEngine.curEngine.player.guiderTime > 0){
		}else{
			car.speed = car.speed * Database.getIns().gVar(
					RaceData.deceleratePercentTouchBarrierOrDestroyItem)
					/ 100f;
		}
		

		ExplosionPS eps = new ExplosionPS(Database.getIns().getPS(
				RaceData.explosionParticleID).clone(), car);
		eps.pos.set(graph.pos);
		eps.pos.y+=20;
		Map3D.curMap.addResidentGraph(eps);

		Database.getIns().getSound(0).play();
	}

	/**
	 * The item is hidden with no flight. speed is still 0 unless it was touched, so the respawn
	 * countdown begins on the next update.
	 */
	public void beDestroyed(Car car) {
		isDead = true;
		graph.setFlag(4, true);
		if (!ignoreCount)// 增加障碍道具计数
			RaceData.addCurDestroyCount();
	}
}
