/*
 * Holds a tiled 3D race map and chooses each frame which graphs go into the render list. The
 * ground is a grid of tileWCount by tileHCount cells of tileSize units. Each cell has an array of
 * static models and a growable array of dynamic models with a fill count. Culling works in one of
 * two ways: a window of showR tiles around the camera with a facing test, or a loop of path tiles
 * that advances as the camera moves along it. Resident graphs are updated and drawn whatever their
 * tile; their removals are queued and applied after each update pass.
 */
package cn.zenvivik.frame.graph3d;

import cn.zenvivik.engine.race.RaceEngine;
import cn.zenvivik.engine.race.RaceMatchData;
import cn.zenvivik.extend.LoadingBar;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.DataObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.RenderState;
import cn.zenvivik.io.File;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.lang.reflect.Array;

public class Map3D extends RenderWorld {

	/**
	 * Grid corner in world units; readObject sets it. A position maps to tile (pos - start) /
	 * tileSize, truncated toward zero.
	 */
	public int startX, startZ;

	public int tileSize = 1000;

	public int tileWCount = 20;

	public int tileHCount = 20;

	public short pathTilesCount=0;
	
	/**
	 * Filled slot count of each dynamicModels cell, indexed [z][x] like the cell arrays.
	 */
	public short[][] dynamicModelIndexs;// [row][col];

	/**
	 * Tile pairs x0, z0, x1, z1, and so on, read as a loop: indices wrap modulo pathTilesCount,
	 * which counts shorts, not pairs.
	 */
	public short[] pathtiles;

	public Graph[][][] dynamicModels;// dynamic models [row][col][index]

	public Graph[][][] staticModels;// static models [row][col][index]

	public Graph[] specialModels;
	
	public Graph[] modelbg;
	
	public Path3DGraph[] paths;

	/**
	 * Camera tile, set by startPathRender or startGridRender; renderGridTile measures tile
	 * directions from it.
	 */
	int tileCameraX, tileCameraZ;

	int startTileX, startTileZ;

	/**
	 * Exclusive window end; start and end are clamped to the grid.
	 */
	int endTileX, endTileZ;

	/**
	 * Starting capacity of each dynamic cell; addDynamicGraph grows a full cell by 10.
	 */
	public final static int MaxDynamicCount = 32;

	/**
	 * Starting capacity of both resident arrays; each grows by 10 when full.
	 */
	public final static int MaxResidentCount = 100;
	
	public short curResidentIndex=0;
	
	public Graph[] residentGraphs=new Graph[MaxResidentCount];
	
	public Graph[] deleteRGraphs=new Graph[MaxResidentCount];
	
	public short deleteRIndex=0;
	
	public static final byte Engine_None = 0;

	public static final byte Engine_Race = 1;
	
	public byte engineMode = Engine_None;

	BaseEngine engine;

	RenderState bgState = new RenderState();

	/**
	 * Window radius in tiles for grid culling, and the number of path tiles visited: showR << 1
	 * shorts, so showR 5 covers 5 tile pairs.
	 */
	public int showR = 5;

	public boolean renderOnlyFirst = false;

	/**
	 * Index in pathtiles of the x value of the path tile the camera is on.
	 */
	public short pathTileStart;

	public RaceMatchData raceMatchData = new RaceMatchData();

	public EventActor event;

	/**
	 * -1 means no parent event. Otherwise it indexes Database's globalEvent, and load runs that
	 * event's create page.
	 */
	public int parentEvent = -1;
	
	/**
	 * Set by load; GModel3D reads its camera when drawing through libgdx.
	 */
	public static Map3D curMap;
	
	String name;
	
	public Map3D(String name) {
		this.name=name;
	}

	/**
	 * When the camera leaves the current path tile, this checks the next tile (+2) and then the
	 * one after (+4), and wraps. If the camera is on neither, pathTileStart stays put. Example:
	 * count 40, start 38, camera on the pair at index 0: 38 + 2 = 40, which wraps to 0.
	 */
	public void startPathRender() {
		Vector3f pos = getCamera().pos;
		tileCameraX = (int) ((pos.x - startX) / tileSize);
		tileCameraZ = (int) ((pos.z - startZ) / tileSize);
		if (tileCameraX != pathtiles[pathTileStart]
				|| tileCameraZ != pathtiles[pathTileStart + 1]) {
			if (tileCameraX == pathtiles[(pathTileStart + 2) % pathTilesCount]
					&& tileCameraZ == pathtiles[(pathTileStart + 3)
							% pathTilesCount]) {
				pathTileStart += 2;
				pathTileStart %= pathTilesCount;
			} else if (tileCameraX == pathtiles[(pathTileStart + 4)
					% pathTilesCount]
					&& tileCameraZ == pathtiles[(pathTileStart + 5)
							% pathTilesCount]) {
				pathTileStart += 4;
				pathTileStart %= pathTilesCount;
			}
		}
	}

