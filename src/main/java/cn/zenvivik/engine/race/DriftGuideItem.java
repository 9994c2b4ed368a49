/*
 * A hidden trigger on the road line that turns on the drift-guide switch in the database once the
 * player's car comes within 3 metres of it along the road. The graph is hidden at construction and
 * on every update, so the item is never drawn. After the first touch, isDead stays set and the
 * trigger does not fire again for this instance.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class DriftGuideItem extends NativeObject {
	static int gCount = 0;
	static int Fdis = 30;
	public static float angle = 0;
	public static Matrix4f matrix = new Matrix4f();

	boolean isInit = false;
	Vector3f firstPos = new Vector3f();
	 Vector3f nPos=new Vector3f();
	Vector3f speed=new Vector3f();

	boolean isxO = false;
	boolean isyO = false;
	boolean iszO = false;
	boolean isDead = false;
	Vector3f asp = new Vector3f();
	int frameindex=0;

	private int reliveCount = 0;
	public RoadLine road;
	public float dis2Line;
	public float curDis;

	public DriftGuideItem(Graph graph) {
		super(graph);
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			RoadLineSegment rs = road.getRoadLineSegment(graph.getX(),
					graph.getZ());
			dis2Line = rs.distance;

			curDis = road.findDistance(rs.index, graph.getX(), graph.getZ());
			System.out.println("----" + (int) graph.tileX + ",z="
					+ graph.getZ());
			firstPos = graph.getPos();
			graph.setFlag(4, true);
			isInit = true;
		}
	}

	@Override
	public void update(int time) {
		if (RaceData.getIsHidePropsAndAiCar() == 1) {
			graph.setFlag(4, true);
			return;
		}
		graph.setFlag(4, true);
		if (!isDead) {
			Car car = RaceEngine.curEngine.player;
			// Only distance along the road is tested, so any lateral position on the road triggers
			// it.
			if (FastMath.abs(car.curDistance - curDis)
					< 3.0f * RaceData.ONE_METER)
				touchItem(car);
		}
	}

	@Override
	public void render3D(Graphics g) {
	}

	public void touchItem(Car car) {

		isDead = true;
		graph.setFlag(4, true);

		// The switch is only ever set here, never cleared.
		Database.getIns().gSwitch[RaceData.isDriftGuideFlag] = true;
	}

}
