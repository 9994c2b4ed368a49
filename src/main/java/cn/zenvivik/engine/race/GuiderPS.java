/*
 * Shows a looping marker attached to a car's first part, drawn only when cheakOutView with 1000
 * passes. It is shifted sideways by the drift angle and sets commonGuiderSwitch when a check with
 * 500 also passes.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.ps.ParticleSystem;

public class GuiderPS extends PSGraph {
	public GuiderPS(ParticleSystem ps, Car car) {
		super(ps);
		setFlag(2048, true);
		ps.repeat = true;
		this.c = car;
	}

	public boolean isDrift;
	Car c;

	@Override
	public void update(int dt) {

	}
	
	@Override
	public void render3D(Graphics g) {
		if (!RaceEngine.curEngine.cheakOutView(c.curDistance, 1000, 200)) {
			matrix.loadIdentity();
			matrix.set(c.carParts[0].matrix);
			// When steerangle <= 0, x is -degrees(driftAngle) capped at 50, and z is 76 + 20 *
			// driftAngle. For driftAngle -0.5 this gives x ≈ 28.6 and z = 66. When steerangle > 0,
			// x is floored at -50 and z is 76 - 20 * driftAngle.
			if (c.steerangle <= 0) {
				if (-FastMath.toDegrees(c.driftAngle) > 50) {
					matrix.translate(50, 35, c.driftAngle * 20 + 76);
				} else {
					matrix.translate(-FastMath.toDegrees(c.driftAngle), 35,
							c.driftAngle * 20 + 76);
				}
			} else if (c.steerangle > 0) {
				if (-FastMath.toDegrees(c.driftAngle) < -50) {
					matrix.translate(-50, 35, 76 - c.driftAngle * 20);
				} else {
					matrix.translate(-FastMath.toDegrees(c.driftAngle), 35,
							76 - c.driftAngle * 20);
				}
			}

			// The marker is scaled to 0.3 before it is billboarded toward the camera.
			matrix.scale(0.3f);
			BillbordContorl.update(Map3D.curMap.camera, this, matrix);
			super.render3D(g);
			if (!RaceEngine.curEngine.cheakOutView(c.curDistance, 500, 200)) {
				RaceEngine.curEngine.commonGuiderSwitch = true;
			}
		}
	}
}