	/**
	 * Window of showR tiles on each side of the camera tile, clamped to the grid. Example: showR
	 * 5, tileWCount 20, camera tile 18 gives start 13 and end 20, so tiles 13 to 19 are visited.
	 */
	public void startGridRender() {
		Vector3f pos = getCamera().pos;
		tileCameraX = (int) ((pos.x - startX) / tileSize);
		tileCameraZ = (int) ((pos.z - startZ) / tileSize);
		
		startTileX = tileCameraX - showR;
		if (startTileX < 0) {
			startTileX = 0;
		}
		endTileX = tileCameraX + showR;
		if (endTileX > tileWCount) {
			endTileX = tileWCount;
		}

		startTileZ = tileCameraZ - showR;
		if (startTileZ < 0) {
			startTileZ = 0;
		}
		endTileZ = tileCameraZ + showR;
		if (endTileZ > tileHCount) {
			endTileZ = tileHCount;
		}
	}

	/**
	 * The position must lie inside the grid, because the derived indices go straight into the cell
	 * arrays.
	 */
	public void addDynamicGraph(Graph g) {
		Vector3f pos = g.pos;
		short xIndex = (short) ((pos.x - startX) / tileSize);
		short zIndex = (short) ((pos.z - startZ) / tileSize);
		
		addDynamicGraph(xIndex,zIndex,g);
	}

	/**
	 * Appends g to cell [z][x], growing a full cell by 10. It records tileX, tileZ and tileIndex
	 * on g so removeDynamicGraph finds the slot without searching.
	 */
	public void addDynamicGraph(short x,short z, Graph g) {
		
		Graph[] curGroup=dynamicModels[z][x];
		
		short curIndex=dynamicModelIndexs[z][x];
		
		if(curIndex>=curGroup.length){
			int oldSize=curGroup.length;
			int newSize=oldSize+10;
			Graph[] newGroup=new Graph[newSize];
			for (int i = 0; i < oldSize; i++) {
			newGroup[i]=curGroup[i];
			}
			dynamicModels[z][x]=newGroup;
			curGroup=newGroup;
		}
		
		g.tileX=x;
		g.tileZ=z;
		g.tileIndex=curIndex;
		curGroup[curIndex]=g;

		dynamicModelIndexs[z][x]++;
	}

	/**
	 * Constant-time removal: the cell's last graph moves into g's slot and takes its tileIndex,
	 * then the count drops. Order within a cell is not kept, and g's own tile fields are left
	 * unchanged.
	 */
	public void removeDynamicGraph(Graph g) {
		
		short x=g.tileX;
		short z=g.tileZ;
		short curIndex=dynamicModelIndexs[z][x];
		
		Graph[] curGroup=dynamicModels[z][x];
		
		Graph lastGraph=curGroup[curIndex-1];

		curGroup[g.tileIndex]=lastGraph;
		lastGraph.tileIndex=g.tileIndex;
		
		dynamicModelIndexs[z][x]--;
	}

	/**
	 * Updates the dynamic graphs of the showR path tiles from pathTileStart, walking each cell
	 * from its last entry down to the first.
	 */
	public void updatePathDynamicMOdels() {
		int size = showR << 1;
		for (int i = 0; i < size; i += 2) {
			short xIndex = pathtiles[(pathTileStart + i) % pathTilesCount];
			short zIndex = pathtiles[(pathTileStart + i + 1) % pathTilesCount];
			Graph[] curModelGroup = dynamicModels[zIndex][xIndex];

			int len = dynamicModelIndexs[zIndex][xIndex];
			if (len > 0) {
				for (int k = len - 1; k >= 0; k--) {
					curModelGroup[k].update(0);
				}
			}
		}
	}

