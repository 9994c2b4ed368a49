/*
 * Draws a particle system at one side of a car's nose, placed every frame from the body matrix,
 * turned upright by -90° about X and billboarded to the camera. It draws only while the car passes
 * the engine's view check.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.ps.ParticleSystem;

/**
 * 
 * 车围绕车头的动画
 * 
 */
public class CarAroundPS extends PSGraph {

	public Matrix4f m = new Matrix4f();
	Car car;
	int postion = 0;

	public CarAroundPS(ParticleSystem ps, Car car, int postion) {
		super(ps);
		setFlag(2048, true);
		this.car = car;
		this.postion = postion;
	}

	@Override
	public void update(int time) {
	}

	@Override
	public void render3D(Graphics g) {
		if (!RaceEngine.curEngine.cheakOutView(car.curDistance, 1000, 200)) {
			matrix.loadIdentity();
			matrix.set(car.carParts[0].matrix);
			// A postion of 1 mirrors the offset to negative x; any other value uses the positive
			// side.
			if (postion == 1) {
				matrix.translate(-(car.carXMax + 18), 26, car.carZMax - 90);
			}else{
				matrix.translate(car.carXMax + 18, 26, car.carZMax - 90);
			}
			matrix.rotx(-(float) Math.PI * 0.5f);
			BillbordContorl.update(Map3D.curMap.camera, this, matrix);
			super.render3D(g);
			// Running the same check with 500 in place of 1000 also sets the engine's shared
			// commonCarAroundSwitch.
			if (!RaceEngine.curEngine.cheakOutView(car.curDistance, 500, 200)) {
				RaceEngine.curEngine.commonCarAroundSwitch = true;
			}
		}
	}
}
