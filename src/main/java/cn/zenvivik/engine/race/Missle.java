/*
 * Moves a fired missile along the road line by a fixed step per update. Its model sits at a
 * lateral offset from the centre line and trails a particle system, and each update tests it
 * against cars, destroyable items and barriers. A hit, or reaching the end of its range, removes
 * the model and trail from the map, and a hit also spawns an explosion. Position is kept as
 * distance along the road (curDis) plus lateral offset (dis2Line), the same coordinates cars and
 * items expose, so every collision check is a pair of plain distance comparisons.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;

public class Missle extends GModel3D {
	public RoadLine road;
	public float curDis;
	public float startDis;
	public float dis2Line;
	public int curIndex;
	public MisselPS ps;
	public float OverDis;
	/**
	 * Scratch vectors shared by every missile; they hold the current segment direction and its
	 * perpendicular only for the duration of one update call.
	 */
	static Vector3f tempVector0 = new Vector3f();
	static Vector3f tempVector1 = new Vector3f();
	public ExplosionPS eps;
	public Car car;

	/**
	 * Builds a missile that moves at once and may travel 300 metres before it expires; the trail
	 * is registered as a resident graph so it updates and draws with the map.
	 */
	public Missle(RoadLine r, float dis, float dis2, int index) {
		super(Database.getIns().getMesh(RaceData.missileMeshId));
		this.road = r;
		this.curDis = dis;
		this.startDis = dis;
		this.dis2Line = dis2;
		this.curIndex = index;
		ps = new MisselPS(RaceEngine.curEngine.commonMessel, this);
		Map3D.curMap.addResidentGraph(ps);
		OverDis = 300 * RaceData.ONE_METER;
		group = 6;
	}

	private int delayFrame = 0;

	/**
	 * Delayed variant: the model and trail keep flag 4 set until delayFrame updates have passed,
	 * and the range is 800 metres instead of 300.
	 */
	public Missle(RoadLine r, float dis, float dis2, int index, int delayFrame) {
		super(Database.getIns().getMesh(RaceData.missileMeshId));
		this.road = r;
		this.curDis = dis;
		this.startDis = dis;
		this.dis2Line = dis2;
		this.curIndex = index;
		ps = new MisselPS(RaceEngine.curEngine.commonMessel, this);
		setFlag(4, true);
		ps.setFlag(4, true);
		Map3D.curMap.addResidentGraph(ps);
		OverDis = 800 * RaceData.ONE_METER;
		group = 6;
		this.delayFrame = delayFrame;
	}

	public void setParent(Car car) {
		this.car = car;
	}

	public void update(int interval) {
		// During the delay each update only counts down; the missile does not move, and flag 4 is
		// cleared on both model and trail when the counter reaches zero.
		if (delayFrame > 0) {
			delayFrame--;
			if (delayFrame <= 0) {
				setFlag(4, false);
				ps.setFlag(4, false);
			}
		} else {
			// Speed is per call and ignores interval: each update advances 3 metres and deducts
			// the same from the remaining range, so 300 metres lasts 100 updates.
			curDis += 3 * RaceData.ONE_METER;
			OverDis -= 3 * RaceData.ONE_METER;
			if (OverDis <= 0) {
				Map3D.curMap.removeResidentGraph(this);
				Map3D.curMap.removeResidentGraph(ps);
				ps.release();
				return;
			}
			// Wraps past the finish onto the next lap; with a total of 1000 and curDis 1002 the
			// missile continues at 2.
			if (curDis > road.getTotalDistance()) {
				curDis -= road.getTotalDistance();
			}
			// Seeds the road's cached segment index with this missile's last one before the lookup
			// and reads it back afterwards, so samplePoint[curIndex] and [curIndex + 1] are the
			// ends of the segment holding curDis.
			road.currentDistanceIndex2 = curIndex;
			Vector3f vP = road.getRoadPoint(curDis);
			curIndex = road.currentDistanceIndex2;
			Vector3f spos = road.samplePoint[curIndex];
			Vector3f epos = road.samplePoint[curIndex + 1];
			tempVector0.x = epos.x - spos.x;
			tempVector0.z = epos.z - spos.z;
			// The perpendicular in the XZ plane is (-dz, 0, dx); for a segment heading (0, 0, 10)
			// it is (-10, 0, 0), normalised to (-1, 0, 0), so dis2Line = 5 shifts the point 5
			// units along -x.
			tempVector1.x = -tempVector0.z;
			tempVector1.y = 0;
			tempVector1.z = tempVector0.x;
			tempVector1.normalizeLocal();
			tempVector1.scaleLocal(dis2Line);
			vP.addLocal(tempVector1);
			vP.y += RaceData.ONE_METER * 2;
			set(vP);
			// Heading follows the segment: atan2(dx, dz) in degrees, negated and turned 180.
			setAngle(-FastMath.toDegrees(FastMath.atan2(tempVector0.x,
					tempVector0.z)) + 180);
			Car[] all = RaceEngine.curEngine.allCar;
			for (int i = 0; i < all.length; i++) {
				Car car = all[i];
				// Every car except the owner is a candidate, and all cars are when there is no
				// owner. A hit needs the car within 3 metres along the road and 2 metres across
				// it; the car's lateral distance is scaled by ONE_METER to match dis2Line.
				if (this.car == null || car != this.car) {
					if (FastMath.abs(car.curDistance - curDis) < 3
							* RaceData.ONE_METER
							&& FastMath
									.abs(car.distanceToRoadLine
											* RaceData.ONE_METER - dis2Line) < 2
									* RaceData.ONE_METER) {
						// The player is exempt while ShyCarSkill.isCross is set, and the missile
						// then flies on.
						if (car != RaceEngine.curEngine.player
								|| !ShyCarSkill.isCross) {
							car.block();
							Map3D.curMap.removeResidentGraph(this);
							Map3D.curMap.removeResidentGraph(ps);
							ps.release();
							if (!car.isCPU) {
								Database.getIns().getSound(0).play();
							}
							// RaceData.setIsHit is raised only when a human-owned missile lands.
							if (this.car != null) {
								if (!this.car.isCPU) {
									RaceData.setIsHit(true);
								}

								if (car.isCPU) {
									Database.getIns().getSound(0).play();
								}
							}
							// The explosion starts at the missile's position lifted 20 units; the
							// break stops at the first car hit.
							eps = new ExplosionPS(Database.getIns().getPS(
									RaceData.explosionParticleID).clone(), car);
							eps.pos.set(pos);
							eps.pos.y += 20;
							Map3D.curMap.addResidentGraph(eps);
							break;
						} else {
							Debug.debugZhou("玩家在幽灵车状态下被导弹击中无效");
						}
					}
				} else {
					if (this.car == car) {
						if (curDis > car.curDistance + 3 * RaceData.ONE_METER) {
						}
					}
				}
			}
			// Only missiles owned by a human car destroy items and barriers, within 3 metres along
			// the road and 3.5 metres across; dis2Line is compared directly on both sides. The
			// loop does not break, so every item in range is passed the owning car.
			if (this.car != null && !this.car.isCPU) {
				int size = RaceEngine.curEngine.destroyItemVector.size();
				for (int i = 0; i < size; i++) {
					DestroyItem tmpDestroyItem = (DestroyItem) RaceEngine.curEngine.destroyItemVector
							.get(i);
					if (!tmpDestroyItem.isDead) {
						if (FastMath.abs(tmpDestroyItem.curDis - curDis) < 3
								* RaceData.ONE_METER
								&& FastMath.abs(tmpDestroyItem.dis2Line
										- dis2Line) < 3.5f
										* RaceData.ONE_METER) {
							tmpDestroyItem.beDestroyed(car);
							Map3D.curMap.removeResidentGraph(this);
							Map3D.curMap.removeResidentGraph(ps);
							ps.release();
							eps = new ExplosionPS(Database.getIns().getPS(
									RaceData.explosionParticleID).clone(),
									this.car);
							eps.pos.set(pos);
							eps.pos.y += 20;
							Map3D.curMap.addResidentGraph(eps);
							Database.getIns().getSound(0).play();
						}
					}
				}

			}
			if (this.car != null && !this.car.isCPU) {
				int size = RaceEngine.curEngine.barrierItemVector.size();
				for (int i = 0; i < size; i++) {
					BarrierItem tmpBarrierItem = (BarrierItem) RaceEngine.curEngine.barrierItemVector
							.get(i);
					if (!tmpBarrierItem.isDead) {
						if (FastMath.abs(tmpBarrierItem.curDis - curDis) < 3
								* RaceData.ONE_METER
								&& FastMath.abs(tmpBarrierItem.dis2Line
										- dis2Line) < 3.5f
										* RaceData.ONE_METER) {
							tmpBarrierItem.beDestroyed(car);
							Map3D.curMap.removeResidentGraph(this);
							Map3D.curMap.removeResidentGraph(ps);
							ps.release();
							eps = new ExplosionPS(Database.getIns().getPS(
									RaceData.explosionParticleID).clone(),
									this.car);
							eps.pos.set(pos);
							eps.pos.y += 20;
							Map3D.curMap.addResidentGraph(eps);
							Database.getIns().getSound(0).play();
						}
					}
				}
			}
			// For owned missiles, flag 4 follows the engine's view test at 2500/200 and is
			// recomputed on each update.
			if (this.car != null) {
				if (!RaceEngine.curEngine.cheakOutView(curDis, 2500, 200)) {
					this.setFlag(4, false);
				} else {
					this.setFlag(4, true);
				}
			}
		}
	}

	/**
	 * Overload that copies a vector's components into the model position.
	 */
	public void set(Vector3f vP) {
		set(vP.x, vP.y, vP.z);
	}
}
