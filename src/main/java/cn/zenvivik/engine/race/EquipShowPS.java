/*
 * A looping particle effect at a fixed road distance. It is drawn as a billboard facing the
 * camera, and only when cheakOutView returns false for the 1000 range and database switch 42 is
 * on. When cheakOutView with the 2500 range also returns false, it raises the engine's
 * commonEquipShowSwitch. update does nothing, so nothing here moves the effect.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.ps.ParticleSystem;

public class EquipShowPS extends PSGraph {

	public float curDis;

	public EquipShowPS(ParticleSystem ps,float curDistance) {
		super(ps);
		this.setFlag(2048, true);
		ps.repeat = true;
		
		curDis = curDistance;
	}

	public void update(int time) {

	}

	public void render3D(Graphics g) {

		if (!RaceEngine.curEngine.cheakOutView(curDis, 1000, 200)) {
			
		

			if (Database.getIns().gSwitch[42]) {
				matrix.loadIdentity();
				matrix.setTranslate(pos.getX(),pos.getY(),pos.getZ());
				BillbordContorl.update(Map3D.curMap.camera, this, matrix);
				super.render3D(g);

				if (!RaceEngine.curEngine.cheakOutView(curDis, 2500, 200)) {
					RaceEngine.curEngine.commonEquipShowSwitch = true;
				}
			}
		}
	}

}
