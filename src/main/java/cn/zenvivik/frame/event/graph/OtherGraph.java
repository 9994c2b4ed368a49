/*
 * Runs the wrapped branch with the owner temporarily retargeted to another graph. handleEvent
 * resolves the target through GraphData, relative to the current graph, and swaps both owner.graph
 * and owner.interSwitch to that target's values. doEvent saves both fields before delegating to
 * BaseIfElse.doEvent and restores them afterwards.
 */
package cn.zenvivik.frame.event.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.GraphData;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 在另一个Graph上执行事件
 */
public class OtherGraph extends BaseIfElse {

	/** graphdata */
	public GraphData data = new GraphData();

	public void writeInfo(Writer dos) throws IOException {
		data.writeObject(dos);
	}

	public void readInfo(Reader dis) throws IOException {
		data.readObject(dis);
	}

	public BaseIfElse getCopy() {
		OtherGraph event = new OtherGraph();
		// The copy shares the same GraphData object, so both instances resolve through it.
		event.data = data;
		return event;
	}

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		// handleEvent overwrites owner.graph and interSwitch when it finds a target. Restoring
		// them after super.doEvent keeps the events that follow acting on the original graph.
		Graph bakowner = owner.getGraph();
		boolean swh[]=owner.interSwitch;
		super.doEvent(engine, owner, block);
		owner.interSwitch=swh;
		owner.graph = bakowner;
	}

	public boolean handleEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = data.getResult(owner.graph);
		if (g != null) {
			owner.graph = g;
			owner.interSwitch = g.getInterSwitch();
			return true;
		}
		return false;
	}

	public int getEventType() {
		return 78;
	}

}
