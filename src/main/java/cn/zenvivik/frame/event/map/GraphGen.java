/*
 * Spawns a copy of the graph chosen by graphData into the current map and returns the new graph to
 * SetGraph. It returns null when nothing resolves or no map is loaded.
 */
package cn.zenvivik.frame.event.map;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.set.SetGraph;

public class GraphGen extends SetGraph {

	public int getEventType() {
		return 79;
	}

	public SetGraph getCopyGraph() {
		GraphGen event = new GraphGen();
		return event;
	}

	public Graph getEventGraph(Graph graph) {
		Graph g = null;
		Graph needToAdd = graphData.getResult(graph);
		if (needToAdd != null) {
			Map map = Map.curMap;
			if (map != null) {
				g = needToAdd.copy();
				map.add(g);
			}
		}
		return g;
	}
}
