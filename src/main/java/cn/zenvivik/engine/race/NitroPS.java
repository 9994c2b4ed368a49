/*
 * Particle effect bound to a car; it has no per-frame update and draws only while the engine's
 * view test for the car's road distance fails.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Camera;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.ps.ParticleSystem;

public class NitroPS extends PSGraph {
	public Matrix4f m = new Matrix4f();
	Car c;

	public NitroPS(ParticleSystem ps, Car c) {
		super(ps);
		this.setFlag(2048, true);
		this.c = c;
	}

	public void update(int interval) {

	}

	@Override
	public void render3D(Graphics g) {
		if (!RaceEngine.curEngine.cheakOutView(c.curDistance, 1000, 200)) {
			// Orients the particles from m turned -90 degrees about x, maps the camera's up and
			// right into the system's local axes and normalises them.
			matrix.loadIdentity();
			matrix.set(m);
			matrix.rotx(-1.5707964f);
			Camera camera = Map3D.curMap.camera;
			matrix.multT(camera.up, ps.localCameraUp);
			matrix.multT(camera.right, ps.localCameraSide);
			ps.localCameraUp.normalizeLocal();
			ps.localCameraSide.normalizeLocal();
			super.render3D(g);
			// A tighter range of 500 also sets the engine's commonNitroSwitch.
			if(!RaceEngine.curEngine.cheakOutView(c.curDistance, 500, 200)){
				RaceEngine.curEngine.commonNitroSwitch = true;
			}
		}
	}
}
