/*
 * Refers to a Graph directly or by a short id read from a stream. getGraph looks the id up once
 * through Map.curMap, caches the result in g and resets the id to -1.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class GraphObj
{
	public Graph g;
	public int graphId = -1;

	public Graph getGraph()
	{
		if (graphId != -1)
		{
			g = Map.curMap.getGraphByID(graphId);
			graphId = -1;
		}
		return g;
	}

	public void writeObject(Writer dos) throws IOException
	{

		dos.writeShort((short) graphId);

	}

	public void readObject(Reader dis) throws IOException
	{
		graphId = dis.readShort();

	}

}
