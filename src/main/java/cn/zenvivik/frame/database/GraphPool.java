/*
 * Contract for a Graph collection: adding, removing, a per-step update with a delta, and
 * rendering.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.Graphics;

public abstract class GraphPool
{

	public abstract void add(Graph graph);

	public abstract void render(Graphics g);

	public abstract void reomove(Graph graph);

	public abstract void update(float delta);

}
