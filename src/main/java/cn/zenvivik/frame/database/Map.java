/*
 * Keeps a map's actor table, a grid of tiles listing actor ids, and a fixed pool of 200 shells
 * that hold the live graphs, linked into active and inactive lists by index arrays. load parses
 * the map through readObject, resets the shell lists and runs create events. Each update then
 * activates the actors listed in tiles under the camera, updates every active shell and queues
 * those that drift beyond destroyLength. The queue is drained only after that walk. draw sorts the
 * active shells by depth and draws them, and load and update both set curMap to this map.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.Debug;
import cn.zenvivik.frame.Camera;
import cn.zenvivik.frame.EntityList;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.io.File;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class Map extends EntityList {
	/**
	 * 当前激活的地图
	 */
	public static Map curMap;
	/**
	 * Countdown given to a shell on activation and re-armed by ActivateActor(int) each update its
	 * tile is in view; update decrements it, so a table actor is distance-checked from the second
	 * consecutive update without a re-arm.
	 */
	public static final short UpdateMaxTime = 3;	

	// 宽&高
	public short width, height;

	// 本地图的包含的所有Entity
	public Graph[] actor;
	// 瓦片的宽度
	public int cutW;
	// 瓦片的高度
	public int cutH;
	// 地图层,可以被渲染的图元
	public short[][][] mapTiles;

	/**
	 * When true, graphs not from the actor table (m_actorID below zero) are deactivated as soon as
	 * they are beyond destroyLength from the camera centre.
	 */
	public boolean isNeedAutoDestroy;
	/**
	 * Radius used by checkDistance, compared squared.
	 */
	public int destroyLength = 800 * 2;

	private DataObject	dataObject;
	public EventActor	event;

	public Camera camera;

	/**
	 * Callers obtain maps through createMap, which always builds a PhysMap.
	 */
	protected Map(String name)
	{
		this.name = name;
		camera = new Camera(this);
	}
	public Camera getCamera()
    {
    	return camera;
    }
	/*
	 * ***************************************************************
	 *      活动Actor管理
	 * ***************************************************************
	 */	
	private static final short MAX_ACTIVE_ACTORS_COUNT = 200;
	//当前的Entity数量
	protected int m_nActorsCount;						
	// actor shells
	public Graph [] m_actorShells = new Graph[MAX_ACTIVE_ACTORS_COUNT];
	/**
	 * Each shell is linked into either the active or the inactive list through these next and prev
	 * arrays; -1 marks no neighbour and an empty list.
	 */
	public short [] m_nextActorShellID 		= new short[MAX_ACTIVE_ACTORS_COUNT];
	public short [] m_prevActorShellID		= new short[MAX_ACTIVE_ACTORS_COUNT];
	/**
	 * Shells waiting for DeactivateShell; m_deleteeActorsListHead is its fill count rather than a
	 * link, and update drains it and sets it back to 0.
	 */
	public short [] m_deletActorShellID		= new short[MAX_ACTIVE_ACTORS_COUNT];

	// indexes of the first inactive, active and selected, and delete object
	public short m_activeActorsListHead,
				   m_inactiveActorsListHead,
				   m_deleteeActorsListHead = 0;

	// next shell in the sorted display list
	public short [] m_nextDisplayedShellID	= new short[MAX_ACTIVE_ACTORS_COUNT];	
	public int m_nextUpdateShellID;
	
	/**
	 * Actor ids released with shell id -3, counted by m_allDestroyedIndex; update gives each back
	 * shell id -1 once the actor is far enough away.
	 */
	public short[] m_allDestroyedActorID = new short[MAX_ACTIVE_ACTORS_COUNT];
	public int m_allDestroyedIndex;
	
    public short[] m_updateTimeShellID = new short[MAX_ACTIVE_ACTORS_COUNT];
	
	/**
	 * Chains shells 0 to 199 in order into the inactive list and empties the active list, the
	 * deactivation queue and the destroyed-actor list; m_actorShells entries stay and are
	 * overwritten on the next activation.
	 */
	public void ResetShellList()
	{
		for(int shell_id = 0; shell_id < MAX_ACTIVE_ACTORS_COUNT; shell_id ++)
		{
			m_nextActorShellID[shell_id] = (short) (shell_id + 1);
			m_prevActorShellID[shell_id] = (short) (shell_id - 1);
		}

		m_prevActorShellID[0] = -1;
		m_nextActorShellID[MAX_ACTIVE_ACTORS_COUNT-1] = -1;

		m_activeActorsListHead = -1;
		m_inactiveActorsListHead = 0;
		m_deleteeActorsListHead = 0;
		m_allDestroyedIndex = 0;
	}

	/**
	 * Only queues the shell; remove and update set isReadyDelete first and skip marked graphs, so
	 * a shell is queued at most once per activation.
	 */
	public void Deactivate(int shell)
	{
		m_deletActorShellID[m_deleteeActorsListHead ++] = (short)shell;
	}
	
	public void remove(Graph g)
	{
	    if (!g.isReadyDelete)
		{
            g.isReadyDelete = true;
            Deactivate(g.m_shellID);
		}	    
	}

	/**
	 * Moves a shell from the active list to the front of the inactive list, runs the destroy pages
	 * and returns the shell's graph, or null for a negative id; the m_actorShells slot is not
	 * cleared.
	 */
	public Graph DeactivateShell(int shellID)
	{
		if(shellID < 0)
		  return null;
		int actor_id = m_actorShells[shellID].m_actorID;
		Debug.log("D:"+m_actorShells[shellID].getName());
		// For a table actor, flag 64 gives shell id -2, which ActivateActor(int) never activates
		// again; otherwise -3, and the id is recorded for later reset to -1.
		if(actor_id != -1)
		{
			if(((Graph)actor[actor_id]).getFlag(64))
				((Graph)actor[actor_id]).m_shellID = -2;
			else
			{
				((Graph)actor[actor_id]).m_shellID = -3;
	      m_allDestroyedActorID[m_allDestroyedIndex++] = (short)actor_id;
			}
		}

		//remove my actor shell from the active list
		if(m_prevActorShellID[shellID] >= 0)
			m_nextActorShellID[ m_prevActorShellID[shellID] ] = m_nextActorShellID[shellID];
		else
			// i was the first one
			m_activeActorsListHead = m_nextActorShellID[shellID];

		if(m_nextActorShellID[shellID] >= 0)
			m_prevActorShellID[ m_nextActorShellID[shellID] ] = m_prevActorShellID[shellID];

		// set me as the new first
		m_prevActorShellID[shellID] = -1;
		m_nextActorShellID[shellID] = m_inactiveActorsListHead;
		if(m_inactiveActorsListHead >= 0)
			m_prevActorShellID[m_inactiveActorsListHead] = (short)shellID;

		m_inactiveActorsListHead = (short)shellID;
		Graph curGraph = m_actorShells[shellID];
		// Cleared so the graph can be queued again if it is activated later.
		curGraph.isReadyDelete = false;
		
		EventActor	event = curGraph.getEvent();
		// The parent global event is shared, so its graph and interSwitch are pointed at this
		// graph before its destroy page runs; the graph's own event runs after.
		if(curGraph.parentEvent != -1)
		{
		    EventActor ea = (EventActor) Database.getIns().globalEvent.elementAt(curGraph.parentEvent);
		    if(ea != null && ea.destroyPage != null)
		    {
		        ea.graph = curGraph;
		        ea.interSwitch = curGraph.getInterSwitch();
		        ea.destroyPage.doEvent(Database.getIns(), ea);
		    }
		}
		if(event != null && event.destroyPage != null)
		    event.destroyPage.doEvent(Database.getIns(), event);
		return m_actorShells[shellID];
	}
	public void add(Graph actor)
	{
	    if(actor != null)
			ActivateActor(actor);	    
	}
	/**
	 * Returns the live graph when the actor already has a shell, re-arming its countdown. For
	 * shell id -1 it activates a copy, or the entry itself when copy returns null, and returns the
	 * copy or null; ids -2 and -3 and negative actor ids activate nothing and return null.
	 */
	public Graph ActivateActor(int actor_id)
	{
		Graph graph = null;
		
		if (actor_id >= 0 && actor[actor_id] != null)
		{
			int actor_shell_id	= actor[actor_id].m_shellID;
			
			if(actor_shell_id >= 0)
			{
			    m_updateTimeShellID[actor_shell_id] = UpdateMaxTime;
			    return m_actorShells[actor_shell_id];
			}
            else if(actor_shell_id != -2 && actor_shell_id != -3 )
            {
                if((graph = actor[actor_id].copy()) == null)
                    ActivateActor(actor[actor_id]);
                else
                    ActivateActor(graph);
            }
        }
		return graph;
	}

	/**
	 * Returns false when the graph already has a shell or all 200 shells are in use.
	 */
	public boolean ActivateActor(Graph graph)
	{
	    boolean activated = false;
	    int actor_shell_id = graph.m_shellID;
	    int actor_id = graph.m_actorID;
		if(actor_shell_id < 0)
		{
			short shell_id = m_inactiveActorsListHead;
			if(shell_id < 0)
				Debug.log("over flow");
			else
			{
				graph.resetBodyInfo();
				m_actorShells[shell_id] = graph;

				graph.m_shellID = shell_id;
				
				m_updateTimeShellID[shell_id] = UpdateMaxTime;
				Debug.log("A:"+m_actorShells[shell_id].getName());
				// Recording the shell on the table entry lets ActivateActor(int) find the live
				// graph instead of spawning another copy.
				if(actor_id >= 0)
					actor[actor_id].m_shellID = (short)shell_id;
                
				
				// activation:
				// take the first inactive shell off the inactive list
				m_inactiveActorsListHead = m_nextActorShellID[ shell_id ];
				if(m_inactiveActorsListHead >= 0)
					m_prevActorShellID[ m_inactiveActorsListHead ] = -1;

				// add me as the new first one
				m_nextActorShellID[ shell_id ] = m_activeActorsListHead;
				if(m_activeActorsListHead >= 0)
					m_prevActorShellID[ m_activeActorsListHead ] = (short)shell_id;

				// and I am the first one
				m_activeActorsListHead = shell_id;
				
				Graph curGraph = m_actorShells[shell_id];
				
				EventActor	event = curGraph.getEvent();
				if(curGraph.parentEvent != -1)
				{
				    EventActor ea = (EventActor) Database.getIns().globalEvent.elementAt(curGraph.parentEvent);
				    if(ea != null && ea.createPage != null)
				    {
				        ea.graph = curGraph;
				        ea.interSwitch = curGraph.getInterSwitch();
				        ea.createPage.doEvent(Database.getIns(), ea);
				    }
				}
				if(event != null && event.createPage != null)
				    event.createPage.doEvent(Database.getIns(), event);
				indexCount++;				
				// Keeps the upper 16 bits of the integer Y and puts the counter in the low 16, so
				// Y 0x00030005 with counter 7 becomes 0x00030007; it runs after the create pages,
				// overwriting low bits they set.
				graph.setY(((int)m_actorShells[shell_id].getY()&0xffff0000)|indexCount);	//实现“后画覆盖前画”的功能
				activated = true;
			}
		}
		return activated;
	}
	/*
	 * ***************************************************************
	 * ***************************************************************
	 */	
    int indexCount = 0;
    /**
     * Index into Database's global events, -1 for none; it is serialized as one byte, so only -128
     * to 127 survive a write and read.
     */
    public int parentEvent = -1;
	/**
	 * Rebuilds the display list every call by insertion sort, ascending by getY then by getZ
	 * truncated to int, skipping shells with flag 4; graphs with Y 5, 2 and 9 draw in the order 2,
	 * 5, 9.
	 */
	public void draw(Graphics g)
	{
        camera.apply(g);
        g.get(trans);
		
		// build the display list sorted by depth
		short display_list_head = -1, insert_shell, before_shell, after_shell;
	    float  z_depth;
		int y_depth;
		for(insert_shell = m_activeActorsListHead; insert_shell >= 0; insert_shell = m_nextActorShellID[insert_shell])
		{
			z_depth = m_actorShells[insert_shell].getY();
			y_depth = (int)m_actorShells[insert_shell].getZ();
			if(m_actorShells[insert_shell].getFlag(4))
				continue;

			// search from the front for the insertion point
			for(before_shell = display_list_head, after_shell = -1;
				before_shell >= 0 &&
				((m_actorShells[before_shell].getY() < z_depth) ||
				(m_actorShells[before_shell].getY() == z_depth && m_actorShells[before_shell].getZ() < y_depth)
				);
				after_shell = before_shell, before_shell = m_nextDisplayedShellID[before_shell]);

			// insertion
			if(after_shell < 0) {
				// become the first
				display_list_head = insert_shell;
			} else {
				// insert
				m_nextDisplayedShellID[after_shell] = insert_shell;
			}

			m_nextDisplayedShellID[insert_shell] = before_shell;

		}
			
		m_nextUpdateShellID = display_list_head;
		while(m_nextUpdateShellID >= 0)
		{					
			m_actorShells[m_nextUpdateShellID].draw(g);
			
			m_nextUpdateShellID = m_nextDisplayedShellID[m_nextUpdateShellID];
		}
	}
	public DataObject getDataObject() {
		return dataObject;
	}
	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}
    
    /**
     * Field order must match readObject; the grid written has height / cutH + 1 rows of width /
     * cutW + 1 cells, so width 800 and cutW 240 give 4 columns.
     */
    public void writeObject(Writer dos) throws IOException {
        dos.writeShort(width);
        dos.writeShort(height);
        dos.writeShort(actor.length);
        int i;
        for(i = 0;i < actor.length;i ++)
            actor[i].writeObject(dos);
        dos.writeShort(cutW);
        dos.writeShort(cutH);
        int tile_W_cout = width / cutW + 1;
        int tile_H_cout = height / cutH + 1;
        for(i = 0;i < tile_H_cout;i ++) {
            for(int j = 0;j < tile_W_cout;j ++) {
                dos.writeShortArray(mapTiles[i][j]);
            }
        }
        dos.writeBoolean(isNeedAutoDestroy);
        dos.writeInt(destroyLength);
        if(event == null)
            dos.writeByte(0);
        else
        {
            dos.writeByte(1);
            event.writeObject(dos);
        }
        dos.writeByte(parentEvent);
        if(dataObject != null) {
            dos.writeByte(1);
            dataObject.writeObject(dos);
        } else
            dos.writeByte(0);
    }
    
    public void readObject(Reader dis) throws IOException {
        width = dis.readShort();
        height = dis.readShort();
        m_nActorsCount = dis.readShort();
        actor = new Graph[m_nActorsCount];
        int i;
        for(i = 0;i < actor.length;i ++) {
            actor[i] = Graph.load(dis);
            // Each actor's m_actorID becomes its table index, which is how tile lists and
            // getGraphByID refer to it.
            actor[i].m_actorID = (short)i;
        }
        cutW = dis.readShort();
        cutH = dis.readShort();
        int tile_W_cout = width / cutW + 1;
        int tile_H_cout = height / cutH + 1;
        // Indexed [row][column]; update reads it as mapTiles[y][x].
        mapTiles = new short[tile_H_cout][][];
        for(i = 0;i < tile_H_cout;i ++) {
            mapTiles[i] = new short[tile_W_cout][];
            for(int j = 0;j < tile_W_cout;j ++) {
                mapTiles[i][j] = dis.readShortArray();
            }
        }
        isNeedAutoDestroy = dis.readBoolean();
        destroyLength = dis.readInt();
        byte result = dis.readByte();
        // When a flag byte is not 1, event and dataObject keep whatever they held before.
        if(result == 1) {
            event = new EventActor(null);
            event.readObject(dis);
        }
        parentEvent = dis.readByte();

        if(dis.readByte() == 1) {
            dataObject = new DataObject();
            dataObject.readObject(dis);
        }
    }
    
    public Graph getGraphByID(int graphid) {
    	return (Graph)actor[graphid];
    }
    public static Map createMap(String name)
    {
    	Map ret = new PhysMap(name);
    	return ret;
    }
    public String name;
    Reader r;
    /**
     * Reads the file only while no Reader is cached and resets that Reader after parsing, so
     * reset() re-parses the same bytes; returns false when no data was found.
     */
    public boolean load() {
    	curMap = this;
		byte[] data;
		if(r == null && (data = File.loadFileFromLocal("/" + name + ".map")) != null)
			r = new Reader(data);
		boolean loaded;
        if(r!=null)
        {
            try {
                readObject(r);
                r.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Runs after readObject, so every shell starts inactive once the new actor table is in
            // place, and before the create events, so an actor they spawn stays active.
            ResetShellList();
            if(parentEvent != -1)
            {
                EventActor ea = (EventActor) Database.getIns().globalEvent.elementAt(parentEvent);
                if(ea != null && ea.createPage != null)
                {
                    ea.createPage.doEvent(Database.getIns(), ea);
                }
            }
            if(event != null && event.createPage != null)
                event.createPage.doEvent(Database.getIns(), event);
            camera.setGameSize();
            loaded = true;
        }
        else
    	    loaded = false;
        return loaded;
    }
	public void updateCollide()
	{
		
	}
    /**
     * Queued shells are deactivated only after the walk because DeactivateShell rewrites the next
     * links the walk follows.
     */
    public void update(int time)
    {    	
    	curMap = this;
    	if(needReset)
    		reset();
    	updateCollide();
	    if(parentEvent != -1)
	    {
	        EventActor ea = (EventActor) Database.getIns().globalEvent.elementAt(parentEvent);
	        if(ea != null)
	            ea.update();
	    }
	    if(event != null)
	        event.update();
    	camera.update();		
		// Inclusive tile range; cameraX 500, cameraW 480 and cutW 240 span columns 2 to 4, clamped
		// to 3 on a 4-column grid.
		int startX = (int)(camera.cameraX / cutW);
		int startY = (int) (camera.cameraY / cutH);
		int endX = (int)((camera.cameraX + camera.cameraW) / cutW);
		int endY = (int) ((camera.cameraY + camera.cameraH) / cutH);
		if(startX <= 0)
		    startX = 0;
		if(startY <= 0)
		    startY = 0;
		if(endX >= mapTiles[0].length)
		    endX = mapTiles[0].length - 1;
		if(endY >= mapTiles.length)
		    endY = mapTiles.length - 1;
		for(int i = startX;i <= endX;i ++)
		{
			for(int j = startY;j <= endY;j ++)
			{
				short[] curTile = mapTiles[j][i];
	            for(int k = 0;k < curTile.length;k ++)
	            {
	            	short actor_id = curTile[k];
	            	ActivateActor(actor_id);
	            }
			}
		}

		for(int shell_id = m_activeActorsListHead; shell_id >= 0; shell_id = m_nextActorShellID[shell_id])		
		{
			Graph g = m_actorShells[shell_id];
			 
			g.update(0);
			// Table actors are released by the countdown plus distance check, other graphs only
			// when isNeedAutoDestroy is set.
			if(g.m_actorID >=0 )
			{
					m_updateTimeShellID[shell_id] -- ;
					if(m_updateTimeShellID[shell_id] <= 0 )
					{
					  if(checkDistance(g.getX() - (camera.cameraX + camera.cameraW * 0.5f), g.getZ() - (camera.cameraY + camera.cameraH * 0.5f)))
					  {
					    if(!g.isReadyDelete)
					    {
					      g.isReadyDelete = true;
					      Deactivate(shell_id);
					    }					      
					  }
					}
			}
			else if( isNeedAutoDestroy)
			{ 
			if(checkDistance(g.getX() - (camera.cameraX + camera.cameraW * 0.5f), g.getZ() - (camera.cameraY + camera.cameraH * 0.5f)))
				if(!g.isReadyDelete)
              {
				g.isReadyDelete = true;
				Deactivate(shell_id);
              }	
			}
		}
		
		for(int i = 0; i < m_deleteeActorsListHead; i ++)
			DeactivateShell(m_deletActorShellID[i]);
		m_deleteeActorsListHead = 0;
		
		// Removal swaps the last entry into slot i and rechecks slot i; ids [4, 7, 9] with 4 far
		// away become [9, 7].
		for(int i = 0; i < m_allDestroyedIndex; i ++ )
		{
			Graph g = actor[m_allDestroyedActorID[i]];
			if(checkDistance(g.getX() - (camera.cameraX + camera.cameraW * 0.5f), g.getZ() - (camera.cameraY + camera.cameraH * 0.5f)))
			{	
				g.m_shellID = -1;
				m_allDestroyedActorID[i] = m_allDestroyedActorID[-- m_allDestroyedIndex];
				i --;
			}
		}
    }
    
    Transform2D trans = new Transform2D();
    public Transform2D getTransform() {
    	return trans;
    }
    boolean needReset = false;
	public void setReset()
	{
		needReset = true;
	}
	public void reset() {
		load();
		needReset = false;
	}
	/**
	 * These hooks and updateCollide do nothing here; PhysMap overrides them.
	 */
	public void saveActor()
	{
		
	}
	public boolean isAllSleep()
	{
		return false;
	}
	public void resetActor()
	{
		
	}
	/**
	 * Strictly greater: with destroyLength 1600, offsets 1200 and 1100 give 2,650,000, above
	 * 2,560,000, so it returns true.
	 */
	public boolean checkDistance(float x, float y)
	{
		return x * x + y * y > destroyLength * destroyLength; 
	}
}
