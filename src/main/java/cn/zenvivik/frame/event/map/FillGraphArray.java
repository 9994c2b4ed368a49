/*
 * Moves matching graphs out of the current map's actor table into a numbered graph array. doEvent
 * clears the target Array, then scans every slot of Map.curMap.actor and checks each graph against
 * the filter chosen by conditionType. Each graph that matches is added to the array, has its
 * m_actorID set to -1 and has its slot nulled, so it ends up in the array instead of the map.
 * Fields are serialized in a fixed order that readObject mirrors; the leading event type byte is
 * written but not read back here.
 */
package cn.zenvivik.frame.event.map;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.graph.Actor;
import cn.zenvivik.frame.graph.ImageGraph;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;

public class FillGraphArray extends Event {
	/**
	 * Filter selectors for conditionType. conditionVar is the value compared against, except with
	 * IndexType, which ignores it and takes graphs whose body definition is dynamic.
	 */
	public static final byte	IndexType		= 0;
	public static final byte	AnimationType	= 1;
	public static final byte	ImageType		= 2;
	public static final byte	GroupType		= 3;

	public static final byte	DynBodyType		= 0;

	public byte					conditionType	= 0;
	public short				conditionVar	= 0;
	public static final byte	CopyType		= 1;
	public static final byte	CutType			= 2;
	public byte					setType			= 0;
	public short				graphDesArrayID	= 0;

	public String				aniName;
	public String				imageName;
	public String				graphArrayName;

	public int getEventType() {
		return 88;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(conditionType);
		dos.writeShort(conditionVar);
		dos.writeByte(setType);
		dos.writeShort(graphDesArrayID);
	}

	public void readObject(Reader dis) throws IOException {
		conditionType = dis.readByte();
		conditionVar = dis.readShort();
		setType = dis.readByte();
		graphDesArrayID = dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Map curMap = Map.curMap;
		if (curMap != null) {
			Array gArray = engine.graphArray.get(graphDesArrayID);
			// Clearing first means each run replaces the array's contents; if nothing matches, the
			// array is left empty.
			gArray.clear();
			switch (conditionType) {
				case IndexType:
					for (int i = 0; i < curMap.actor.length; i++) {
						Graph graph = curMap.actor[i];
						if (graph != null) {
							BodyDef def = graph.getBodydef();
							// body type 2: dynamic body
							if (def != null && def.type == BodyType.DYNAMIC) {
								gArray.add(graph);
								// Detach the graph from the map: -1 marks it as having no actor
								// slot, and the nulled slot is skipped by the null check on the
								// next run.
								graph.m_actorID = -1;
								curMap.actor[i] = null;
							}
						}
					}
					break;
				case AnimationType:
					for (int i = 0; i < curMap.actor.length; i++) {
						Graph graph = curMap.actor[i];
						if (graph != null) {
							// The getType() test runs before the cast, so only graphs reporting
							// type 1 are cast to Actor; with conditionVar 5, an Actor whose aniRes
							// is 5 is taken.
							if ((graph.getType() == 1) && ((Actor) graph).aniRes == conditionVar) {
								gArray.add(graph);
								graph.m_actorID = -1;
								curMap.actor[i] = null;
							}
						}
					}
					break;
				case ImageType:
					for (int i = 0; i < curMap.actor.length; i++) {
						Graph graph = curMap.actor[i];
						if (graph != null) {
							if ((graph.getType() == 2) && ((ImageGraph) graph).imageId == conditionVar) {
								gArray.add(graph);
								graph.m_actorID = -1;
								curMap.actor[i] = null;
							}
						}
					}
					break;
				case GroupType:
					for (int i = 0; i < curMap.actor.length; i++) {
						Graph graph = curMap.actor[i];
						if (graph != null) {
							if (graph.group == conditionVar) {
								gArray.add(graph);
								graph.m_actorID = -1;
								curMap.actor[i] = null;
							}
						}
					}
					break;
			}
		}
		// Runs whether or not a map is loaded, so the event group always moves on.
		block.next();
	}

	public Event copy() {
		FillGraphArray fga = new FillGraphArray();
		fga.conditionType = conditionType;
		fga.conditionVar = conditionVar;
		fga.setType = setType;
		fga.graphDesArrayID = graphDesArrayID;
		// The three name strings are only carried over by copy(); writeObject and readObject leave
		// them out of the stream.
		fga.aniName = aniName;
		fga.imageName = imageName;
		fga.graphArrayName = graphArrayName;
		return fga;
	}
}
