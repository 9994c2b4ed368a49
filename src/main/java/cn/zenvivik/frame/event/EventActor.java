/*
 * Runtime object that owns a list of event pages, optional create and destroy pages, a graph and a
 * position. update runs every page on each call, and each page decides from its own conditions
 * whether to start. Pages can be shared through genNewEvent or deep-copied through copy, and the
 * actor can be written to a stream and rebuilt from one.
 */
package cn.zenvivik.frame.event;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class EventActor {
	
	public String name;
	public EventPage[] page;
	
	/**
	 * EventPage conditions index these seven local switches through their interSwitch byte.
	 */
	public boolean[] interSwitch = new boolean[7];	//交互Switch
	public EventPage createPage;		//Actor产生时执行
	public EventPage destroyPage;        //Actor消去时执行
	
	public Graph graph;
	public Transform2D tf;
	
	/**
	 * Starts with one empty page, so page is never null after construction.
	 */
	public EventActor(String _name){
		name = _name;
		page = new EventPage[1];
		page[0] = new EventPage();
		tf = new Transform2D();
	}
	
	public Graph getGraph() {
		return graph;
	}
	
	public void setGraph(Graph graph) {
		this.graph = graph;
	}
	
	public void setX(int x) {
		tf.position.x = x;
	}
	
	/**
	 * The y coordinate is kept in the transform's z component, and getY reads it back from there.
	 */
	public void setY(int y) {
		tf.position.z = y;
	}
	
	public int getX() {
		return (int)tf.position.x;
	}
	
	public int getY() {
		return (int)tf.position.z;
	}
	
	public void update(){
		for (int i = 0; i < page.length; i++) {
			page[i].doEvent(Database.getIns(), this);
		}
	}
	
	public EventActor(){
		this("");
	}
	
	/**
	 * Shares the page array and the create and destroy pages with this actor, so group state such
	 * as curEvent is shared as well; only the transform and the switches are copied.
	 */
	public EventActor genNewEvent(Graph graph){
		EventActor npc = new EventActor(name);
		npc.graph = graph;
		npc.tf.set(tf);
		npc.page = page;
		for (int i = 0; i < interSwitch.length; i++) {
			npc.interSwitch[i] = interSwitch[i];
		}
		npc.createPage = createPage;
		npc.destroyPage = destroyPage;
		return npc;
	}
	
	/**
	 * Four shorts filled in by the graph; all zero when no graph is attached.
	 */
	public short[] getBound() {
		short[] bound = new short[4];
		if (graph != null) {
			graph.getBoundBox(bound);
		}
		return bound;
	}
	
	/**
	 * Each page is deep-copied, so the copy gets its own run state.
	 */
	public EventActor copy(){
		EventActor npc = new EventActor(name);
		npc.graph = graph;
		npc.tf.set(tf);
		npc.page = new EventPage[page.length];
		for (int i = 0; i < page.length; i++) {
			npc.page[i] = page[i].copy();
		}
		return npc;
	}
	
	/**
	 * Position is written as shorts, so coordinates are cast to int and then cut to 16 bits. The
	 * create and destroy pages each follow a flag byte of 1, or a 0 is written when the page is
	 * absent.
	 */
	public void writeObject(Writer dos) throws IOException {
		dos.writeUTF(name);
		dos.writeShort((int)tf.position.x);
		dos.writeShort((int)tf.position.z);
		dos.writeByte(page.length);
		
		for (int i = 0; i < page.length; i++) {
			page[i].writeObject(dos);
		}
		
		if (createPage != null) {
			dos.writeByte(1);
			createPage.writeObject(dos);
		} else {
			dos.writeByte(0);
		}
		
		if (destroyPage != null) {
			dos.writeByte(1);
			destroyPage.writeObject(dos);
		} else {
			dos.writeByte(0);
		}
		
	}
	
	public void readObject(Reader dis) throws IOException {
		name = dis.readUTF();
		tf.position.x = dis.readShort();
		tf.position.z = dis.readShort();
		
		// The page count is read as one byte, matching writeByte in writeObject.
		page = new EventPage[dis.readByte()];
		for (int i = 0; i < page.length; i++) {
			page[i] = new EventPage();
			page[i].readObject(dis);
		}
		
		// A flag other than 1 leaves createPage as it was.
		int result = dis.readByte();
		if (result == 1) {
			createPage = new EventPage();
			createPage.readObject(dis);
		}
		if (dis.readByte() == 1) {
			destroyPage = new EventPage();
			destroyPage.readObject(dis);
		}
	}
	
	public String toString(){
		return name;
	}
}
