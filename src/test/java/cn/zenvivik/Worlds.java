/*
 * Assembles test worlds from engine objects and runs them through the real loading path. database
 * gives every Database field an empty value so only what a test sets carries data. form and the
 * event helpers build forms, pages and actors, and world, worldBytes and dbBytes serialise them.
 * start drives the activity and renderer as the host would, frames advances the fixed-step clock,
 * and run swaps the test database and world in after the shipped ones have loaded.
 */
package cn.zenvivik;

import java.io.IOException;
import java.util.Vector;

import cn.zenvivik.frame.Form;
import cn.zenvivik.frame.GameWorld;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.Page;
import cn.zenvivik.frame.database.DataObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.JointModule;
import cn.zenvivik.frame.database.Module;
import cn.zenvivik.frame.event.BooleanData;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventPage;
import cn.zenvivik.frame.event.mouse.BaseTouchIfElse;
import cn.zenvivik.frame.event.mouse.ScreenClickIfElse;
import cn.zenvivik.frame.event.set.SetSwitch;
import cn.zenvivik.frame.event.ui.GotoForm;
import cn.zenvivik.frame.graph.ImageGraph;
import cn.zenvivik.frame.graph.PathGraph;
import cn.zenvivik.frame.graph.TextGraph;
import cn.zenvivik.net.NetProtocol;
import cn.zenvivik.net.NetProtocolPool;
import cn.zenvivik.ps.ParticleSystem;
import cn.zenvivik.util.Array_D;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import android.os.SystemClock;

/**
 * Builds small worlds from engine objects and writes them with the engine's own writeObject, for
 * Database.readObject and GameWorld.load to read back.
 */
public class Worlds {

	/**
	 * Images are named without extension ("/" + name + ".png" is opened); fonts are the three
	 * system fonts only.
	 */
	public static Database database(String[] imageNames, String[] texts) {
		// Every array has length zero except imageNames and textPool, so a test supplies only what
		// it uses.
		Database db = new Database();
		db.setGVar(new float[0]);
		db.gSwitch = new boolean[0];
		db.varArray = new Array_D(0);
		db.switchArray = new Array_D(0);
		db.gVarArrayDefault = new int[0];
		db.gSwitchArrayDefault = new boolean[0];
		db.gGraph = new Graph[0];
		db.imageNames = imageNames;
		db.textPool = texts;
		db.aniNames = new String[0];
		db.fontNames = new String[0];
		db.soundNames = new String[0];
		db.meshModelNames = new String[0];
		db.meshTextrueNames = new String[0];
		db.modules = new Module[0];
		db.jointModules = new JointModule[0];
		db.releaseRes = new short[0][];
		db.stringArray = new Array_D(0);
		db.imgArray = new Array_D(0);
		db.actorArray = new Array_D(0);
		db.moduleGroup = new Array_D(0);
		db.graphArray = new Array_D(0);
		db.global = new DataObject[0];
		db.dbData = new DataObject[0][];
		db.imagePhys = new Vector[0];
		db.aniPhys = new Vector[0][];
		db.globalPath = new PathGraph[0];
		db.allPS = new ParticleSystem[0];
		return db;
	}

	/**
	 * A form of one page holding an image graph at (x, y) of size w x h and, below it, a text
	 * graph in system font 2.
	 */
	public static Form form(String name, int color, int imageId, int x, int y, int w, int h, int textId, int textColor) {
		ImageGraph image = new ImageGraph();
		image.setName(name + "_image");
		image.imageId = imageId;
		image.setPos(x, y);
		image.width = w;
		image.height = h;

		TextGraph text = new TextGraph();
		text.setName(name + "_text");
		text.fontId = 2;
		text.stringId = textId;
		text.color = textColor;
		// The text sits 16 below the image's bottom edge: with y = 0 and h = 8 it is placed at y =
		// 24.
		text.setPos(x, y + h + 16);

		Form form = form(name, image, text);
		// form(name, graphs) takes no colour, so the colour is set on its result.
		form.color = color;
		return form;
	}

	/** A form of one page holding the graphs. */
	public static Form form(String name, Graph... graphs) {
		Page page = new Page();
		page.setName(name + "_page");
		// The graphs are kept in the order given, and image(form) relies on the image being the
		// first graph on the first page.
		page.v = graphs;
		Form form = new Form();
		form.setName(name);
		form.add(page);
		return form;
	}

	public static ImageGraph image(Form form) {
		// Holds only for forms whose first page starts with an image graph, as the first form()
		// builds them; any other first graph fails the cast.
		return (ImageGraph) ((Page) form.get(0)).get(0);
	}

