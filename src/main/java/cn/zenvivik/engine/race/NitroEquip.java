/*
 * Boost pad on the track with a bobbing arrow model above it. The constructor converts the pad's
 * position into road coordinates and places the arrow. Each update sets flags, bobs the arrow and
 * gives boost time to any car within range of those coordinates. Human cars get at least a
 * configured boost time and one sound per pass; CPU cars get a fixed 0.8.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;

public class NitroEquip extends NativeObject {
	GModel3D arrowModel = null;
	private static final float maxOffH = 50.0f;
	private static final float minOffH = 1.0f;
	private float arrowSpeed = 4.0f;
	boolean isInit = false;
	boolean isSpeedUp = false;

	public NitroEquip(Graph object) {
		super(object);
		// Lifts the pad one unit before its position is used to place the arrow.
		object.pos.y += 1;
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			RoadLineSegment rs = road.getRoadLineSegment(object.getX(),
					object.getZ());
			dis2Line = rs.distance;
			curDis = road
					.findDistance(rs.index, object.getX(), object.getZ());
			arrowModel = RaceData.getArrowGraph();
			arrowModel.set(object.pos.x, object.pos.y, object.pos.z);
			arrowModel.setAngle(object.getAngle());
			arrowModel.pos.y += 25.5f;
			Map3D.curMap.addResidentGraph(arrowModel);
			isInit = true;
		}
	}

	public RoadLine road;
	public float dis2Line;
	public float curDis;

	public void update(int interval) {
		// The view test at the end of update overwrites these flag settings on graph; only the
		// arrow keeps them.
		if (RaceData.getIsHidePropsAndAiCar() == 1) {
			graph.setFlag(4, true);
			if (arrowModel != null)
				arrowModel.setFlag(4, true);
		} else {
			graph.setFlag(4, false);
			if (arrowModel != null)
				arrowModel.setFlag(4, false);
		}
		updateArrowH();
		Car[] all = RaceEngine.curEngine.allCar;
		for (int i = 0; i < all.length; i++) {
			Car car = all[i];
			// The range is 4 metres along the road and 3 metres across.
			if (FastMath.abs(car.curDistance - curDis) < 4 * RaceData.ONE_METER
					&& (FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER
							- dis2Line) < 3 * RaceData.ONE_METER)) {
				if (!car.isCPU) {
					// isSpeedUp latches so the boost sound plays once per pass; any human car
					// outside the range clears it.
					if (!isSpeedUp) {
						isSpeedUp = true;
						RaceEngine.curEngine.boostSound.play();
					}
					// Raises boostTime to at least gVar(nitroEquipTime) * 0.01 and never lowers
					// it; a stored 150 gives 1.5.
					if (car.boostTime < Database.getIns().gVar(
							RaceData.nitroEquipTime) * 0.01f)
						car.boostTime = Database.getIns().gVar(
								RaceData.nitroEquipTime) * 0.01f;
					car.isNitroEquip = true;
				} else if (car.isCPU) {
					// CPU cars have boostTime set to 0.8 outright, even when it was higher.
					car.boostTime = 0.8f;
				}
			} else {
				if (!car.isCPU) {
					isSpeedUp = false;

				}
			}
		}
		if (!RaceEngine.curEngine.cheakOutView(curDis, 2500, 200)) {
			graph.setFlag(4, false);
		} else {
			graph.setFlag(4, true);
		}
	}

	public void updateArrowH() {
		if (arrowModel != null) {
			// Bounces the arrow between 1 and 50 units above the pad at 4 units per call: from an
			// offset of 49 it rises to 53, then is clamped to 50, reversed and drops to 46.
			if (arrowModel.pos.y - graph.pos.y >= maxOffH) {
				arrowModel.pos.y = maxOffH + graph.pos.y;
				arrowSpeed *= -1;
			} else if (arrowModel.pos.y - graph.pos.y <= minOffH) {
				arrowModel.pos.y = minOffH + graph.pos.y;
				arrowSpeed *= -1;
			}
			arrowModel.pos.y += arrowSpeed;
			arrowModel.set(arrowModel.pos.x, arrowModel.pos.y, arrowModel.pos.z);
		}
	}

	@Override
	public void render3D(Graphics g) {
	}
}
