/*
 * Builds forms whose actors carry event pages, runs them as a loaded world and checks the Database
 * and GameWorld singletons afterwards. Input goes through the activity's dispatchTouchEvent and
 * dispatchKeyEvent, as a device would deliver it, and Worlds.frames advances the updates. Some
 * tests use EventWorlds instead, which runs bare event lists that EventWorlds.fire starts. Small
 * builders at the end make the events, values and segments.
 */
package cn.zenvivik.frame.event;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static cn.zenvivik.Worlds.actor;
import static cn.zenvivik.Worlds.setSwitch;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.zenvivik.EventWorlds;
import cn.zenvivik.GameAppBase;
import cn.zenvivik.Worlds;
import cn.zenvivik.frame.Form;
import cn.zenvivik.frame.GameWorld;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.Page;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.array.AddItem;
import cn.zenvivik.frame.event.feed.str.StringComb;
import cn.zenvivik.frame.event.key.ClickKeyIfElse;
import cn.zenvivik.frame.event.logic.BreakLoop;
import cn.zenvivik.frame.event.logic.Loop;
import cn.zenvivik.frame.event.logic.SwitchIfElse;
import cn.zenvivik.frame.event.logic.VarIfElse;
import cn.zenvivik.frame.event.mouse.BaseTouchIfElse;
import cn.zenvivik.frame.event.mouse.MoveGraph;
import cn.zenvivik.frame.event.mouse.ScreenClickIfElse;
import cn.zenvivik.frame.event.mouse.ScreenPressIfElse;
import cn.zenvivik.frame.event.rank.RankDataAssign;
import cn.zenvivik.frame.event.record.LoadRecord;
import cn.zenvivik.frame.event.record.SaveRecord;
import cn.zenvivik.frame.event.set.SetVar;
import cn.zenvivik.frame.event.system.SetFPS;
import cn.zenvivik.frame.event.time.SetTime;
import cn.zenvivik.frame.event.time.TimeIfElse;
import cn.zenvivik.frame.event.timeline.GotoLabel;
import cn.zenvivik.frame.event.ui.GotoForm;
import cn.zenvivik.frame.event.ui.HandlePop;
import cn.zenvivik.frame.graph.time.Segment;
import cn.zenvivik.frame.graph.time.TimeLayer;
import cn.zenvivik.frame.graph.time.TimeLine;
import cn.zenvivik.GameViewBase;
import cn.zenvivik.io.KeyManage;
import cn.zenvivik.util.Array_D;

