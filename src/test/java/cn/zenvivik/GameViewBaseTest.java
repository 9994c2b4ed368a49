package cn.zenvivik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.zenvivik.audio.AndroidAudio;
import cn.zenvivik.audio.Audio;
import cn.zenvivik.audio.Music;
import cn.zenvivik.frame.Form;
import cn.zenvivik.frame.GameWorld;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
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
		GameAppBase.ins = null;
		GameWorld.getIns().clear();
		ActivityController<GameAppBase> activity = Robolectric.buildActivity(GameAppBase.class).setup();
		GameViewBase._renderer.onSurfaceCreated(null, null);
		GameViewBase._renderer.onSurfaceChanged(null, 800, 480);
		Worlds.frames(3);
		Music music = music();
		music.play();

		activity.pause();
		int count = Sys.frameCount;
		GameWorld.getIns().gotoForm(1);
		Worlds.frames(3);
		assertEquals(count, Sys.frameCount);
		assertEquals("start", GameWorld.getIns().curForm.getName());
		assertFalse(music.isPlaying());

		activity.resume();
		Worlds.frames(3);
		assertTrue(Sys.frameCount > count);
		assertEquals("second", GameWorld.getIns().curForm.getName());
		assertTrue(music.isPlaying());
		music.stop(); // the audio outlives this test
	}

	@Test
	public void anExitEventFinishesTheActivity() throws Exception {
		GameAppBase app = Worlds.run(database(0), world(new ExitGame()));
		Worlds.frames(2);
		assertTrue(app.isFinishing());
	}

	@Test
	public void theInputBoxPutsTheTextAndResult() throws Exception {
		SetInputBox box = new SetInputBox();
		box.title = "Name";
		box.textId = 1;
		box.len = 8;
		box.result = 0;
		Worlds.run(database(1), world(box));
		Worlds.frames(1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(0f, Database.getIns().gVar(0), 0);
		((EditText) shadowOf(dialog).getView()).setText("Ann");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Ann", Database.getIns().textPool[1]);
		assertEquals(1f, Database.getIns().gVar(0), 0);

		// the auto page asks again at the next step
		Worlds.frames(1);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2f, Database.getIns().gVar(0), 0);
	}

	/**
	 * A music as AndroidAudio.createNativeMusic makes it, on a shadow player: the test's assets are
	 * packed compressed, which openFd refuses.
	 */
	@SuppressWarnings("unchecked")
	static Music music() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource("music");
		player.prepare();
		Constructor<?> make = Class.forName("cn.zenvivik.audio.AndroidMusic").getDeclaredConstructor(AndroidAudio.class, MediaPlayer.class);
		make.setAccessible(true);
		Music music = (Music) make.newInstance(Audio.getGlobal(), player);
		Field musics = AndroidAudio.class.getDeclaredField("musics"), wasPlaying = AndroidAudio.class.getDeclaredField("wasPlaying");
		musics.setAccessible(true);
		wasPlaying.setAccessible(true);
		((List<Object>) musics.get(Audio.getGlobal())).add(music);
		((List<Object>) wasPlaying.get(Audio.getGlobal())).add(false);
		return music;
	}

	static Database database(int vars) {
		Database db = Worlds.database(new String[] { "start" }, new String[] { "", "" });
		db.setGVar(new float[vars]);
		return db;
	}

	/** One form whose image runs the event in its auto page. */
	static GameWorld world(Event event) {
		Form form = Worlds.form("f", 0xff000000, 0, 0, 0, 16, 16, 0, 0xffffffff);
		EventActor actor = new EventActor("f_actor");
		actor.page[0].event.event = new Event[] { event };
		Worlds.image(form).setEvent(actor);
		return Worlds.world(form);
	}
}
