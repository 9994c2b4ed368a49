/*
 * Loads a physics map through a MapGraph form and checks bodies, joints and map events frame by
 * frame. Each test builds the Database with database(), may swap its image fixtures or its joint
 * module 0, starts a world with Worlds.run and advances it with Worlds.frames. Actors are then
 * read back from Map.curMap through shell(). The shared gSwitch array of Database.getIns() starts
 * the event pages that map() attaches to the box and the map.
 */
package cn.zenvivik.frame.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.zenvivik.Worlds;
import cn.zenvivik.frame.Form;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventPage;
import cn.zenvivik.frame.event.GraphData;
import cn.zenvivik.frame.event.body.SetBodyType;
import cn.zenvivik.frame.event.body.SetLinearVelocity;
import cn.zenvivik.frame.event.collide.CollideGroup;
import cn.zenvivik.frame.event.map.GraphGen;
import cn.zenvivik.frame.event.world.WorldPause;
import cn.zenvivik.frame.event.world.WorldResume;
import cn.zenvivik.frame.graph.ImageGraph;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.frame.graph.extend.MapGraph;
import cn.zenvivik.frame.joint.DistanceJointInfo;
import cn.zenvivik.frame.joint.JointInfo;
import cn.zenvivik.frame.joint.PrismaticJointInfo;
import cn.zenvivik.frame.joint.PulleyJointInfo;
import cn.zenvivik.frame.joint.RevoluteJointInfo;
import cn.zenvivik.frame.joint.WeldJointInfo;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**
 * A form holding a MapGraph loads the physics map physmap0.map (written by PhysMapWriter from
 * map() below) and runs it frame by frame. Lengths are pixels, y grows downwards.
 * Switches: 0 set by the box's collide event, 1 box velocity, 2 pause, 3 resume, 4 box static.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysMapTest {
	/**
	 * GRAVITY is the map's downward pull and SPEED the box's set x velocity, both per second: the
	 * velocity test expects 30 frames to move the box SPEED/2, so a frame counts as 1/60 s.
	 */
	static final float GRAVITY = 1000, SPEED = 120;
	/**
	 * BOX and GROUND index imagePhys, so they pick a body's fixtures. GROUND_GROUP is the ground
	 * fixture's filter group, which the box's CollideGroup watches. ROPE is the distance joint's
	 * length.
	 */
	static final int BOX = 0, GROUND = 1, GROUND_GROUP = 7, ROPE = 80;

	@Test
	public void boxFallsLandsAndCollidesWhileTheJointHolds() throws Exception {
		Worlds.run(database(), world());
		Worlds.frames(10);
		// Actor 1 is the box that map() places at 200,100.
		Graph box = shell(1);
		// After 10 frames (1/6 s) free fall adds about ½·1000·(1/6)² ≈ 14 px, so z is near 114.
		// The loose bounds cover the stepping details while still ruling out a box at rest or
		// already landed.
		assertTrue(box.getZ() > 110 && box.getZ() < 300);
		assertFalse(Database.getIns().gSwitch[0]);

		Worlds.frames(80);
		// The ground's centre is at 400 with half height 20, so its top is 380. The box's half
		// height is 16, which leaves its centre resting at 364.
		assertEquals(380 - 16, box.getZ(), 2);
		// Fixtures have no friction and nothing pushes sideways, so x stays at its start of 200.
		assertEquals(200, box.getX(), 1);
		assertTrue(Database.getIns().gSwitch[0]);

		// Actor 2 is the JointModuleGraph; its commonGraphs are the module's anchor and bob.
		Graph[] rope = ((JointModuleGraph) shell(2)).commonGraphs;
		Vec2 anchor = rope[0].getBody().getPosition(), bob = rope[1].getBody().getPosition();
		// Body positions read here are in the same pixel units as the graphs, so the joint keeps
		// the bob ROPE from the anchor.
		assertEquals(ROPE, bob.sub(anchor).length(), 1);
		// The graph's z follows its body's y.
		assertEquals(bob.y, rope[1].getZ(), 1);
	}

	@Test
	public void collideFiresOnTheFrameTheBoxReachesTheGround() throws Exception {
		Worlds.run(database(), world());
		Worlds.frames(2);
		Graph box = shell(1);
		float z = 0;
		// z keeps the position from before the last frame stepped. The loop stops on the first
		// frame whose collide page has set switch 0, or after 90 frames.
		for (int i = 0; i < 90 && !Database.getIns().gSwitch[0]; i++) {
			z = box.getZ();
			Worlds.frames(1);
		}
		// Still falling the frame before.
		assertTrue(z < box.getZ());
		assertEquals(380 - 16, box.getZ(), 1);
	}

	/**
	 * Plates at 30 degrees held to a static base by a weld, a locked revolute and a locked
	 * prismatic joint.
	 */
	@Test
	public void jointsHoldTheAngleInDegrees() throws Exception {
		// Fixtures sharing a negative groupIndex never collide in JBox2D, and the -1 below relies
		// on this.
		Database db = database();
		// Base and plates overlap without colliding.
		db.imagePhys[BOX] = fixtures(16, 16, -1);
		// All four bodies start at the same point; only the base is static, so only the joints can
		// keep the plates at their angle.
		Graph[] v = { body("base", BOX, BodyType.STATIC, 600, 100), body("weld", BOX, BodyType.DYNAMIC, 600, 100),
				body("revolute", BOX, BodyType.DYNAMIC, 600, 100), body("prismatic", BOX, BodyType.DYNAMIC, 600, 100) };
		RevoluteJointInfo revolute = new RevoluteJointInfo();
		revolute.enableLimit = true;
		PrismaticJointInfo prismatic = new PrismaticJointInfo();
		// The prismatic axis gets only a y part here.
		prismatic.axisY = 1;
		prismatic.enableLimit = true;
		JointInfo[] joints = { new WeldJointInfo(), revolute, prismatic };
		// Joint i links graph 0, the base, to plate i+1, and every plate starts at 30.
		for (int i = 0; i < 3; i++) {
			v[i + 1].setAngle(30);
			joints[i].graph2 = i + 1;
		}
		// Replaces the rope in module 0, which shell(2) then shows.
		db.jointModules[0] = module(v, joints);
		Worlds.run(db, world());
		Worlds.frames(20);
		Graph[] g = ((JointModuleGraph) shell(2)).commonGraphs;
		// Index 0 is the base and is skipped; the message names the plate that fails.
		for (int i = 1; i < 4; i++)
			assertEquals(g[i].getName(), 30, g[i].getAngle(), 1);
	}

	@Test
	public void pulleyLowersTheHeavierBox() throws Exception {
		Database db = database();
		// Image 2 gets its own fixture list, so it can be given a density without changing the
		// light box's image 0.
		db.imageNames = new String[] { "start", "second", "start" };
		db.imagePhys = new Vector[] { db.imagePhys[BOX], db.imagePhys[GROUND], fixtures(16, 16, 0) };
		((FixtureDef) db.imagePhys[2].elementAt(0)).density = 2;
		PulleyJointInfo pulley = new PulleyJointInfo();
		pulley.graph2 = 1;
		// Both pulley ground points are at y -100, above the two boxes, which start level at z
		// 200. The heavier side drops below 210 and pulls the light side above 190.
		pulley.groundAY = pulley.groundBY = -100;
		db.jointModules[0] = module(new Graph[] { body("light", BOX, BodyType.DYNAMIC, 500, 200),
				body("heavy", 2, BodyType.DYNAMIC, 700, 200) }, pulley);
		Worlds.run(db, world());
		Worlds.frames(20);
		Graph[] g = ((JointModuleGraph) shell(2)).commonGraphs;
		assertTrue(g[0].getZ() < 190);
		assertTrue(g[1].getZ() > 210);
	}

	@Test
	public void eventsSetVelocityPauseResumeAndBodyType() throws Exception {
		Worlds.run(database(), world());
		// 90 frames leave the box resting on the ground at x 200.
		Worlds.frames(90);
		Graph box = shell(1);
		boolean[] sw = Database.getIns().gSwitch;

		sw[1] = true;
		Worlds.frames(30);
		// Switch 1 runs the box's velocity page. 30 frames are half a second, so x gains SPEED/2 =
		// 60.
		assertEquals(200 + SPEED / 2, box.getX(), 3);

		sw[2] = true;
		// One frame lets the pause page run before x is read.
		Worlds.frames(1);
		float x = box.getX();
		Worlds.frames(10);
		// A paused world moves nothing, so the match is exact.
		assertEquals(x, box.getX(), 0);

		sw[2] = false;
		sw[3] = true;
		Worlds.frames(11);
		// Of the 11 frames, one runs the resume page and 10 move the box at SPEED/60 each, which
		// is 20 px, or SPEED/6.
		assertEquals(x + SPEED / 6, box.getX(), 3);

		// Switch 4 runs the page that makes the box static, which stops it.
		sw[4] = true;
		Worlds.frames(1);
		x = box.getX();
		Worlds.frames(10);
		assertEquals(x, box.getX(), 0);
		assertEquals(BodyType.STATIC, box.getBody().getType());
	}

	@Test
	public void anActorThatTheMapsCreateEventSpawnsStaysActive() throws Exception {
		Worlds.run(database(), world());
		// A graph pool with a template in slot 0 and slot 1 empty for the spawned copy.
		Database.getIns().gGraph = new Graph[] { body("spawned", BOX, BodyType.STATIC, 300, 100), null };
		// Spawns a copy of graph 0 and keeps it as graph 1.
		GraphGen spawn = new GraphGen();
		spawn.value1 = 1;
		spawn.graphData = new GraphData();
		// The graph is taken from the pool in gGraph.
		spawn.graphData.type = GraphData.GraphPool;
		PhysMap written = map();
		// The create page carries the spawn. map() is written to bytes and read back, so load()
		// goes through the same path as a map file.
		written.event.createPage = Worlds.page(-1, spawn);
		Writer w = new Writer();
		written.writeObject(w);

		PhysMap map = new PhysMap("spawnmap");
		map.r = new Reader(w.getArray());
		assertTrue(map.load());
		// The spawned graph is the very object held in gGraph[1], and it heads the active actor
		// list.
		assertSame(Database.getIns().gGraph[1], map.m_actorShells[map.m_activeActorsListHead]);
	}

	static Graph shell(int actorId) {
		Map map = Map.curMap;
		// Actor ids differ from shell indices, and m_shellID maps one to the other.
		return map.m_actorShells[map.actor[actorId].m_shellID];
	}

	public static Database database() {
		Database db = Worlds.database(new String[] { "start", "second" }, new String[0]);
		db.setGVar(new float[] { 0 });
		// Five switches, used as the class comment lists.
		db.gSwitch = new boolean[5];
		// Image 0 is a 32x32 box and image 1 an 800x40 slab in GROUND_GROUP, since fixtures()
		// takes half sizes.
		db.imagePhys = new Vector[] { fixtures(16, 16, 0), fixtures(400, 20, GROUND_GROUP) };

		// An anchor that stays put and a bob held ROPE below it.
		DistanceJointInfo joint = new DistanceJointInfo();
		joint.graph2 = 1;
		joint.length = ROPE;
		db.jointModules = new JointModule[] { module(new Graph[] { body("anchor", BOX, BodyType.STATIC, 600, 100),
				body("bob", BOX, BodyType.DYNAMIC, 600, 100 + ROPE) }, joint) };
		return db;
	}

	/** The module the map's JointModuleGraph shows: joints from graph 0 (graph1) to graph2. */
	static JointModule module(Graph[] graphs, JointInfo... joints) {
		JointModule module = new JointModule();
		module.setName("rope");
		module.v = graphs;
		module.jointDefs = joints;
		// One empty bind list per graph.
		module.bindInfo = new short[graphs.length][0];
		return module;
	}

	static cn.zenvivik.frame.GameWorld world() {
		return Worlds.world(form());
	}

	/** The form "phys": a map graph showing physmap0. */
	public static Form form() {
		MapGraph graph = new MapGraph();
		graph.setName("map");
		// The name prefix of the map the MapGraph shows.
		graph.preMapName = "physmap";
		Form form = Worlds.form("phys", graph);
		// The shipped world.bin names this page "page".
		form.get(0).setName("page");
		return form;
	}

	/**
	 * Actors: 0 the ground, 1 a box above it, 2 the rope module. All sit on the first tile.
	 */
	static PhysMap map() {
		PhysMap map = new PhysMap("physmap0");
		map.gravityY = GRAVITY;
		map.width = 800;
		map.height = 480;
		map.cutW = 800;
		map.cutH = 480;

		ImageGraph box = body("box", BOX, BodyType.DYNAMIC, 200, 100);
		box.setEvent(new EventActor("box"));
		CollideGroup collide = new CollideGroup();
		// The box's first page sets switch 0 when it touches a fixture of the ground's group.
		collide.group = GROUND_GROUP;
		collide.TRUE.event = new Event[] { Worlds.setSwitch(0, true) };
		SetLinearVelocity velocity = new SetLinearVelocity();
		velocity.v.x = SPEED;
		SetBodyType type = new SetBodyType();
		type.type = SetBodyType.StaticBody;
		// Page -1 holds the collide check; pages on switches 1 and 4 set the velocity and make the
		// body static.
		box.getEvent().page = new EventPage[] { Worlds.page(-1, collide), Worlds.page(1, velocity), Worlds.page(4, type) };

		JointModuleGraph rope = new JointModuleGraph();
		rope.setName("rope");
		// The ground at 400,400 with a half width of 400 spans x 0 to 800.
		map.actor = new Graph[] { body("ground", GROUND, BodyType.STATIC, 400, 400), box, rope };
		// The first tile lists actors 0, 1 and 2; the other three lists are empty.
		map.mapTiles = new short[][][] { { { 0, 1, 2 }, {} }, { {}, {} } };

		map.event = new EventActor("map");
		// The map's own pages pause the world on switch 2 and resume it on switch 3.
		map.event.page = new EventPage[] { Worlds.page(2, new WorldPause()), Worlds.page(3, new WorldResume()) };
		return map;
	}

	static ImageGraph body(String name, int imageId, BodyType type, int x, int y) {
		ImageGraph g = new ImageGraph();
		g.setName(name);
		g.imageId = imageId;
		g.setPos(x, y);
		// The body type lives in a PhysBodyDef set on the graph.
		PhysBodyDef def = new PhysBodyDef();
		def.type = type;
		g.setBodydef(def);
		return g;
	}

	/**
	 * One box fixture of half size w x h about the image's origin, frictionless.
	 */
	static Vector fixtures(float w, float h, int group) {
		PolygonShape shape = new PolygonShape();
		// setAsBox takes half extents, so 16,16 makes a 32x32 box.
		shape.setAsBox(w, h);
		FixtureDef def = new FixtureDef();
		def.shape = shape;
		def.density = 1;
		def.friction = 0;
		// Fixtures with the same positive group always collide, and those with the same negative
		// group never do.
		def.filter.groupIndex = group;
		Vector v = new Vector();
		v.addElement(def);
		return v;
	}
}