/**
 * Event pages of a loaded world run by Game's updates, started by a tap and a key as the activity
 * delivers them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EventScriptTest {

	@Test
	public void tapAndKeyRunTheFormsEvents() throws Exception {
		Database db = database();
		// Var 1 starts at 3, var 3 at 1 (naming text 1 for the join) and var 7 at 400, the timer's
		// limit in ms.
		db.setGVar(new float[] { 0, 3, 0, 1, 0, 100000, 0, 400, 0, 0, 0, 0 });
		// Switch 0 is set by the tap; switches 1 and 2 let the second form's timer start and its
		// pop open only once.
		db.gSwitch = new boolean[3];

		// start: a tap on the image sets, adds, branches, joins text and goes to "second"
		VarIfElse over10 = new VarIfElse();
		over10.varId_1 = 0;
		over10.compCond = BaseIfElse.GREATER;
		over10.varId_2 = 10;
		over10.hasElse = true;
		// By then var 0 is 7, which is not above 10, so the else branch sets var 2 to 2.
		over10.TRUE.event = new Event[] { setVar(2, 0, constant(1)) };
		over10.FALSE.event = new Event[] { setVar(2, 0, constant(2)) };
		AddItem first = addItem(AddItem.FristAdd, constant(5));
		SetVar addToItem = setVar(0, 1, constant(1));
		addToItem.type = SetVar.ArrayValue;
		// Array 0's item 1 gains 1. After the append of 7 and the prepend of 5 it holds [5, 7],
		// which becomes [5, 8].
		addToItem.data = constant(1);
		StringComb comb = new StringComb();
		comb.type = StringComb.VarValue;
		// Var 3 holds 1, so text 1 "Hello " gets text 2 added and reads "Hello World".
		comb.value1 = 3;
		comb.textData = new TextData();
		comb.textData.value1 = 2;
		GotoForm go = new GotoForm();
		go.formId = 1;
		ScreenClickIfElse tap = new ScreenClickIfElse();
		// The tap counts only on the image's own bounds.
		tap.touchType = BaseTouchIfElse.BoundEvent;
		tap.TRUE.event = new Event[] { setVar(0, 0, constant(7)), setVar(1, 1, var(0)), setSwitch(0, true),
				addItem(AddItem.LastAdd, var(0)), first, addToItem, over10, comb, go };
		// The 128-pixel image at 336,176 is centred on the 800x480 screen, so the tap at 400,240
		// hits its middle.
		Form start = Worlds.form("start", 0xff000000, 0, 336, 176, 128, 128, 0, 0xffffffff);
		actor(Worlds.image(start), tap);

		// second: a timer started once pops "pop" after 400 ms; a timeline jumps from frame 1 to 8
		SetTime setTime = new SetTime();
		setTime.startTimeId = 4;
		setTime.destTimeId = 5;
		TimeIfElse timeUp = new TimeIfElse();
		timeUp.compTimeId = 7;
		// Once the timer reaches var 7's value, this block runs once: it sets var 6, sets switch 2
		// and opens form 2 as a pop.
		timeUp.TRUE.event = new Event[] { ifSwitch(2, false, setVar(6, 0, constant(1)), setSwitch(2, true), pop(0, 2)) };
		Form second = Worlds.form("second", 0xff000000, 0, 336, 176, 128, 128, 1, 0xffffffff);
		actor(Worlds.image(second), ifSwitch(1, false, setTime, setSwitch(1, true)), timeUp);
		GotoLabel label = new GotoLabel();
		label.index = 8;
		TimeLayer layer = new TimeLayer();
		layer.setName("layer");
		// The label at frame 1 jumps to 8, so the frame 3 segment never runs (var 11 stays 0) and
		// the frame 8 one sets var 10.
		layer.v = new Graph[] { segment(1, label), segment(3, setVar(11, 0, constant(1))), segment(8, setVar(10, 0, constant(1))) };
		TimeLine timeline = new TimeLine();
		timeline.setName("timeline");
		timeline.maxIndex = 10;
		timeline.v = new Graph[] { layer };
		Page page = (Page) second.get(0);
		// The timeline goes after the page's first two graphs, at index 2, where the check reads
		// it.
		page.v = new Graph[] { page.v[0], page.v[1], timeline };

		// pop: the fire key closes it
		ClickKeyIfElse key = new ClickKeyIfElse();
		key.type = 1;
		key.keys = new byte[] { KeyManage.FIRE };
		// The fire key sets var 9 and closes the pop with type 1.
		key.TRUE.event = new Event[] { setVar(9, 0, constant(1)), pop(1, 0) };
		Form popForm = Worlds.form("pop", 0xff000000, 0, 0, 0, 64, 64, 1, 0xffffffff);
		actor(Worlds.image(popForm), key);

		GameAppBase app = Worlds.run(db, Worlds.world(start, second, popForm));
		Worlds.frames(2);
		db = Database.getIns();
		// Two frames without input change no variable.
		assertEquals(0, db.gVar(0), 0);
		assertEquals("start", GameWorld.getIns().curForm.getName());

		long t = SystemClock.uptimeMillis();
		app.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 240, 0));
		// A down and an up at one spot, 50 ms apart, make the click.
		app.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 400, 240, 0));
		Worlds.frames(6);
		assertArrayEquals(new float[] { 7, 10, 2 }, new float[] { db.gVar(0), db.gVar(1), db.gVar(2) }, 0);
		assertTrue(db.gSwitch[0]);
		assertArrayEquals(new Object[] { 5, 8 }, Arrays.copyOf(db.varArray.get(0).items, db.varArray.get(0).size));
		assertEquals("Hello World", db.textPool[1]);
		assertEquals("second", GameWorld.getIns().curForm.getName());
		assertArrayEquals(new float[] { 1, 0, 0 }, new float[] { db.gVar(10), db.gVar(11), db.gVar(6) }, 0);
		// After the jump to 8 the timeline plays on to its maxIndex of 10.
		assertEquals(10, ((TimeLine) ((Page) GameWorld.getIns().curForm.get(0)).get(2)).getPlayIndex());

		Worlds.frames(10);
		assertEquals(1, db.gVar(6), 0);
		// The shown stack's last element is the topmost form.
		assertEquals("pop", ((Form) GameWorld.getIns().show.lastElement()).getName());

		// The d-pad centre key reaches the event as KeyManage.FIRE.
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		Worlds.frames(3);
		assertEquals(1, db.gVar(9), 0);
		assertEquals("second", ((Form) GameWorld.getIns().show.lastElement()).getName());
	}

	@Test
	public void recordEventsSaveAndANewGameLoads() throws Exception {
		Database db = database();
		db.setGVar(new float[4]);
		// Switch 0 starts true so the list runs. The list turns it off before saving, so the
		// record holds it false.
		db.gSwitch = new boolean[] { true, false };
		AddItem item = addItem(AddItem.LastAdd, constant(9));
		// SaveRecord comes last, so the record holds var 2, both switches and array 0 as they
		// stand after the other steps.
		EventWorlds.run(db, new Event[] { setVar(2, 0, constant(42)), setSwitch(1, true), item, setSwitch(0, false), new SaveRecord() });
		Worlds.frames(3);
		assertEquals(42, Database.getIns().gVar(2), 0);

		db = database();
		db.setGVar(new float[4]);
		db.gSwitch = new boolean[] { true, false };
		EventWorlds.run(db, new Event[] { new LoadRecord() });
		// Nothing is loaded until the frames run the list.
		assertEquals(0, Database.getIns().gVar(2), 0);
		Worlds.frames(3);
		db = Database.getIns();
		assertEquals(42, db.gVar(2), 0);
		assertFalse(db.gSwitch[0]);
		assertTrue(db.gSwitch[1]);
		// The default array is replaced by the saved one, which holds the single item 9.
		assertEquals(1, db.varArray.get(0).size);
		assertEquals(9, db.varArray.get(0).get(0));
	}

	@Test
	public void dragMovesTheGraphUntilTheFingerStopsAndALiftedFingerPressesNothing() throws Exception {
		ScreenPressIfElse press = new ScreenPressIfElse();
		press.hasElse = true;
		press.TRUE.event = new Event[] { new MoveGraph(), setVar(0, 0, constant(1)) };
		press.FALSE.event = new Event[] { setVar(0, 0, constant(2)) };
		Form form = Worlds.form("drag", 0xff000000, 0, 100, 300, 64, 64, 0, 0xffffffff);
		actor(Worlds.image(form), press);
		// The image spans 100..164 by 300..364, so the press at 110,310 lands on it.
		GameAppBase app = Worlds.run(EventWorlds.database(1, ""), Worlds.world(form));
		Graph g = Worlds.image(GameWorld.getIns().curForm);
		long t = SystemClock.uptimeMillis();
		app.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 110, 310, 0));
		Worlds.frames(1);
		for (int i = 1; i <= 3; i++) {
			app.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 110 + 20 * i, 310 + 10 * i, 0));
			Worlds.frames(1);
			// Each move adds (20, 10) to the finger, and the graph shifts by the same amount from
			// its start at 100,300.
			assertArrayEquals(new float[] { 100 + 20 * i, 300 + 10 * i }, new float[] { g.getX(), g.getZ() }, 0.01f);
		}
		Worlds.frames(3);
		// With the finger still down and not moving, the graph stays at the last spot and the
		// press branch keeps setting var 0 to 1.
		assertArrayEquals(new float[] { 160, 330, 1 }, new float[] { g.getX(), g.getZ(), Database.getIns().gVar(0) }, 0.01f);

		// The lift, at a point 10 px from the last move, neither moves the graph nor counts as a
		// press.
		app.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 170, 340, 0));
		Worlds.frames(2);
		assertEquals(2, Database.getIns().gVar(0), 0);
		assertArrayEquals(new float[] { 160, 330 }, new float[] { g.getX(), g.getZ() }, 0.01f);
	}

	@Test
	public void aLoopLeftByBreakLoopChecksFirstWhenRunAgain() throws Exception {
		// var 0 is i, var 1 the sum: while i <= 3, i += 1 and sum += i
		VarIfElse over = new VarIfElse();
		over.varId_1 = 0;
		over.compCond = BaseIfElse.GREATER;
		over.varId_2 = 3;
		over.TRUE.event = new Event[] { new BreakLoop() };
		Loop loop = new Loop();
		loop.event = new Event[] { over, setVar(0, 1, constant(1)), setVar(1, 1, var(0)) };
		EventWorlds.run(EventWorlds.database(2, ""), new Event[] { loop });
		EventWorlds.fire(0);
		EventWorlds.fire(0);
		// The first fire adds 1, 2, 3 and 4 to the sum and breaks when i is 4. The second finds 4
		// > 3 at once, so the values stay 4 and 10.
		assertArrayEquals(new float[] { 4, 10 }, new float[] { Database.getIns().gVar(0), Database.getIns().gVar(1) }, 0);
	}

	@Test
	public void aRankAssignBeforeAnyRankTextLetsTheGroupGoOn() throws Exception {
		// No rank text exists, yet the steps after the assign still run and var 0 reaches 1.
		EventWorlds.run(EventWorlds.database(1, ""), new Event[] { new RankDataAssign(), setVar(0, 1, constant(1)), setSwitch(0, false) });
		EventWorlds.fire(0);
		assertEquals(1, Database.getIns().gVar(0), 0);
	}

	@Test
	public void oneFramePerSecondStillUpdates() throws Exception {
		// var 1, 0 fps, is raised to 1 fps
		SetFPS fps = new SetFPS();
		fps.fpId = 1;
		EventWorlds.run(EventWorlds.database(2, ""), new Event[] { fps }, new Event[] { setVar(0, 1, constant(1)) });
		// Switch 1 lets the second list count updates into var 0.
		Database.getIns().gSwitch[1] = true;
		EventWorlds.fire(0);
		float before = Database.getIns().gVar(0);
		for (int i = 0; i < 100; i++) {
			SystemClock.sleep(40);
			// 100 draws 40 ms apart take about 4 s, so at 1 fps about 4 updates run, give or take
			// one.
			GameViewBase._renderer.onDrawFrame(null);
		}
		assertEquals(4, Database.getIns().gVar(0) - before, 1);
	}

	/** Text 1 is "Hello ", 2 "World"; 1401 texts, as the record keeps text 1400. */
	private static Database database() {
		String[] texts = new String[1401];
		Arrays.fill(texts, "");
		texts[1] = "Hello ";
		texts[2] = "World";
		Database db = Worlds.database(new String[] { "start", "second" }, texts);
		// One variable array, emptied, so items start at index 0.
		db.varArray = new Array_D(1);
		db.varArray.resize(0);
		db.gVarArrayDefault = new int[1];
		return db;
	}

	private static Segment segment(int index, Event event) {
		Segment segment = new Segment();
		segment.setName("segment" + index);
		segment.v = new Graph[0];
		segment.sIndex = index;
		segment.eIndex = index;
		// A segment of one frame whose start key runs the given event.
		segment.start.extraEvent = new EventActor("key" + index);
		segment.start.extraEvent.page[0].event.event = new Event[] { event };
		return segment;
	}

	private static IntegerData constant(int value) {
		IntegerData data = new IntegerData();
		data.value1 = value;
		return data;
	}

	private static IntegerData var(int id) {
		IntegerData data = constant(id);
		// value1 names a variable rather than a constant.
		data.type = IntegerData.VarValue;
		return data;
	}

	private static SetVar setVar(int id, int operator, IntegerData value) {
		SetVar set = new SetVar();
		set.value1 = id;
		// These tests use operator 0 to assign and 1 to add.
		set.operatorValue = (byte) operator;
		set.intData = value;
		return set;
	}

	private static SwitchIfElse ifSwitch(int id, boolean value, Event... events) {
		SwitchIfElse test = new SwitchIfElse();
		test.swtichId = id;
		test.compResult = value;
		// The events run when switch id equals value.
		test.TRUE.event = events;
		return test;
	}

	private static AddItem addItem(int position, IntegerData value) {
		AddItem add = new AddItem();
		add.addPosType = position;
		add.dstValue = value;
		return add;
	}

	private static HandlePop pop(int type, int formId) {
		HandlePop pop = new HandlePop();
		pop.type = type;
		// The tests use type 0 to open formId as a pop and type 1 to close the top one.
		pop.formId = formId;
		return pop;
	}
}
