/*
 * Keeps every added graph in a list. Removal only sets flag 128, so entries stay and indices stay
 * stable. update advances graphs without flag 128, passing time*1000 truncated (0.016 becomes 16).
 * render adds graphs without flag 128 or flag 4 to the map.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.GraphPool;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import java.util.Vector;

public class RoadGraphPool extends GraphPool 
{
	public Vector all=new Vector();
	public Map3D map;
	public RoadGraphPool(Map3D map)
	{
		this.map=map;
	}
	public void add(Graph g) 
	{
		all.add(g);
	}

	public void reomove(Graph g) 
	{
		g.setFlag(128, true);
	}

	public void update(float time) 
	{
		int size=all.size();
		for(int i=0;i<size;i++)
		{
			Graph graph=(Graph)all.get(i);
			if(!graph.getFlag(128))
			{
				graph.update((int)(1000*time));
			}
		}
	}

	public void render(Graphics g) 
	{
		int size=all.size();
		for(int i=0;i<size;i++)
		{
			Graph graph=(Graph)all.get(i);
			if(!graph.getFlag(128)&&!graph.getFlag(4))
			{
				map.addGraph(graph);
			}
		}
	}
}
