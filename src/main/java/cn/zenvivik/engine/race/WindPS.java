/*
 * Particle-system graph that draws a wind effect beside one car, set to the left or right side by
 * isL. Each render3D rebuilds its matrix from the car's first part, offsets it sideways past the
 * car's X extent, then billboards it toward the map camera before drawing; update does nothing.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.ps.ParticleSystem;

public class WindPS extends PSGraph {

	boolean isL=false;
	Car car;
	public WindPS(ParticleSystem ps, Car car,boolean isL) {
		super(ps);
		this.setFlag(2048, true);
		ps.repeat = true;
		this.car = car;
		this.isL=isL;
	}

	public void update(int delta) {

	}
	
	public void render3D(Graphics g) {
		if(!RaceEngine.curEngine.cheakOutView(car.curDistance, 1000, 200)){
		matrix.loadIdentity();
		matrix.set(car.carParts[0].matrix);
		if(isL){
			// The X offset mirrors by side. For example, a carXMax of 40 gives -55 on the left and
			// +55 on the right. Both sides share the same height and Z offset.
			matrix.translate(-(car.carXMax+15F), 20, car.carZMax-60F);		
		}else{
			matrix.translate(+car.carXMax+15F, 20, car.carZMax-60F);		
		}
		matrix.scale(0.2F);
		matrix.rotx(-(float)Math.PI / 2);
		BillbordContorl.update(Map3D.curMap.camera, this,
				matrix);
			super.render3D(g);	
			// A second, tighter check with 500 instead of 1000 sets the engine-wide
			// commonWindSwitch; this class never clears it.
			if(!RaceEngine.curEngine.cheakOutView(car.curDistance, 500, 200)){
				RaceEngine.curEngine.commonWindSwitch=true;
				
			}
		}
			}

}
