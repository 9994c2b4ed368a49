/*
 * Shows a particle effect attached to a Missle's matrix, 20 units along z and turned a quarter
 * turn about x. It draws only when cheakOutView with 1000 passes on the missile's distance, and it
 * sets commonMesselSwitch when a check with 500 also passes.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Camera;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.ps.ParticleSystem;

public class MisselPS extends PSGraph {
	public MisselPS(ParticleSystem ps, Missle m) {
		super(ps);
		setFlag(2048, true);
		this.m = m;
	}

	Missle m;

	@Override
	public void update(int dt) {

	}

	@Override
	public void render3D(Graphics g) {
		if (!RaceEngine.curEngine.cheakOutView(m.curDis, 1000, 200)) {
			matrix.loadIdentity();
			matrix.set(m.matrix);
			matrix.translate(0, 0, 20);
			// quarter turn about x
			matrix.rotx(-1.5707964f);
			Camera cam = Map3D.curMap.camera;
			// This does not call BillbordContorl. Instead, the camera's up and right vectors are
			// passed through matrix.multT into the particle system's local camera vectors. They
			// are normalized so that only their direction is kept.
			matrix.multT(cam.up, ps.localCameraUp);
			matrix.multT(cam.right, ps.localCameraSide);
			ps.localCameraUp.normalizeLocal();
			ps.localCameraSide.normalizeLocal();
			super.render3D(g);
			if (!RaceEngine.curEngine.cheakOutView(m.curDis, 500, 200)) {
			RaceEngine.curEngine.commonMesselSwitch = true;
			}
		}
	}
}
