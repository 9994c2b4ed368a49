/*
 * A one-shot particle burst, such as the one DestroyItem.touchCar creates. Each update advances
 * the system by a fixed 1/30 second, whatever the time argument is. Once the system reports it is
 * not visible, the burst removes itself from the map's resident graphs and releases itself. It is
 * drawn as a camera-facing billboard 10 units above its position.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.PSGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.ps.ParticleSystem;

public class ExplosionPS extends PSGraph {

	Car car;

	public ExplosionPS(ParticleSystem ps,Car car) {
		super(ps);
		setFlag(2048, true);
		ps.repeat = false;
		
		this.car=car;
	}

	public void update(int time) {
		this.ps.update(0.033333335f);
		if(!ps.isVisible){
			Map3D.curMap.removeResidentGraph(this);
			release();
		}
	}

	public void render3D(Graphics g) {
		matrix.loadIdentity();
		matrix.setTranslate(pos.getX(),pos.getY()+10,pos.getZ());
		BillbordContorl.update(Map3D.curMap.camera, this ,matrix);
		super.render3D(g);
	}

}
