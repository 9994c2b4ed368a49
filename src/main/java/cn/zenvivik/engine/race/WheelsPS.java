/*
 * Renders a particle system tied to one car, only for the player's car and only when it is near
 * the view.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.ps.ParticleSystem;

public class WheelsPS extends PSGraph{
	public Matrix4f m=new Matrix4f();
	Car c;
	public WheelsPS(ParticleSystem particleSystem,Car c) {
		super(particleSystem);
		setFlag(2048, true);
		this.c=c;
	}

	@Override
	public void update(int time) {
		
	}

	@Override
	public void render3D(Graphics g) {
		// Skips CPU cars and cars that cheakOutView reports outside the 1000 range; inside the
		// tighter 500 range it also sets the engine's commonWheelsSwitch.
		if(c.isCPU||RaceEngine.curEngine.cheakOutView(c.curDistance, 1000,200))return;
		BillbordContorl.update(Map3D.curMap.camera, this, matrix);
			super.render3D(g);
		if(!RaceEngine.curEngine.cheakOutView(c.curDistance, 500,200)){
			RaceEngine.curEngine.commonWheelsSwitch=true;
		}
	}

}
