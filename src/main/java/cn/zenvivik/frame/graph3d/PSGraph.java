/*
 * Puts a ParticleSystem into the Graph hierarchy. Every update advances the system by a fixed 1/30
 * step. render3D pushes the Graphics matrix, overwrites it with this graph's matrix, draws, and
 * pops it back. drawLocal instead rotates the current matrix about X and applies the default
 * render state before drawing.
 */
package cn.zenvivik.frame.graph3d;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.ps.ParticleSystem;

public class PSGraph extends Graph {

	public Matrix4f matrix = new Matrix4f();

	public ParticleSystem ps;

	public PSGraph(ParticleSystem ps) {
		this.ps = ps;
	}

	@Override
	public void render3D(Graphics g) {
		g.pushMatrix();

		Matrix4f camMatrix = g.getMatrix();
		camMatrix.set(matrix);

		ps.render(g);
		g.popMatrix();
	}

	public void release() {
		ps.reset();
	}

	@Override
	public void update(int stages) {
		super.update(stages);
		
		// The step ignores stages, which only goes to the base update.
		ps.update((float) 1/30);
	}

	@Override
	public void drawLocal(Graphics g) {

		g.getMatrix().rotx(-1.5707964F);
		
		g.applyRenderState(g.defaultState);
		
		ps.render(g);

	}

	@Override
	public void getBoundBox(short[] store) {
	}

	@Override
	public boolean isActionOver() {
		return false;
	}

	@Override
	public int getActionIndex() {
		return 0;
	}

	@Override
	public void changeAction(int index, boolean force) {
	}

	@Override
	public Graph copy() {
		return null;
	}

	@Override
	public int getType() {
		return 0;
	}
}
