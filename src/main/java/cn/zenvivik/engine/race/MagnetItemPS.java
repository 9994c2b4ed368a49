/*
 * Shows a particle effect attached to a car's first part, pushed psZ along z, turned a quarter
 * turn about x, drawn at half scale and billboarded. It draws only when cheakOutView with 1000
 * passes, and it sets commonMagnetSwitch when a check with 500 also passes.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.ps.ParticleSystem;

public class MagnetItemPS extends PSGraph {
	public float psZ = 0;

	public MagnetItemPS(ParticleSystem ps, Car car) {
		super(ps);
		setFlag(2048, true);
		 // For example, carZMax 100 gives psZ = 40.
		 psZ = car.carZMax *0.5f- 10;
		this.c = car;
	}

	Car c;
	public Matrix4f m = new Matrix4f();

	@Override
	public void update(int dt) {
	}

	@Override
	public void render3D(Graphics g) {
		if (!RaceEngine.curEngine.cheakOutView(c.curDistance, 1000, 200)) {
			matrix.loadIdentity();
			matrix.set(c.carParts[0].matrix);
			matrix.translate(0, 0, psZ);
			// quarter turn about x
			matrix.rotx(-1.5707964f);
			matrix.scale(0.5f);
			BillbordContorl.update(Map3D.curMap.camera, this, matrix);
			super.render3D(g);
			if (!RaceEngine.curEngine.cheakOutView(c.curDistance, 500, 200)) {
				RaceEngine.curEngine.commonMagnetSwitch = true;
			}
		}
	}
}
