/*
 * Shows one string chosen from a string array by the value of the inherited variable varId.
 * drawLocal sets the inner TextGraph's string id to that entry and draws it. The inner graph is
 * serialized as a nested element after the array id.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph.TextGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 元素类型：StringArray
 */
public class StringArrayGraph extends ArrayItemGraph
{
	public TextGraph graph;
	public int stringArray = 0;
	
	@Override
	public void drawLocal(Graphics g) 
	{
		Array texts = Database.getIns().stringArray.get(stringArray);
		int index = (int) Database.getIns().gVar(varId);
		// Adding the size once wraps indices from -size upward: with size 3, index -1 gives 2 and
		// index 4 gives 1.
		index = (index + texts.size) % texts.size;
		Number num = (Number)texts.get(index);
		// Entries are read as Number and narrowed to a short string id.
		graph.stringId = num.shortValue();
		graph.draw(g);
	}

	@Override
	public int getType() 
	{
		return 31;
	}
	
	@Override
	public void writeObject(Writer dos) throws IOException 
	{
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeInt(this.stringArray);
		// The nested text graph follows the array id and is read back with Graph.load.
		this.graph.writeObject(dos);
	}
	
	@Override
	public void readObject(Reader dis) throws IOException 
	{
		super.readObject(dis);
		this.stringArray = dis.readInt();
		this.graph = (TextGraph)Graph.load(dis);
	}

	@Override
	public Graph copy() 
	{
		return null;
	}
}
