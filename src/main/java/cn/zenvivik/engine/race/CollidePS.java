/*
 * Draws the player car's particle effect from a matrix m that the caller sets. It is turned -90°
 * about X and tilted 45° about Z when a drift flag is set. The camera's up and right axes are
 * mapped into the system's local frame so the particles face the camera. CPU cars never draw it.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Camera;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.ps.ParticleSystem;

/**
 * 刹车粒子
 * 
 */
public class CollidePS extends PSGraph {
	public Matrix4f m = new Matrix4f();
	Car car;

	public CollidePS(ParticleSystem ps, Car car) {
		super(ps);
		setFlag(2048, true);
		this.car = car;
	}

	@Override
	public void update(int time) {
	}

	/**
	 * The caller sets these; when both are true, the two Z tilts cancel out.
	 */
	public boolean isDritfL = false;
	public boolean isDritfR = false;

	@Override
	public void render3D(Graphics g) {
		if (car.isCPU)
			return;
		if (!RaceEngine.curEngine.cheakOutView(car.curDistance, 1000, 200)) {
			matrix.loadIdentity();
			matrix.set(m);
			matrix.rotx(-(float) Math.PI * 0.5f);
			if (isDritfL)
				matrix.rotz(-(float) Math.PI * 0.25f);
			if (isDritfR)
				matrix.rotz((float) Math.PI * 0.25f);
			Camera camera = Map3D.curMap.camera;

			// The camera axes go through matrix by multT and are then normalized, so any scale in
			// matrix doesn't change their length.
			matrix.multT(camera.up, ps.localCameraUp);
			matrix.multT(camera.right, ps.localCameraSide);

			ps.localCameraUp.normalizeLocal();
			ps.localCameraSide.normalizeLocal();
			super.render3D(g);
			// The same check with 500 in place of 1000 sets the engine's commonCoilldeSwitch.
			if (!RaceEngine.curEngine.cheakOutView(car.curDistance, 500, 200)) {
				RaceEngine.curEngine.commonCoilldeSwitch = true;
			}
		}
	}
}
