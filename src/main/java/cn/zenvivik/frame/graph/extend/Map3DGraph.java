/*
 * Shows a 3D map whose name is preMapName followed by the value of the variable postMapId. load
 * builds and loads the map, update advances it each frame, and draw renders it directly. draw
 * takes the place of drawLocal, which is empty.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.Game;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 3D地图元素
 */
public class Map3DGraph extends RectangularGraph 
{
	public String preMapName = "map";
	public int postMapId;
	public boolean isAutoPort = false;
	public Map3D map;

	@Override
	public void preload() 
	{
		Database.getIns().addCurMapRes();
	}

	@Override
	public void load()
	{
		// E.g. preMapName "map" and a variable value of 3 give the map name "map3".
		int mapid = (int) Database.getIns().gVar(postMapId);
		String mapName = preMapName + mapid;
		map = new Map3D(mapName);
		// A load failure is only printed; map stays assigned, so update and draw still call it
		// afterwards.
		try 
		{
			map.load();
			map.setViewSize(width, height);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void update(int time) 
	{
		super.update(time);
		map.update(time);
	}
	
	@Override
	public void drawLocal(Graphics g) 
	{
		
	}
	
	@Override
	public void draw(Graphics g) 
	{
		// The view size is reset to the game's configured size on every draw, replacing the
		// element size set in load.
		map.setViewSize(Game.getIns().settings.width, Game.getIns().settings.height);
		map.render(g);
	}

	@Override
	public int getType() 
	{
		return 42;
	}

	@Override
	public void writeObject(Writer dos) throws IOException 
	{
		// Written after the type byte in the same order readObject reads: name, id as a short,
		// then the flag.
		dos.writeByte(getType());
		super.writeObject(dos);
		dos.writeString(this.preMapName);
		dos.writeShort(this.postMapId);
		dos.writeBoolean(this.isAutoPort);
	}

	@Override
	public void readObject(Reader dis) throws IOException 
	{
		super.readObject(dis);
		this.preMapName = dis.readString();
		this.postMapId = dis.readShort();
		this.isAutoPort = dis.readBoolean();
	}

	@Override
	public Graph copy() 
	{
		return null;
	}
}
