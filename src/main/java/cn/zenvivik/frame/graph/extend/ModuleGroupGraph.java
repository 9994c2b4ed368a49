/*
 * Shows one module chosen from a module group list. The index is the value of the inherited
 * variable varId. drawLocal wraps that index into the list, writes the module id it finds into the
 * inner ModuleGraph, and draws that graph. The inner graph is serialized as a nested element after
 * the group id, and update is forwarded to it.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 组件组元素
 */
public class ModuleGroupGraph extends ArrayItemGraph
{
	public int moduleGroupId;
	/**
	 * Inner graph whose moduleId is overwritten on each drawLocal before it is drawn.
	 */
	public ModuleGraph graph;

	@Override
	public void update(int time) 
	{
		super.update(time);
		graph.update(time);		
	}
	
	@Override
	public void preload() 
	{
		// Index is the value of the inherited variable varId, wrapped as drawLocal wraps it.
		Array graphs = Database.getIns().moduleGroup.get(moduleGroupId);
		int index = (int) Database.getIns().gVar(varId);
		// With an empty list the index is passed on unwrapped.
		if (graphs.size > 0)
			index = (index % graphs.size + graphs.size) % graphs.size;
		Database.getIns().addMouduleGroupRes((short) moduleGroupId, (short) index);
	}

	@Override
	public void drawLocal(Graphics g) 
	{
		Array graphs = Database.getIns().moduleGroup.get(moduleGroupId);
		int index = (int) Database.getIns().gVar(varId);
		
		// Double modulo maps any int into range: with size 4, index -1 gives 3 and index 9 gives
		// 1.
		Object mObj = graphs.get((index % graphs.size + graphs.size) % graphs.size);
		if(mObj != null)
		{
			// Group entries are stored as Short values holding module ids.
			short mid = (Short) mObj;
			graph.moduleId = mid;
			graph.draw(g);
		}
		else
		{
			System.out.println("error : moudle is null");
		}
	}
	
	@Override
	public int getType() 
	{
		return 30;
	}
	
	@Override
	public void writeObject(Writer dos) throws IOException 
	{
		// Literal type byte, equal to getType().
		dos.writeByte(30);
		super.writeObject(dos);
		dos.writeInt(this.moduleGroupId);
		this.graph.writeObject(dos);
	}
	
	@Override
	public void readObject(Reader dis) throws IOException 
	{
		super.readObject(dis);
		this.moduleGroupId = dis.readInt();
		// The nested graph is read with Graph.load, matching graph.writeObject, which writes its
		// own type byte first.
		this.graph = (ModuleGraph)Graph.load(dis);
	}

	@Override
	public Graph copy() 
	{
		return null;
	}
}
