/*
 * A flame effect attached to a car. Each draw rebuilds its matrix from the car's first part, so it
 * follows the car, and isL chooses the left or right side. It draws only while cheakOutView for
 * the car's distance returns false at the 1000 range, and it raises commonFireSwitch at the 500
 * range. update does nothing.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.ps.ParticleSystem;

public class FiringPS extends PSGraph {

	public Matrix4f m=new Matrix4f();
	boolean isL=false;
	Car c;
	
	public FiringPS(ParticleSystem ps,Car c,boolean isL) {
		super(ps);
		setFlag(2048, true);
		this.c=c;
		this.isL=isL;
	}

	public void update(int time) {


	}
	
	
	public void render3D(Graphics g) {
		
		if (!RaceEngine.curEngine.cheakOutView(c.curDistance, 1000, 200)) {
			
		matrix.loadIdentity();
		matrix.set(c.carParts[0].matrix);
		// The offset sits 6 units inside the car's X extent, 14 up, and 40 past its Z extent. With
		// carXMax 30, x is −24 on the left and +24 on the right.
		if(isL)matrix.translate(-(c.carXMax-6), 14, c.carZMax+40);
		else matrix.translate(c.carXMax-6, 14, c.carZMax+40);
		matrix.rotx(1.5707964f);
		matrix.scale(0.3f);
		BillbordContorl.update(Map3D.curMap.camera, this, matrix);
		super.render3D(g);
		
		if (!RaceEngine.curEngine.cheakOutView(c.curDistance, 500, 200)) {
			RaceEngine.curEngine.commonFireSwitch = true;
		}
		}
	}

}
