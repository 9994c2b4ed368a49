/*
 * Runs the race map through the real game loop under Robolectric on an 800x480 landscape screen.
 * database() fills the database and the static RaceData, and raceForm() builds the form whose 3D
 * map starts RaceEngine. The tests then drive frames and key events through Worlds and GameAppBase
 * and read the results back from RaceEngine.curEngine and the database. RaceData's fields hold
 * slot numbers into gVar, gSwitch and varArray, not the values themselves, so database() must run
 * before Worlds.run reads them. countLibgdxDraws swaps Gdx.gl20 for a counting proxy, so it only
 * sees draws made after it is called.
 */
package cn.zenvivik.engine.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.view.KeyEvent;

import cn.zenvivik.GameAppBase;
import cn.zenvivik.RaceWriter;
import cn.zenvivik.Sys;
import cn.zenvivik.Worlds;
import cn.zenvivik.frame.Form;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.key.PressKeyIfElse;
import cn.zenvivik.frame.graph.NativeMethodManage;
import cn.zenvivik.frame.graph.TouchGraph;
import cn.zenvivik.frame.graph.extend.Map3DGraph;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.ps.ParticleSystem;
import cn.zenvivik.util.Array_D;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

/**
 * A race on the shipped map race0 (RaceWriter): the player's car and two AI cars on a round track,
 * steered by keys through the form's events, with the small map beside it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RaceTest {

	// gVar slots (values given unscaled). What the race writes has a slot of its own; slot 0 holds
	// 0 and is read as the map number, the car id and every setting left at 0.
	static final int V_MAX_SPEED = 1, V_ACC = 2, V_SPEED = 3, V_RING = 4, V_RANK = 5, V_RINGS = 6,
			V_RACE_TYPE = 7, V_NITRO_TIME = 8, V_CAM_DISTANCE = 9, V_CAM_HEIGHT = 10, V_COLLISION = 11,
			V_DISTANCE = 12, V_TURN = 13, V_VIEW_Y = 14, V_VIEW_Z = 15, VARS = 16;
	// gSwitch slots.
	static final int S_HIGH_RENDER = 1, S_OPEN_CLICK = 2, S_LEFT = 3, S_RIGHT = 4, S_GAME_END = 5,
			S_PICK_UP = 6, S_HIT = 7, S_DEFENCE = 8, S_TOUCH = 9;
	/** varArray row of the ranks the cars start with. */
	static final int A_RANK = 1;

	/**
	 * Builds a fresh database and also rewrites the static RaceData, so every test that calls it
	 * resets the shared race settings before Worlds.run.
	 */
	public static Database database() {
		Database db = Worlds.database(new String[0], new String[0]);
		// Sized VARS so the highest slot, V_VIEW_Z at 15, fits; every slot not set below stays 0.
		float[] vars = new float[VARS];
		vars[V_MAX_SPEED] = 200;
		vars[V_ACC] = 2;
		vars[V_RINGS] = 1;
		// The race type is stored as a float in its slot, like every other gVar value.
		vars[V_RACE_TYPE] = RaceEngine.RACE_TYPE_QUALIFYING;
		vars[V_NITRO_TIME] = 300;
		vars[V_CAM_DISTANCE] = 150;
		vars[V_CAM_HEIGHT] = 60;
		vars[V_TURN] = 2;
		vars[V_VIEW_Y] = 80;
		vars[V_VIEW_Z] = 290;
		db.setGVar(vars);
		// Far more switches than the race's highest slot, S_TOUCH at 9; only high render and open
		// click start on.
		db.gSwitch = new boolean[650];
		db.gSwitch[S_HIGH_RENDER] = true;
		db.gSwitch[S_OPEN_CLICK] = true;
		db.varArray = new Array_D(2);
		db.varArray.add(A_RANK, 0);
		// All 26 sound slots name the same file, so any sound the race plays can be found.
		db.soundNames = new String[26];
		Arrays.fill(db.soundNames, "race.wav");
		db.meshModelNames = new String[] { "quad" };
		db.meshTextrueNames = new String[] { "quad" };
		// Every effect the race clones is an empty system at ids 0 to 2.
		db.allPS = new ParticleSystem[3];
		for (int i = 0; i < db.allPS.length; i++) {
			db.allPS[i] = new ParticleSystem();
			db.allPS[i].psName = "effect" + i;
		}

		// From here on, each RaceData field names a slot: playerMaxSpeed = 1 means the top speed
		// is read from gVar(1), which holds 200.
		RaceData.isOpen = true;
		// Stored as the full width in world units; read back as the half width in metres, 2.5.
		RaceData.RoadWidth = 100;
		RaceData.CarStartHOffset = 30;
		RaceData.playerMaxSpeed = V_MAX_SPEED;
		RaceData.playerAcc = V_ACC;
		RaceData.curSpeed = V_SPEED;
		RaceData.curRing = V_RING;
		RaceData.curRank = V_RANK;
		RaceData.allRingCount = V_RINGS;
		RaceData.curRaceType = V_RACE_TYPE;
		RaceData.nitroPropsTime = V_NITRO_TIME;
		RaceData.OriginDistance = V_CAM_DISTANCE;
		RaceData.OriginHeight = V_CAM_HEIGHT;
		RaceData.collisionKind = V_COLLISION;
		RaceData.carDistanceToPlayer = V_DISTANCE;
		RaceData.carRoate = V_TURN;
		RaceData.carCameraY = V_VIEW_Y;
		RaceData.carCameraZ = V_VIEW_Z;
		RaceData.isHighRender = S_HIGH_RENDER;
		RaceData.isOpenClick = S_OPEN_CLICK;
		RaceData.isClickLeft = S_LEFT;
		RaceData.isClickRight = S_RIGHT;
		RaceData.isGameEnd = S_GAME_END;
		RaceData.isPickUp = S_PICK_UP;
		RaceData.isHit = S_HIT;
		RaceData.isPerfectDefence = S_DEFENCE;
		RaceData.rankArray = A_RANK;

		// One car config slot; GetCarConfigNoLoad(0) returns it without loading a model, so only
		// the model names are set here.
		RaceData.InitCarConfigList(1);
		CarConfig car = RaceData.GetCarConfigNoLoad(0);
		car.carName = "car.g3dm";
		car.policeLight = "police.g3dm";
		AICarConfig ai = new AICarConfig();
		ai.maxSpeed = 120;
		ai.acc = 3;
		// A single AI config; the AI cars are built from this array.
		RaceData.allAICarConfig = new AICarConfig[] { ai };
		return db;
	}

	/** An auto event: while the key is the one held, the switch is on, else off. */
	static Event whilePressed(byte key, int switchId) {
		PressKeyIfElse press = new PressKeyIfElse();
		press.keys = new byte[] { key };
		// With hasElse, the FALSE branch runs on every check while the key is not held, so
		// releasing the key turns the switch back off.
		press.hasElse = true;
		press.TRUE.event = new Event[] { Worlds.setSwitch(switchId, true) };
		press.FALSE.event = new Event[] { Worlds.setSwitch(switchId, false) };
		return press;
	}

	/**
	 * A touch graph that runs the given native engine method over the box (x, y, w, h); a press on
	 * it is bound to switch S_TOUCH.
	 */
	static TouchGraph nativeGraph(short method, int x, int y, int w, int h) {
		TouchGraph graph = new TouchGraph();
		graph.setName("native" + method);
		graph.nativeMethod = method;
		graph.pressDownBindid = S_TOUCH;
		graph.setPos(x, y);
		graph.width = w;
		graph.height = h;
		return graph;
	}

	/** The race form: the 3D map "race" + gVar(0) with the steering events, and the small map. */
	public static Form raceForm() {
		Map3DGraph map = new Map3DGraph();
		map.setName("map");
		map.preMapName = "race";
		// The map covers the whole 800x480 screen.
		map.width = 800;
		map.height = 480;
		EventActor steer = new EventActor("steer");
		// The engine's keys: D-pad left gives 2, right gives 1.
		steer.page[0].event.event = new Event[] { whilePressed((byte) 2, S_LEFT), whilePressed((byte) 1, S_RIGHT) };
		map.setEvent(steer);
		// The small map takes the top-right 160x160 corner: x 640 plus 160 reaches the 800 edge.
		return Worlds.form("race", map, nativeGraph(NativeMethodManage.NM_Race_DrawSmallMap, 640, 0, 160, 160));
	}

	static void key(GameAppBase app, int action, int code) {
		// Sent through the app's dispatchKeyEvent as a device key would be, so the engine's own
		// key mapping applies.
		app.dispatchKeyEvent(new KeyEvent(action, code));
	}

	/** Counts libgdx's draw calls (ModelBatch draws through Gdx.gl20; the engine through its own GL). */
	static int[] countLibgdxDraws() {
		// A one-element array, so the lambda can raise the count and the caller can read it after
		// running frames.
		int[] draws = new int[1];
		// The real GL is kept; the proxy forwards every call to it after counting, so rendering
		// still happens.
		GL20 gl = Gdx.gl20;
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
				(proxy, method, args) -> {
					// Only indexed draws are counted; every other GL call passes straight through.
					if (method.getName().equals("glDrawElements")) {
						draws[0]++;
					}
					return method.invoke(gl, args);
				});
		return draws;
	}

	@Test
	public void raceRunsFromStartToEnd() throws Exception {
		GameAppBase app = Worlds.run(database(), Worlds.world(raceForm()));
		// The static engine reference is set when the map starts the race during Worlds.run.
		RaceEngine race = RaceEngine.curEngine;
		Database db = Database.getIns();
		Car player = race.player;
		Car[] ai = { race.allCar[0], race.allCar[1] };

		// The map made the race: the player beside the first AI car, the second AI car a row
		// ahead, all on the road.
		assertEquals(RaceData.CarStartVOffset, player.curDistance, 10);
		assertEquals(RaceData.CarStartVOffset, ai[0].curDistance, 10);
		assertEquals(2 * RaceData.CarStartVOffset, ai[1].curDistance, 10);
		// The track's sides are chords of the circle; their middles lie R cos(pi/POINTS) out.
		float middle = RaceWriter.RADIUS * (1 + (float) Math.cos(Math.PI / RaceWriter.POINTS)) / 2;
		for (Car car : race.allCar) {
			// The tolerance, CarStartHOffset plus 4 (34), allows each car's sideways offset of 30
			// from the road's middle line.
			assertEquals(middle, Math.hypot(car.pos.x, car.pos.z), RaceData.CarStartHOffset + 4);
		}

		// The cars speed up from standing; the player's speed is shown in km/h.
		int[] draws = countLibgdxDraws();
		Worlds.frames(20);
		float speed = player.speed;
		Worlds.frames(10);
		// Speed is sampled at frame 20 and again at frame 30; it must be above 0 and still rising.
		assertTrue(player.speed > speed && speed > 0);
		// The gVar holds km/h: speed times 3.6, so 10 shows as 36, to within 1.5.
		assertEquals(player.speed * 3.6f, db.gVar(V_SPEED), 1.5f);
		// Each AI car must have gone more than 50 past its start distance.
		assertTrue(ai[0].curDistance > RaceData.CarStartVOffset + 50 && ai[1].curDistance > 2 * RaceData.CarStartVOffset + 50);
		// Each frame the car bodies and police lights are drawn by LibgdxDraw's ModelBatch.
		assertTrue(draws[0] >= 30);
		// The rank at this point is kept, so the lap loop can tell whether it ever changes.
		float rank = db.gVar(V_RANK);

		// D-pad up raises the player's top speed by 10 km/h.
		float max = player.maxSpeed;
		key(app, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
		key(app, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
		Worlds.frames(3);
		// maxSpeed is in the same unit as speed, so 10 km/h adds 10 / 3.6, about 2.78.
		assertEquals(max + 10 / 3.6f, player.maxSpeed, 0.01f);

		// Holding left turns the form's switch on, and the player steers left while it is on.
		key(app, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
		Worlds.frames(5);
		assertTrue(db.gSwitch[S_LEFT]);
		// A positive steerangle is the left turn.
		assertTrue(player.steerangle > 0);
		key(app, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
		Worlds.frames(5);
		assertFalse(db.gSwitch[S_LEFT]);

		// One lap: the faster AI cars pass the player, who picks up the item on the way round and
		// is followed by the camera.
		boolean rankChanged = false;
		// Runs at most 1000 frames, stopping early once the race sets S_GAME_END.
		for (int i = 0; i < 1000 && !db.gSwitch[S_GAME_END]; i++) {
			Worlds.frames(1);
			rankChanged |= db.gVar(V_RANK) != rank;
			// The camera follows the player at OriginHeight up and OriginDistance back.
			assertEquals(Math.hypot(150, 60), Map3D.curMap.camera.pos.distance(player.pos), 25);
		}
		assertTrue(db.gSwitch[S_GAME_END]);
		// Both AI cars must have reached the road's end.
		assertTrue(ai[0].isGetRoadEnd && ai[1].isGetRoadEnd);
		assertTrue(rankChanged);
		assertTrue(db.gSwitch[S_PICK_UP]);
		// After the pickup, the special model's shell id is -1.
		assertEquals(-1, Map3D.curMap.specialModels[0].m_shellID);
		// The small map drew the road once into its target.
		assertNotNull(RaceDrawSmallMap.render);
		assertFalse(RaceDrawSmallMap.needReset);
	}

	@Test
	public void chooseCarTurnsTheSelectedCar() throws Exception {
		// The car chooser graph fills the whole screen.
		Worlds.run(database(), Worlds.world(Worlds.form("choose", nativeGraph(NativeMethodManage.NM_Race_ChooseCar, 0, 0, 800, 480))));
		int[] draws = countLibgdxDraws();
		Worlds.frames(1);
		// The selected car (gVar 0) is built and drawn: its body and police light, then both
		// again mirrored below at 0.3 alpha, by LibgdxDraw's ModelBatch.
		assertTrue(RaceChooseCar.isLoad);
		assertNotNull(RaceChooseCar.allCar[0]);
		// Four indexed draws: body, light, and both again in the mirror.
		assertEquals(4, draws[0]);
		// It turns by carRoate each step of the game.
		float angle = RaceChooseCar.angle;
		// The count of game steps is taken from Sys.frameCount, not assumed to be one per frame.
		int steps = Sys.frameCount;
		Worlds.frames(2);
		// The angle falls by carRoate, gVar(V_TURN) = 2, per step: e.g. 3 steps take 6 off.
		assertEquals(angle - 2 * (Sys.frameCount - steps), RaceChooseCar.angle, 0.001f);
	}
}