	/**
	 * Adds the dynamic graphs of those same path tiles to the render list.
	 */
	public void renderPathDynamicMOdels() {
		// render dynamic models
		int size = showR << 1;
		for (int i = 0; i < size; i += 2) {
			short xIndex = pathtiles[(pathTileStart + i) % pathTilesCount];
			short zIndex = pathtiles[(pathTileStart + i + 1) % pathTilesCount];
			Graph[] curModelGroup = dynamicModels[zIndex][xIndex];

			int len = dynamicModelIndexs[zIndex][xIndex];
			if (len > 0) {
				for (int k = 0; k < len; k++) {
					addGraph(curModelGroup[k]);
				}
			}
		}
	}

	/**
	 * Stores the slot index in m_shellID, which the removal pass uses to find g.
	 */
	public void addResidentGraph(Graph g){
		
		if(curResidentIndex>=residentGraphs.length){
			int oldSize=residentGraphs.length;
			int newSize=oldSize+10;
			Graph[] newGroup=new Graph[newSize];
			for (int i = 0; i < oldSize; i++) {
				newGroup[i]=residentGraphs[i];
				}
			residentGraphs=newGroup;
		}
		
		g.m_shellID=curResidentIndex;
		residentGraphs[curResidentIndex++]=g;
	}
	
	/**
	 * Only queues g. updateResidentGraph frees the slot after its update pass, so residentGraphs
	 * does not change while that pass walks it.
	 */
	public void removeResidentGraph(Graph g){
		
		if(deleteRIndex>=deleteRGraphs.length){
			int oldSize=deleteRGraphs.length;
			int newSize=oldSize+10;
			Graph[] newGroup=new Graph[newSize];
			for (int i = 0; i < oldSize; i++) {
				newGroup[i]=deleteRGraphs[i];
				}
			deleteRGraphs=newGroup;
		}
		
		deleteRGraphs[deleteRIndex++]=g;
	}
	
	public void updateResidentGraph(){
		
		short count=curResidentIndex;
		while(count>0){
			count--;
			Graph g=residentGraphs[count];
			g.update(0);
		}
		
		// apply pending removals by moving the last resident graph into the freed slot
		while(deleteRIndex>0){
			deleteRIndex--;
			Graph g=deleteRGraphs[deleteRIndex];
			
			// -1 marks a graph already removed, so a graph queued twice is removed once. Example:
			// residents A, B, C; removing A moves C to slot 0 with m_shellID 0 and leaves 2
			// residents.
			short gIndex=g.m_shellID;
			if (gIndex != -1) {
				curResidentIndex--;

				Graph lastGraph = residentGraphs[curResidentIndex];
				residentGraphs[gIndex] = lastGraph;
				lastGraph.m_shellID = gIndex;

				g.m_shellID = -1;
			}
		}
	}
	
	/**
	 * Adds every resident graph to the render list except those with flag 4 set.
	 */
	public void renderResidentGraph(){
		
		short count=curResidentIndex;
		while(count>0){
			count--;
			Graph g=residentGraphs[count];
			if(!g.getFlag(4))
				addGraph(g);
		}
	}
	
	/**
	 * An unknown mode changes engineMode but keeps the previous engine.
	 */
	public void setEngineMode(byte mode) {
		this.engineMode = mode;
		switch (engineMode) {
		case Engine_None:
			engine=null;
			break;
		case Engine_Race:
			engine=new RaceEngine(this);
			break;
		}
	}

	public void update(float time) {
		if(engine!=null){
			engine.update(time);
		}
	}

	/**
	 * Applies bgState and draws the first background model at once; the rest are added to the
	 * render list for the normal pass. With no background models nothing is drawn.
	 */
	public void renderBG(Graphics g){
		g.applyRenderState(bgState);
		int max = modelbg.length > 0 ? 1 : 0;
		int i = 0;
		for (i = 0; i < max; i++) {
			modelbg[i].render3D(g);
		}
		for (i = max; i < modelbg.length; i++) {
			addGraph(modelbg[i]);
		}
	}

