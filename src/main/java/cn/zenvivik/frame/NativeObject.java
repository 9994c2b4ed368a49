/*
 * Abstract base that binds a Graph to an object that subclasses update and render.
 */
package cn.zenvivik.frame;

import cn.zenvivik.graphics.Graphics;

public abstract class NativeObject {
	public Graph graph;
	public abstract void update(int interval);
	public abstract void render3D(Graphics g);
	public  NativeObject(Graph graph){
		this.graph = graph;
	}
}
