/*
 * A particle effect that follows a car, placed from the body matrix at half scale, either high at
 * one end or low at the other depending on isCarBody. It is billboarded to the camera and drawn
 * only while the car passes the view check. The tighter check raises commonCrossSwitch.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.ps.ParticleSystem;

/**
 * 穿越车身
 * 
 */
public class CrossCarPS extends PSGraph {
	public CrossCarPS(ParticleSystem ps, Car car, boolean isCarBody) {
		super(ps);
		setFlag(2048, true);
		// Sets repeat on the given system object itself, so any other holder of that same object
		// sees the change.
		ps.repeat = true;
		this.car = car;
		this.isCarBody = isCarBody;
	}

	boolean isCarBody = true;
	Car car;

	@Override
	public void update(int time) {
	}

	@Override
	public void render3D(Graphics g) {
		if (!RaceEngine.curEngine.cheakOutView(car.curDistance, 1000, 200)) {
			matrix.loadIdentity();
			matrix.set(car.carParts[0].matrix);
			matrix.scale(0.5f);
			// True puts the effect at (0,60,70) after the half scale; false puts it at (0,10,-50).
			if (isCarBody) {
				matrix.translate(0, 60, 70);
			} else {
				matrix.translate(0, 10, -50);
			}
			BillbordContorl.update(Map3D.curMap.camera, this, matrix);
			super.render3D(g);
			if (!RaceEngine.curEngine.cheakOutView(car.curDistance, 500, 200)) {
				RaceEngine.curEngine.commonCrossSwitch = true;
			}
		}
	}
}
