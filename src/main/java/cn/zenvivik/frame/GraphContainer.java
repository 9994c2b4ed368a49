/*
 * A rectangular graph holding an array of child graphs. It passes preload, load, update, drawing
 * and copying to each child in index order. v must be set by readObject or copyTo before any of
 * these run, since each loop reads v.length. Serialization writes the base graph data, a short
 * child count, then each child; reading rebuilds the children through Graph.load.
 */
package cn.zenvivik.frame;

import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class GraphContainer extends RectangularGraph {

	/**
	 * Shared counter that each copy increments; its value goes to getCopyName to name the copy.
	 */
	public static int count = 0;
	public Graph v[];

	public void preload() {
		int size = v.length;
		for ( int i = 0; i < size; i++ ) {
			Graph t = (Graph) get(i);
			t.preload();
		}
	}

	public Graph get(int id) {
		return v[id];
	}

	public void update(int time) {
		super.update(time);
		int size = v.length;
		for ( int i = 0; i < size; i++ ) {
			v[i].update(time);
		}
	};


	/**
	 * The base update receives only time, while every child receives all four arguments.
	 */
	public void updateItem(int curIndex, int seqIndex, int time, int count) {
		super.update(time);
		int size = v.length;
		for ( int i = 0; i < size; i++ ) {
			Graph t = (Graph) get(i);
			t.updateItem(curIndex, seqIndex, time, count);
		}
	}

	public void load() {
		int size = v.length;
		for ( int i = 0; i < size; i++ ) {
			Graph t = (Graph) get(i);
			t.load();
		}
	}

	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		
		int size = v.length;
		dos.writeShort(size);
		for ( int i = 0; i < size; i++ ) {
			Graph t = (Graph) get(i);
			// Prints each child's name to standard output as it is written.
			System.out.println("name:"+t.getName());
			if ( t.getName().equals("Image358") ) {
				System.out.println("name:"+t.getName());
			}			
			t.writeObject(dos);
		}
	}

	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		// The count is a signed short, so at most 32767 children round-trip.
		int size = dis.readShort();
		v = new Graph[size];
		for ( int i = 0; i < size; i++ ) {
			v[i] = Graph.load(dis);
		}
	}

	public int getType() {
		return 0;
	};

	public void drawLocalItem(Graphics g, int posX, int posY, int curIndex, int key) {
		int size = v.length;
		for ( int i = 0; i < size; i++ ) {
			Graph t = (Graph) get(i);
			t.drawItem(g, posX, posY, curIndex, key);
		}
	}

	public void drawLocal(Graphics g) {
		int size = v.length;
		for ( int i = 0; i < size; i++ ) {
			Graph t = (Graph) get(i);
			t.draw(g);
		}
	}

	public void copyTo(GraphContainer gc) {
		super.copyTo(gc);
		
		int size = v.length;
		gc.v = new Graph[size];
		for ( int i = 0; i < size; i++ ) {
			// Each child is copied, so the new container shares no Graph objects with this one.
			gc.v[i] = (Graph) get(i).copy();
		}
	}

	public Graph copy() {
		count++;
		GraphContainer gc = new GraphContainer();
		copyTo(gc);
		gc.setName(getCopyName(count));
		return gc;
	}
}
