package cn.zenvivik.frame.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import cn.zenvivik.frame.event.body.SetBodyType;
import cn.zenvivik.frame.event.body.SetLinearVelocity;
import cn.zenvivik.frame.event.collide.CollideGroup;
import cn.zenvivik.frame.event.world.WorldPause;
import cn.zenvivik.frame.event.world.WorldResume;
import cn.zenvivik.frame.graph.ImageGraph;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.frame.graph.extend.MapGraph;
import cn.zenvivik.frame.joint.DistanceJointInfo;
import cn.zenvivik.frame.joint.JointInfo;

/**
 * A form holding a MapGraph loads the physics map physmap0.map (written by PhysMapWriter from
 * map() below) and runs it frame by frame. Lengths are pixels, y grows downwards.
 * Switches: 0 set by the box's collide event, 1 box velocity, 2 pause, 3 resume, 4 box static.
 */
@RunWith(RobolectricTestRunner.class)
public class PhysMapTest {
	static final float GRAVITY = 1000, SPEED = 120;
	static final int BOX = 0, GROUND = 1, GROUND_GROUP = 7, ROPE = 80;

	@Test
	public void boxFallsLandsAndCollidesWhileTheJointHolds() throws Exception {
		Worlds.run(database(), world());
		Worlds.frames(10);
		Graph box = shell(1);
		assertTrue(box.getZ() > 110 && box.getZ() < 300);
		assertFalse(Database.getIns().gSwitch[0]);

		Worlds.frames(80);
		assertEquals(380 - 16, box.getZ(), 2);
		assertEquals(200, box.getX(), 1);
		assertTrue(Database.getIns().gSwitch[0]);

		Graph[] rope = ((JointModuleGraph) shell(2)).commonGraphs;
		Vec2 anchor = rope[0].getBody().getPosition(), bob = rope[1].getBody().getPosition();
		assertEquals(ROPE, bob.sub(anchor).length(), 1);
		assertEquals(bob.y, rope[1].getZ(), 1);
	}

	@Test
	public void eventsSetVelocityPauseResumeAndBodyType() throws Exception {
		Worlds.run(database(), world());
		Worlds.frames(90);
		Graph box = shell(1);
		boolean[] sw = Database.getIns().gSwitch;

		sw[1] = true;
		Worlds.frames(30);
		assertEquals(200 + SPEED / 2, box.getX(), 3);

		sw[2] = true;
		Worlds.frames(1);
		float x = box.getX();
		Worlds.frames(10);
		assertEquals(x, box.getX(), 0);

		sw[2] = false;
		sw[3] = true;
		Worlds.frames(11);
		assertEquals(x + SPEED / 6, box.getX(), 3);

		sw[4] = true;
		Worlds.frames(1);
		x = box.getX();
		Worlds.frames(10);
		assertEquals(x, box.getX(), 0);
		assertEquals(BodyType.STATIC, box.getBody().getType());
	}

	static Graph shell(int actorId) {
		Map map = Map.curMap;
		return map.m_actorShells[map.actor[actorId].m_shellID];
	}

	public static Database database() {
		Database db = Worlds.database(new String[] { "start", "second" }, new String[0]);
		db.setGVar(new float[] { 0 });
		db.gSwitch = new boolean[5];
		db.imagePhys = new Vector[] { fixtures(16, 16, 0), fixtures(400, 20, GROUND_GROUP) };

		// An anchor that stays put and a bob held ROPE below it.
		JointModule module = new JointModule();
		module.setName("rope");
		module.v = new Graph[] { body("anchor", BOX, BodyType.STATIC, 600, 100),
				body("bob", BOX, BodyType.DYNAMIC, 600, 100 + ROPE) };
		DistanceJointInfo joint = new DistanceJointInfo();
		joint.graph1 = 0;
		joint.graph2 = 1;
		joint.length = ROPE;
		module.jointDefs = new JointInfo[] { joint };
		module.bindInfo = new short[][] { {}, {} };
		db.jointModules = new JointModule[] { module };
		return db;
	}

	static cn.zenvivik.frame.GameWorld world() {
		return Worlds.world(form());
	}

	/** The form "phys": a map graph showing physmap0. */
	public static Form form() {
		MapGraph graph = new MapGraph();
		graph.setName("map");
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
		collide.group = GROUND_GROUP;
		collide.TRUE.event = new Event[] { Worlds.setSwitch(0, true) };
		SetLinearVelocity velocity = new SetLinearVelocity();
		velocity.v.x = SPEED;
		SetBodyType type = new SetBodyType();
		type.type = SetBodyType.StaticBody;
		box.getEvent().page = new EventPage[] { Worlds.page(-1, collide), Worlds.page(1, velocity), Worlds.page(4, type) };

		JointModuleGraph rope = new JointModuleGraph();
		rope.setName("rope");
		map.actor = new Graph[] { body("ground", GROUND, BodyType.STATIC, 400, 400), box, rope };
		map.mapTiles = new short[][][] { { { 0, 1, 2 }, {} }, { {}, {} } };

		map.event = new EventActor("map");
		map.event.page = new EventPage[] { Worlds.page(2, new WorldPause()), Worlds.page(3, new WorldResume()) };
		return map;
	}

	static ImageGraph body(String name, int imageId, BodyType type, int x, int y) {
		ImageGraph g = new ImageGraph();
		g.setName(name);
		g.imageId = imageId;
		g.setPos(x, y);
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
		shape.setAsBox(w, h);
		FixtureDef def = new FixtureDef();
		def.shape = shape;
		def.density = 1;
		def.friction = 0;
		def.filter.groupIndex = group;
		Vector v = new Vector();
		v.addElement(def);
		return v;
	}
}
