/*
 * A conditional that walks the owner graph's bindGraph array. For each non-null slot it stores
 * that graph in engine.gGraph[graphId] and runs the TRUE branch; for each null slot it runs the
 * FALSE branch. All branching happens in doEvent, and block.next() is called once at the end.
 */
package cn.zenvivik.frame.event.graph;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.BaseIfElse;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class BindGraphIfElse extends BaseIfElse {

	public byte version = 0;
	/**
	 * Index into engine.gGraph, serialized as a short after the version byte.
	 */
	public short graphId = 0;

	public void writeInfo(Writer dos) throws IOException {
		dos.writeByte(version);
		dos.writeShort(graphId);
	}

	public void readInfo(Reader dis) throws IOException {
		version = dis.readByte();
		graphId = dis.readShort();
	}

	public BaseIfElse getCopy() {
		BindGraphIfElse event = new BindGraphIfElse();
		event.version = version;
		event.graphId = graphId;
		return event;
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			Graph bgs[] = g.bindGraph;
			if (bgs != null) {
				// Every slot triggers a branch. For slots [a, null, b], the code runs TRUE with a
				// stored, then FALSE, then TRUE with b stored, so b is left in gGraph[graphId].
				for (int i = 0; i < bgs.length; i++) {
					if (bgs[i] != null) {
						engine.gGraph[graphId] = bgs[i];
						TRUE.doEvent(engine, owner, block);
					} else {
						FALSE.doEvent(engine, owner, block);
					}
				}
			}
		}
		// Reached even when the owner has no graph or no bound array, in which case neither branch
		// runs.
		block.next();
	}

	/**
	 * BindGraph默认的情况下是do结果的
	 */
	public boolean handleEvent(Database engine, EventActor owner,
			EventGroup block) {
		return false;
	}

	public int getEventType() {
		return 106;
	}

}
