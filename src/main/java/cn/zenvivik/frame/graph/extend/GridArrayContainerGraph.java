/*
 * Draws the container's contents, then copies each graph that graphArray selects from a Database
 * graph group and stores the copy at the same index in graphWipe.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Array;

/**
 * 格子数组容器
 * 
 * @see GraphContainer
 */
public class GridArrayContainerGraph extends GraphContainer {

	public int graphGroupId;
	public int[] graphArray;
	public Array graphWipe = new Array();
	
	public void drawLocal(Graphics g) {
		super.drawLocal(g);
		
		Array graphs = Database.getIns().graphArray.get(graphGroupId);
		
		for(int i = 0; i < graphArray.length ; i++){
			Graph graph = (Graph) graphs.get(graphArray[i]);
			// Runs on every draw, so graphWipe is refilled each frame; several graph types shown
			// here return null from copy.
			Graph drawGraph = graph.copy();
			
			graphWipe.set(i, drawGraph);
		}
		
		for (int j = 0, size = v.length; j < size; j++){
			
		}
	}
}
