/*
 * Draws one member of a graph group from Database.graphArray, chosen by global varId modulo the
 * group size, inside defaultGraph's pre- and post-transform. A sampling container can repeat it
 * through drawItem, which skips sequence positions past the group size. When drawn as an item, the
 * member's X and Z are set to zero so it sits at the item position, then restored.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 图符组图符,应该类似Mask
 *
 * @see ActorArrayGraph
 */

public class GraphGroupGraph extends ArrayItemGraph {
	public int graphGroupId;
	public Graph graph;
	public Graph defaultGraph;
	
	public GraphGroupGraph(){
		
	}
	
	public void preload() {
		int var = (int)Database.getIns().gVar(varId);
		// Registers resources for the group and the variable's current value.
		Database.getIns().addMouduleGroupRes((short)graphGroupId,(short)var);
	}
	
	public void drawItem(Graphics g, int posX, int posY, int curIndex, int seqIndex) {
		Array graphs = Database.getIns().graphArray.get(graphGroupId);
		// For example, a group of 3 skips seqIndex 3 and above.
		if (graphs.size == 0 || seqIndex >= graphs.size) {
			return;
		}
		super.drawItem(g, posX, posY, curIndex, seqIndex);
	}
	
	public void drawLocal(Graphics g){
		
		Array graphs = Database.getIns().graphArray.get(graphGroupId);
		
		if (graphs.size == 0) {
			return;
		}
		
		int var = (int)Database.getIns().gVar(varId);
		
		defaultGraph.preTransform(g);
		
		// Java's % keeps the sign, so a negative var gives a negative index.
		graph = (Graph) graphs.get(var % graphs.size);
		
		if(graph != null){
			// Calls update(0) on the member before every draw.
			graph.update(0);
			if(isdrawItems){
				float tmpX = graph.getX();
				float tmpY = graph.getZ();
				graph.setX(0.0f);
				// Zeroes the position temporarily so drawItem's translate alone decides where it
				// appears.
				graph.setZ(0.0f);
				graph.draw(g);
				graph.setX(tmpX);
				graph.setZ(tmpY);
			}else{
				graph.draw(g);
			}
		}
		
		defaultGraph.postTransform(g);
	}
	
	public int getType(){
		return 37;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeInt(graphGroupId);
		// defaultGraph writes its own record, which Graph.load reads back in readObject.
		defaultGraph.writeObject(dos);
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		graphGroupId = dis.readInt();
		defaultGraph = Graph.load(dis);
	}
	public Graph copy(){
		return null;
	}
}
