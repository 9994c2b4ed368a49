/*
 * Abstract engine that Map3D creates from its engine mode. Map3D calls init after loading, update
 * on each tick, and render before its own scene render.
 */
package cn.zenvivik.frame.graph3d;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.NativeObject;
import cn.zenvivik.graphics.Graphics;

public abstract class BaseEngine {

	public abstract void init();

	
	public abstract void update(float delta);
	
	public abstract void render(Graphics g);

	public abstract void release();
	
	public abstract NativeObject parserSpecialGraph(Graph g);
	
}
