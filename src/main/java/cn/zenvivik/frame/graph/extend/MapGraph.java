/*
 * Shows a 2D map chosen at load time by name prefix plus a variable's value, and forwards update
 * and drawing to it. load must run before update or drawLocal, because map stays null until then,
 * or after a failed read. The auto-port flag is passed to the map's camera and also switches the
 * element's own port settings.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 地图元素
 */
public class MapGraph extends RectangularGraph 
{
	public String preMapName = "map";
	public int postMapId;
	public boolean hasPhys = false;
	public boolean isAutoPort = false;
	public Map map;

	@Override
	public void preload() 
	{
		Database.getIns().addCurMapRes();
	}

	@Override
	public void load()
	{
		// E.g. prefix "map" and a variable value of 7 give the map name "map7".
		int mapid = (int) Database.getIns().gVar(postMapId);
		String mapName = preMapName + mapid;
		map = Map.createMap(mapName);
		// A map whose file is missing is not kept, so update and drawing skip it.
		if(map.load()) map.getCamera().setAutoPort(this.isAutoPort);
		else map = null;
		// These inherited port flags are set whether or not the map loaded: position follows the
		// port, scale does not.
		if(this.isAutoPort)
		{
			this.portPos = true;
			this.portScale = false;
		}
	}
	
	@Override
	public void update(int time) 
	{
		super.update(time);
		// map is set only in load, which must run first, and only when its file was read.
		if(map != null) map.update(time);
	}
	
	@Override
	public void drawLocal(Graphics g) 
	{
		// The clip state is pushed before and popped after drawing the map, so clip changes made
		// while drawing it do not carry over to later elements.
		g.pushClip();
		if(map != null) map.draw(g);
		g.popClip();
	}

	@Override
	public int getType() 
	{
		return 28;
	}

	@Override
	public void writeObject(Writer dos) throws IOException 
	{
		// hasPhys is written before isAutoPort; readObject must read the two booleans in the same
		// order.
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeString(this.preMapName);
		dos.writeShort(this.postMapId);
		dos.writeBoolean(this.hasPhys);
		dos.writeBoolean(this.isAutoPort);
	}

	@Override
	public void readObject(Reader dis) throws IOException 
	{
		super.readObject(dis);
		this.preMapName = dis.readString();
		this.postMapId = dis.readShort();
		this.hasPhys = dis.readBoolean();
		this.isAutoPort = dis.readBoolean();
	}

	@Override
	public Graph copy() 
	{
		return null;
	}
}
