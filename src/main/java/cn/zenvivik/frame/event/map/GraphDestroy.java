/*
 * Schedules a graph for removal from the current map. GraphData resolves the target from the
 * owner's graph. If a target is found and not already flagged, isReadyDelete is set and the map
 * deactivates it by its m_shellID.
 */
package cn.zenvivik.frame.event.map;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.GraphData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class GraphDestroy extends Event
{
	public GraphData data = new GraphData();

	public int getEventType() {
		return 80;
	}
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		data.writeObject(dos);
	}

	public void readObject(Reader dis) throws IOException {
		data.readObject(dis);
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block)
	{
		Graph g = data.getResult(owner.graph);
		if(g != null)
		{
			Map map = Map.curMap;
			// The isReadyDelete flag stops a second destroy of the same graph from deactivating it
			// again.
			if(map != null && !g.isReadyDelete) {
				g.isReadyDelete = true;
				map.Deactivate(g.m_shellID);
			}
		}

		block.next();
	}

	public Event copy()
	{
		GraphDestroy event = new GraphDestroy();
		event.data = data;
		return event;
	}
}