	/**
	 * Visits the window set by startGridRender. The 3x3 block around the camera tile is always
	 * kept. Any other tile is kept only when getAngle of the tile direction against the camera
	 * heading (shifted by 1.5707964) is above 0.31415927. Kept tiles add all their static models,
	 * or only the first when renderOnlyFirst is set.
	 */
	public void renderGridTile(){
		int c=0;
		// render Streetscape
		for (int j = startTileZ; j < endTileZ; j++) {
			for (int i = startTileX; i < endTileX; i++) {
				if (!(Math.abs(j - tileCameraZ) <= 1 && Math.abs(i
						- tileCameraX) <= 1)) {
					// check if in render view
					float objA = FastMath.atan2(-j + tileCameraZ, i
							- tileCameraX);
					float camA = FastMath.atan2(-camera.front.z,
							((Vector3f) camera.front).x) + 1.5707964F;

					if (!(getAngle(objA, camA) > 0.31415927F)) {
						continue;
					}
				}
				Graph[] curModelGroup = staticModels[j][i];
				if (curModelGroup != null && curModelGroup.length > 0) {
					if (renderOnlyFirst) {
						addGraph(curModelGroup[0]);
						c++;
					} else {
						for (int k = 0; k < curModelGroup.length; k++) {
							addGraph(curModelGroup[k]);
						}
					}
				}
			}
		}
	}
	

	/**
	 * Adds only the first static model of each of the showR path tiles, whatever renderOnlyFirst
	 * is.
	 */
	public void renderPathTile(){
		int size = showR << 1;
		for (int i = 0; i < size; i += 2) {
			short xIndex = pathtiles[(pathTileStart + i) % pathTilesCount];
			short zIndex = pathtiles[(pathTileStart + i + 1) % pathTilesCount];
			Graph[] curModelGroup = staticModels[zIndex][xIndex];
			if (curModelGroup != null && curModelGroup.length > 0) {
				addGraph(curModelGroup[0]);
			}
		}
	}
	/**
	 * Order: update the camera, run the engine's render, run RenderWorld's render, then reset to
	 * 2D rendering.
	 */
	@Override
	public void render(Graphics g) {
		updateCamera();
		
		if (engine != null) {
			engine.render(g);
		}
		
		super.render(g);

		g.reset2DRender();
	}

	/**
	 * Returns the cross product of the two unit vectors, which is sin(angle2 - angle1). For
	 * example, angle1 0 and angle2 pi/2 give 1.
	 */
	float getAngle(float angle1, float angle2) {
		float bx = FastMath.cos(angle1);
		float by = FastMath.sin(angle1);
		float dx = FastMath.cos(angle2);
		float dy = FastMath.sin(angle2);

		return bx * dy - by * dx;
	}

	/**
	 * Layout, which readObject reads in the same order: width and height, then tileSize and the
	 * two counts. Next comes each cell row by row as a count followed by its graphs, with 0 for an
	 * empty or null cell. Then the counts and graphs of the special, path and background models, a
	 * presence byte before the event, parentEvent, a presence byte before dataObject, and
	 * raceMatchData. Dynamic and resident graphs are not written.
	 */
	public void writeObject(Writer w) throws Exception {

		w.writeInt(width);
		w.writeInt(height);

		w.writeShort(tileSize);
		w.writeShort(tileWCount);
		w.writeShort(tileHCount);

		int i=0;
		// static models
		for (i = 0; i < tileHCount; i++) {
			for (int j = 0; j < tileWCount; j++) {
				Graph[] curModelGroup = staticModels[i][j];

				if (curModelGroup != null && curModelGroup.length > 0) {

					w.writeShort(curModelGroup.length);// num of static models

					Graph g;
					for (int k = 0; k < curModelGroup.length; k++) {
						g = curModelGroup[k];
						g.writeObject(w);
					}
				} else {
					w.writeShort(0);
				}
			}
		}

		// special models
		w.writeShort(specialModels.length);
		for (i = 0; i < specialModels.length; i++) {
			Graph g = specialModels[i];
			g.writeObject(w);
		}

		// paths
		w.writeShort(paths.length);
		for (i = 0; i < paths.length; i++) {
			Path3DGraph g = paths[i];
			g.writeObject(w);
		}

		// background
		w.writeShort(modelbg.length);
		for (i = 0; i < modelbg.length; i++) {
			Graph g = modelbg[i];
			g.writeObject(w);
		}
		if (event == null) {
			w.writeByte(0);
		} else {
			w.writeByte(1);
			event.writeObject(w);
		}

		w.writeByte(parentEvent);

		if (dataObject != null) {
			w.writeByte(1);
			dataObject.writeObject(w);
		} else {
			w.writeByte(0);
		}

		raceMatchData.writeObject(w);
	}

