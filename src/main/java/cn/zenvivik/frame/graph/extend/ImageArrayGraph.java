/*
 * Draws one image from a Database image array, chosen by the value of a Database variable, through
 * a nested ImageGraph whose imageId is replaced before each draw; save and load add the array id
 * and the nested graph.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph.ImageGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class ImageArrayGraph extends ArrayItemGraph{
	
	public int imageArray=0;
	public ImageGraph graph;
	
	@Override
	public Graph copy() {
		return null;
	}
	
	@Override
	public void drawLocal(Graphics g) {
		Array imgs=Database.getIns().imgArray.get(imageArray);
		int var=(int) Database.getIns().gVar(varId);
		// -1 draws nothing, and other values wrap by the array size; e.g. 7 in a 5-image array
		// picks image 2.
		if(var!=-1){
			graph.imageId=(Short) imgs.get(var%imgs.size);
			graph.draw(g);
		}
	}
	@Override
	public int getType() {
		return 25;
	}
	
	@Override
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeInt(imageArray);
		graph.writeObject(dos);
	}
	
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		imageArray=dis.readInt();
		// graph is set only here, so drawLocal needs readObject to have run first.
		graph=(ImageGraph) Graph.load(dis);
	}

}
