/*
 * Checks how the activity passes Android input, lifecycle and dialogs on to the engine: the Back
 * key into KeyManage, pause and resume of updates and music, an exit event finishing the activity,
 * and the input box writing its text and result. The last two use run(), which puts a single event
 * on an auto page whose switch stays on, so the event repeats every frame.
 */
package cn.zenvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.zenvivik.audio.Audio;
import cn.zenvivik.audio.Music;
import cn.zenvivik.frame.GameWorld;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.set.SetInputBox;
import cn.zenvivik.frame.event.system.ExitGame;
import cn.zenvivik.io.KeyManage;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameViewBaseTest {

	@Test
	public void backReachesKeyManageOncePerPress() {
		GameAppBase app = Worlds.start();
		Worlds.frames(3);
		// The key buffer index is reset so the count below sees only this press.
		KeyManage.storeKeyIndex = 0;
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// one press then its release, and Back is not left held
		assertEquals(1, KeyManage.storeKeyIndex);
		assertEquals(KeyManage.SOFT2, KeyManage.storeKey[0]);
		assertEquals(KeyManage.KEY_EVENT_RELEASE, KeyManage.realPressType);
		assertFalse(KeyManage.isKeyDown(KeyManage.SOFT2));
	}

	@Test
	public void pauseStopsUpdatesAndResumeRestartsThem() throws Exception {
		Worlds.start();
		Worlds.frames(3);
		Music music = Audio.createMusic("music_bg.ogg");
		music.play();

		// While paused, frames(3) still calls onDrawFrame, yet frameCount must not move and the
		// requested form change must not show until resume.
		Worlds.controller.pause();
		int count = Sys.frameCount;
		GameWorld.getIns().gotoForm(1);
		Worlds.frames(3);
		assertEquals(count, Sys.frameCount);
		assertEquals("start", GameWorld.getIns().curForm.getName());
		assertFalse(music.isPlaying());

		Worlds.controller.resume();
		Worlds.frames(3);
		assertTrue(Sys.frameCount > count);
		assertEquals("second", GameWorld.getIns().curForm.getName());
		assertTrue(music.isPlaying());
		music.stop(); // the audio outlives this test
	}

	@Test
	public void anExitEventFinishesTheActivity() throws Exception {
		// The event's switch is on from the start, so two frames are enough for ExitGame to run.
		GameAppBase app = run(0, new ExitGame());
		Worlds.frames(2);
		assertTrue(app.isFinishing());
	}

	@Test
	public void theInputBoxPutsTheTextAndResult() throws Exception {
		SetInputBox box = new SetInputBox();
		box.title = "Name";
		// textId 1 is the text pool slot that gets the answer, and result 0 is the variable that
		// records the outcome. run(1, ...) supplies that one variable and a two-entry text pool.
		box.textId = 1;
		box.len = 8;
		box.result = 0;
		run(1, box);
		Worlds.frames(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Before any button is pressed, the result variable is still 0.
		assertEquals(0f, Database.getIns().gVar(0), 0);
		((EditText) shadowOf(dialog).getView()).setText("Ann");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The main looper is idled so that work posted by the click has run before the checks.
		ShadowLooper.idleMainLooper();
		assertEquals("Ann", Database.getIns().textPool[1]);
		assertEquals(1f, Database.getIns().gVar(0), 0);

		// the auto page asks again at the next step
		Worlds.frames(1);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Cancelling the second dialog stores 2 in the result variable, against 1 for OK.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2f, Database.getIns().gVar(0), 0);
	}

	/** Runs the event on every update: the event world's page with its switch left on. */
	static GameAppBase run(int vars, Event event) throws Exception {
		// The two empty texts make textPool slots 0 and 1, so textId 1 exists.
		Database db = EventWorlds.database(vars, "", "");
		// EventWorlds.run keeps this one-slot array because it is not shorter than the single
		// list, so page 0 runs on every frame.
		db.gSwitch = new boolean[] { true };
		return EventWorlds.run(db, new Event[] { event });
	}
}
