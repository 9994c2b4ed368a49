/*
 * A bomb placed on the road that stops the first car, other than the one that dropped it, to come
 * within 3 meters along the road and 2 meters sideways, then removes itself and shows an explosion
 * 20 units above its spot.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;

public class Bomb extends GModel3D {
	public Car car;
	public float curDis;
	public float dis2Line;
	public ExplosionPS ps;

	public Bomb(float curDis, float dis2Line) {
		super(Database.getIns().getMesh(RaceData.bombMeshID));
		this.curDis = curDis;
		this.dis2Line = dis2Line;
		group = 7;
	}

	@Override
	public void update(int time) {
		Car[] all = RaceEngine.curEngine.allCar;
		for (int i = 0; i < all.length; i++) {
			Car car = all[i];
			if (this.car != car) {
				if (FastMath.abs(car.curDistance - curDis) < RaceData.ONE_METER * 3) {
					if (FastMath.abs(car.distanceToRoadLine * RaceData.ONE_METER - dis2Line) < RaceData.ONE_METER * 2) {
						car.block(); 
						Map3D.curMap.removeResidentGraph(this);
						if (!car.isCPU) {
							Database.getIns().getSound(0).play();
						}
						ps = new ExplosionPS(Database.getIns().getPS(RaceData.explosionParticleID).clone(), car);
						ps.pos.set(pos);
						ps.pos.y+=20;
						Map3D.curMap.addResidentGraph(ps);
						// Stops at the first car hit, so one bomb never stops two cars.
						break;
					}
				}
			} else {
				if (this.car == car) {
					// The dropping car is immune until it is 3 meters past the bomb; then the
					// owner is cleared and it can be hit like any other car.
					if (car.curDistance - curDis >= RaceData.ONE_METER * 3) {
						this.car = null;
					}
				}
			}
		}

	}

	public void setParent(Car car) {
		this.car = car;
	}

	public void set(Vector3f v) {
		set(v.x, v.y, v.z);
	}
}
