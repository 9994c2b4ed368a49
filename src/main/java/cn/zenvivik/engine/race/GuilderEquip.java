/*
 * Runs a one-time road pickup that any car can take. The constructor finds its road distance and
 * sideways offset and adds a particle display 30 units above the road. Each update hides the model
 * while props are hidden or while cheakOutView with 2500 reports it out of view. Otherwise it
 * spins the model by 10. The first car found in range raises guiderLev and resets guiderTime from
 * RaceData. It also removes the model and display from the map. No respawn exists, unlike the gold
 * bar and magnet.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;

public class GuilderEquip extends NativeObject {
	boolean isInit = false;

	public GuilderEquip(Graph g) {
		super(g);
		if (!isInit) {
			road = RaceEngine.curEngine.road.getRoadLine();
			RoadLineSegment rs = road.getRoadLineSegment(g.getX(), g.getZ());
			dis2Line = rs.distance;
			curDis = road.findDistance(rs.index, g.getX(), g.getZ());
			show = new EquipShowPS(RaceEngine.curEngine.commonEquipShow, curDis);
			show.pos.set(g.pos);
			show.pos.y = ((Vector3f) ((RoadLine) road).samplePoint[rs.index]).y + 30;
			Map3D.curMap.addResidentGraph(show);
			isInit = true;
		}
	}

	public RoadLine road;
	public float dis2Line;
	public float curDis;
	EquipShowPS show;

	public void update(int dt) {
		if (RaceData.getIsHidePropsAndAiCar() == 1) {
			graph.setFlag(4, true);
			return;
		} else {
			graph.setFlag(4, false);
		}
		if (!RaceEngine.curEngine.cheakOutView(curDis, 2500, 200)) {
			graph.setAngle(graph.getAngle() + 10f);
			graph.setFlag(4, false);
		} else {
			graph.setFlag(4, true);
		}
		Car[] cs = RaceEngine.curEngine.allCar;
		// Cars are tested in allCar order, and the method returns after the first match. So at
		// most one car collects per update.
		for (int i = 0; i < cs.length; i++) {
			Car car = cs[i];
			// Collection needs 3 m along the road and 1.5 m sideways, which is tighter sideways
			// than the gold bar's 2 m.
			if (FastMath.abs(car.curDistance - curDis) < RaceData.ONE_METER * 3
					&& FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER
							- dis2Line) < RaceData.ONE_METER * 1.5f) {
				car.guiderLev++;
				car.guiderTime = RaceData.getGuilderTime();
				Map3D.curMap.removeResidentGraph(graph);
				if (!car.isCPU) {
					Database.getIns().getSound(5).play();
				}
				Map3D.curMap.removeResidentGraph(show);
				show.release();
				return;
			}
		}
	}

	@Override
	public void render3D(Graphics g) {
	}
}
