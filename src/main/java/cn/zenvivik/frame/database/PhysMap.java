/*
 * Extends Map with a JBox2D world: readObject reads gravity, sleep and stepping settings ahead of
 * the map data and builds a fresh PhysWorld. Each update steps it through updateCollide and
 * records touching contacts on the graphs, and deactivating a shell destroys its graph's body.
 * saveActor, resetActor and isAllSleep each walk the active shell list.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.util.Vector;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;

public class PhysMap extends Map
{
	public PhysWorld world;

	public float gravityX = 0;
	public float gravityY = 10F;

	public boolean isAllowSleep = true;

	public float timeStep = 1.0F/60.0f;
	public int velocityIterations = 10;
	public int positionIterations = 8;
	public float scalePosFactor = 20.0f;
	public Vector allCollideGraph = new Vector();

	protected PhysMap(String name)
	{
		super(name);
	}

	/**
	 * The body is destroyed after the base class has unlinked the shell and run its destroy pages;
	 * a negative shellID yields null and touches nothing.
	 */
	public Graph DeactivateShell(int shellID)
	{
		Graph removeActor = super.DeactivateShell(shellID);
		if(removeActor == null)
		  removeActor = null;
		else
		{
			Body body = removeActor.getBody();
			if(body != null)
				world.destroyBody(body);
		}
		return removeActor;
	}

	/**
	 * Drops the old world; load and readObject build a new one.
	 */
	public void reset() {
		if(world != null)
			world = null;
		super.reset();
	}

	/**
	 * Physics settings precede the map data, the order writeObject uses, so the world and scale
	 * factor exist before super.readObject loads the actors.
	 */
	public void readObject(Reader dis) throws IOException {
		gravityX = dis.readFloat();
		gravityY = dis.readFloat();
		isAllowSleep = dis.readBoolean();
		timeStep = dis.readFloat();
		velocityIterations = dis.readShort();
		positionIterations = dis.readShort();
		scalePosFactor = dis.readFloat();
		world = new PhysWorld(new Vec2(gravityX, gravityY), isAllowSleep);
		world.setAllowSleep(isAllowSleep);
		PhysWorld.setScalePosFactor(scalePosFactor);
		super.readObject(dis);
	}

	public void writeObject(Writer dos) throws java.io.IOException
	{
		dos.writeFloat(gravityX);
		dos.writeFloat(gravityY);
		dos.writeBoolean(isAllowSleep);
		dos.writeFloat(timeStep);
		dos.writeShort(velocityIterations);
		dos.writeShort(positionIterations);
		dos.writeFloat(scalePosFactor);
		super.writeObject(dos);
	}
	public World getLogicWorld()
	{
		return world;
	}
	public void saveActor() {
		for(int shell_id = m_activeActorsListHead; shell_id >= 0; shell_id = m_nextActorShellID[shell_id])
		{
			Graph graph = m_actorShells[shell_id];
			graph.updateBodyDef();
		}
	}
	public void resetActor() {
		for(int shell_id = m_activeActorsListHead; shell_id >= 0; shell_id = m_nextActorShellID[shell_id])
		{
			Graph graph = m_actorShells[shell_id];
			graph.reloadBodyDef();
		}
	}
	/**
	 * True when no active shell has an awake dynamic body, so an empty active list counts as
	 * asleep.
	 */
	public boolean isAllSleep()
	{
		boolean allSleep;
		for(int shell_id = m_activeActorsListHead; shell_id >= 0; shell_id = m_nextActorShellID[shell_id])
		{
			Graph graph = m_actorShells[shell_id];
			Body bd = graph.getBody();
			// type 2 is a dynamic body
			if(bd != null && bd.getType() == BodyType.DYNAMIC && bd.isAwake())
			{
				allSleep = false;
				return allSleep;
			}
		}
		allSleep = true;
    	return allSleep;
	}
	/**
	 * Clears the collision lists left from the previous step, then steps the World. Every touching
	 * contact is recorded on both graphs, and each graph is added to allCollideGraph once so it is
	 * cleared next time. Body user data must be a Graph.
	 */
	public void updateCollide()
	{
		for(int i = 0; i < allCollideGraph.size(); i ++ )
		{
			Graph graph = (Graph)allCollideGraph.elementAt(i);
			graph.clearCollideGraph();
		}
		allCollideGraph.removeAllElements();
	    // world is created only by readObject, so update must follow a successful load.
	    world.step(timeStep, velocityIterations, positionIterations);
	    Contact contact = world.getContactList();
	    for(; contact != null; contact = contact.getNext())
	    {
	    	// The list also holds contacts whose bounding boxes only overlap.
	    	if(!contact.isTouching())
	    		continue;
	    	Fixture fa = contact.getFixtureA();
	    	Fixture fb = contact.getFixtureB();
	    	Graph ga = (Graph)fa.getBody().getUserData();
	    	Graph gb = (Graph)fb.getBody().getUserData();
	    	ga.addCollideGraph(gb, contact);
	    	gb.addCollideGraph(ga, contact);	    	
	    	if(!allCollideGraph.contains(ga))
	    		allCollideGraph.addElement(ga);
	    	if(!allCollideGraph.contains(gb))
	    		allCollideGraph.addElement(gb);
	    }
	}
}
