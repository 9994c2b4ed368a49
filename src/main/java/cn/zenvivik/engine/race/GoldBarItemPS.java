/*
 * Shows a looping particle marker for a gold bar, fixed at pos and tagged with the bar's road
 * distance. update does nothing. render3D draws it as a billboard only when props are shown and
 * cheakOutView with 1000 does not report it out of view. After drawing, it sets
 * commonGoldBarSwitch if a second check with 2500 also passes.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.ps.ParticleSystem;

public class GoldBarItemPS extends PSGraph {
	public GoldBarItemPS(ParticleSystem ps, float distance) {
		super(ps);
		setFlag(2048, true);
		ps.repeat = true;
		this.curDis = distance;
	}

	@Override
	public void update(int dt) {

	}
	public float curDis;
	@Override
	public void render3D(Graphics g) {
		if (RaceData.getIsHidePropsAndAiCar() == 1) {
			return;
		}
		if (!RaceEngine.curEngine.cheakOutView(curDis, 1000, 200)) {
			matrix.loadIdentity();
			matrix.setTranslate(pos.getX(), pos.getY(), pos.getZ());
			BillbordContorl.update(Map3D.curMap.camera, this, matrix);
			super.render3D(g);
			if (!RaceEngine.curEngine.cheakOutView(curDis, 2500, 200)) {
				RaceEngine.curEngine.commonGoldBarSwitch = true;
			}
		}
	}
}
