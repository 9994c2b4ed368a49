/*
 * A looping particle effect laid flat at a fixed place on the road. It draws only while
 * RaceEngine.cheakOutView returns false for the wider 1000 range. When the 500 test also returns
 * false, it raises the engine's commonEquipShowBSwitch. update does nothing.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.ps.ParticleSystem;

public class EquipShowBPS extends PSGraph {

	public float curDis;

	public EquipShowBPS(ParticleSystem ps,float curDistance) {
		super(ps);
		this.setFlag(2048, true);
		ps.repeat = true;
		
		curDis = curDistance;
	}

	public void update(int time) {

	}

	public void render3D(Graphics g) {
		
		if (!RaceEngine.curEngine.cheakOutView(curDis, 1000, 200)) {
			
			matrix.loadIdentity();
			matrix.setTranslate(pos.getX(),pos.getY(),pos.getZ());
			// A quarter turn (π/2) about X, applied after the translation, lays the effect flat.
			matrix.rotx(1.5707964f);
			
			super.render3D(g);
			
			if (!RaceEngine.curEngine.cheakOutView(curDis, 500, 200)) {
				RaceEngine.curEngine.commonEquipShowBSwitch = true;
			}
		}
	}

}
