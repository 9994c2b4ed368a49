/*
 * Plays a one-shot pickup burst drawn at half scale, 10 units above the car it follows, facing the
 * camera. update steps the particles by a fixed 1/30 s whatever dt is. Once the system reports it
 * is no longer visible, update removes the burst from the map and releases it.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.ps.ParticleSystem;

public class GoldEquipPS extends PSGraph {
	public GoldEquipPS(ParticleSystem ps, Car c) {
		super(ps);
		setFlag(2048, true);
		ps.repeat = false;
		this.c = c;
	}

	Car c;

	@Override
	public void update(int dt) {
		ps.update(1f / 30);
		if (!ps.isVisible) {
			Map3D.curMap.removeResidentGraph(this);
			release();
		}
	}

	@Override
	public void render3D(Graphics g) {
		matrix.loadIdentity();
		matrix.setTranslate(c.pos.getX(), c.pos.getY() + 10, c.pos.getZ());
		matrix.scale(0.5f);
		BillbordContorl.update(Map3D.curMap.camera, this, matrix);
		super.render3D(g);
	}
}