	/**
	 * Besides reading, this resets the map. It centres the grid origin, switches to the race
	 * engine, and allocates fresh static, dynamic and count arrays; the resident count goes back
	 * to 0.
	 */
	public void readObject(Reader r) throws Exception {

		width = r.readInt();
		height = r.readInt();

		// Unary minus binds before the shift, so width 20000 gives startX -10000.
		startX = -width >> 1;
		startZ = -height >> 1;
		tileSize = r.readShort();

		tileWCount = r.readShort();
		tileHCount = r.readShort();

		setEngineMode(Engine_Race);

		// With component Graph[] and two dimensions this gives Graph[h][w][] with null cells; a
		// cell stays null when its stored count is 0. dynamicModels, by contrast, gets all
		// MaxDynamicCount slots allocated per cell.
		staticModels = (Graph[][][]) Array.newInstance(Graph[].class, new int[] { tileHCount, tileWCount });
		
		dynamicModels = (Graph[][][]) Array.newInstance(Graph.class, new int[] { tileHCount, tileWCount, MaxDynamicCount });
		
		dynamicModelIndexs = (short[][]) Array.newInstance(short.class, new int[] { tileHCount, tileWCount });
		
		curResidentIndex=0;
		
		for (int i = 0; i < tileHCount; i++) {
			for (int j = 0; j < tileWCount; j++) {
				short tileCount = r.readShort();

				if (tileCount > 0) {
					Graph[] curModelGroup = new Graph[tileCount];
					Graph g;
					for (int k = 0; k < tileCount; k++) {
						g = Graph.load(r);
						curModelGroup[k] = g;
					}
					staticModels[i][j] = curModelGroup;
				}
			}
		}

		// read specialModels
		short sCount = r.readShort();
		specialModels = new Graph[sCount];
		for (int i = 0; i < sCount; i++) {
			Graph g = Graph.load(r);
			specialModels[i] = g;
		}

		// read paths
		short pathCount = r.readShort();
		paths = new Path3DGraph[pathCount];
		for (int i = 0; i < pathCount; i++) {
			Path3DGraph g = (Path3DGraph) Graph.load(r);
			paths[i] = g;
		}

		// read modelbg
		short bgCount = r.readShort();
		modelbg = new Graph[bgCount];
		for (int i = 0; i < bgCount; i++) {
			Graph g = Graph.load(r);
			modelbg[i] = g;
		}

		byte result = r.readByte();
		if (result == 1) {
			event = new EventActor(null);
			event.readObject(r);
		}

		parentEvent = r.readByte();

		if (r.readByte() == 1) {
			dataObject = new DataObject();
			dataObject.readObject(r);
		}

		raceMatchData.readObject(r);

	}

	private DataObject dataObject;

	public DataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	Reader r;

	/**
	 * Sets curMap to this map. On the first call it opens "/" + name + ".map3d"; later calls reuse
	 * the same Reader, which is reset after each read. It then reads the map, runs the engine's
	 * init, and runs the parent event's create page and then the map's own. Global switch 649
	 * brackets the load with loading-bar messages 1 and 2 and is cleared at the end.
	 */
	public boolean load() throws Exception {
		
		if (Database.getIns().gSwitch[649]) {
			LoadingBar.getIns().nativeSendLoadingBarMsg((byte) 0, 1, "", false);
		}
		
		curMap=this;
		
		if(this.r==null){
			r = new Reader(File.loadFileFromLocal("/" + name + ".map3d"));
		}
		
		if (r != null) {
			try {

				readObject(r);
				r.reset();
				
				if(engine!=null){
					engine.init();
				}
				
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			if(parentEvent!=-1){
				EventActor ea=(EventActor) Database.getIns().globalEvent.elementAt(parentEvent);
				if(ea!=null&&ea.createPage!=null){
					ea.createPage.doEvent(Database.getIns(), ea);
				}
			}

			if(event!=null&&event.createPage!=null){
				event.createPage.doEvent(Database.getIns(), event);
			}
			
			if (Database.getIns().gSwitch[649]) {
				LoadingBar.getIns().nativeSendLoadingBarMsg((byte) 0, 2, "", false);
				Database.getIns().gSwitch[649] = false;
			}
			
			
			return true;
		}
		return false;
	}
	
}