	/**
	 * Gives the graph an auto page whose click-in-bound test switches to the form at formId.
	 */
	public static void gotoFormOnClick(Graph graph, int formId) {
		GotoForm go = new GotoForm();
		go.formId = formId;
		ScreenClickIfElse click = new ScreenClickIfElse();
		// BoundEvent with CurGraph counts a click only inside the bounds of the graph that owns
		// the actor.
		click.touchType = BaseTouchIfElse.BoundEvent;
		click.graphObj = BaseTouchIfElse.CurGraph;
		click.TRUE.event = new Event[] { go };
		actor(graph, click);
	}

	/** Gives the graph an actor whose auto page runs the events on every update. */
	public static void actor(Graph graph, Event... events) {
		EventActor actor = new EventActor(graph.getName());
		// Uses the page 0 that a new EventActor already has; the given events replace that page's
		// list.
		actor.page[0].event.event = events;
		graph.setEvent(actor);
	}

	/** A page that runs the events on every update while the switch is on (always, for -1). */
	public static EventPage page(int gSwitch, Event... events) {
		EventPage page = new EventPage();
		// condmask 1 makes the page depend on gSwitch1, while a negative id leaves the page with
		// no condition.
		if (gSwitch >= 0) {
			page.condmask = 1;
			page.gSwitch1 = (short) gSwitch;
		}
		page.event.event = events;
		return page;
	}

	public static SetSwitch setSwitch(int switchId, boolean value) {
		SetSwitch set = new SetSwitch();
		// BoolValue sets switch value1 to the constant held in boolData.
		set.type = SetSwitch.BoolValue;
		set.value1 = switchId;
		set.boolData = new BooleanData();
		set.boolData.data = value;
		return set;
	}

	/**
	 * The first form is the start form.
	 */
	public static GameWorld world(Form... forms) {
		GameWorld world = new GameWorld();
		for (int i = 0; i < forms.length; i++) {
			world.add(forms[i]);
		}
		// The start form is the first argument itself, so at least one form must be given.
		world.curForm = forms[0];
		return world;
	}

	/**
	 * The bytes of world.bin: settings (when given) then the world.
	 */
	public static byte[] worldBytes(GameSettings settings, GameWorld world) throws IOException {
		Writer w = new Writer();
		// run passes null, so there the bytes begin directly with the world.
		if (settings != null) {
			settings.writeInfo(w);
		}
		world.writeObject(w);
		return w.getArray();
	}

	public static byte[] dbBytes(Database db) throws IOException {
		NetProtocolPool pool = NetProtocolPool.getIns();
		// dbBytes is called by run before start(), when the shared pool may not be loaded yet. It
		// is then given an empty array, and a pool that is already loaded is left as it is.
		if (pool.pool == null) {
			pool.pool = new NetProtocol[0];
		}
		Writer w = new Writer();
		db.writeObject(w);
		return w.getArray();
	}

	/** The activity's controller, kept by start() for the lifecycle steps after it. */
	public static ActivityController<GameAppBase> controller;

	/**
	 * Starts the program as the host does: the activity through its lifecycle, then the renderer's
	 * surface calls on an 800x480 surface. Statics left by an earlier test are cleared first, as a new
	 * process would have them.
	 */
	public static GameAppBase start() {
		// GameAppBase.ins and GameWorld's forms are statics shared by every test in the JVM.
		GameAppBase.ins = null;
		GameWorld.getIns().clear();
		// setup() takes the activity through create, start and resume. The surface calls follow by
		// hand with null GL arguments, because there is no GL thread.
		controller = Robolectric.buildActivity(GameAppBase.class).setup();
		GameViewBase._renderer.onSurfaceCreated(null, null);
		GameViewBase._renderer.onSurfaceChanged(null, 800, 480);
		return controller.get();
	}

	/**
	 * Plays n frames of the GL thread, one fixed step (TimePerFrame) apart on the clock.
	 */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			// Sleeping moves Robolectric's clock by one step before each draw. Idling the looper
			// afterwards runs work posted to the main thread during the frame before the next
			// frame starts.
			SystemClock.sleep(GameAppBase.canvas.game.settings.TimePerFrame);
			GameViewBase._renderer.onDrawFrame(null);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * Starts the program, lets it load the shipped world, then reads the given database and world in
	 * their place, as Game's loading step reads db.bin and world.bin.
	 */
	public static GameAppBase run(Database db, GameWorld world) throws IOException {
		// Written first: loading the shipped db.bin sets the static RaceData that writeObject writes.
		byte[] data = dbBytes(db);
		GameAppBase app = start();
		// Two frames let the game load the shipped database and world before they are replaced.
		frames(2);
		// Reads into the existing Database singleton rather than replacing it.
		Database.getIns().readObject(new Reader(data));
		// The shipped forms are cleared first, so that only the test's forms remain after load.
		GameWorld.getIns().clear();
		GameWorld.getIns().load(new Reader(worldBytes(null, world)));
		return app;
	}
}
