/*
 * Event 82 checks the owner's graph against a second graph that a GraphData selector resolves from
 * the owner's graph. The result is false when either graph is missing. The whole record is the
 * GraphData's own serialized form.
 */
package cn.zenvivik.frame.event.collide;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.GraphData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class CollideGraph extends BaseIfElse{
	public GraphData data = new GraphData();
	public void writeInfo(Writer dos)throws IOException{
		data.writeObject(dos);
	}
	public void readInfo(Reader dis)throws IOException{
		data.readObject(dis);
	}
	public BaseIfElse getCopy(){
		CollideGraph event = new CollideGraph();
		// The copy shares this GraphData object instead of getting a new one, so changing the
		// selector through either event changes it for both.
		event.data=data;
		return event;
	}

	public boolean handleEvent(Database engine, EventActor owner,EventGroup group) {
		Graph g1=data.getResult(owner.graph);
		if(g1!=null){
			Graph cur = owner.graph;
			if(cur!=null){
				return cur.CollideGraph(g1);
			}
		}
		return false;
	}
	public int getEventType() {
		return 82;
	}		
}
