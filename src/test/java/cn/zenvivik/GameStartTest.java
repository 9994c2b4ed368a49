/*
 * Starts the app under Robolectric on an 800x480 landscape screen and checks that the game goes
 * from init to load to run within four frames. It then taps the centre of the start form's image
 * and expects the second form three frames later.
 */
package cn.zenvivik;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.os.SystemClock;
import android.view.MotionEvent;

import cn.zenvivik.frame.GameWorld;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GameStartTest {

	@Test
	public void startsOnTheStartFormAndATapOnItsImageOpensTheSecondForm() {
		GameAppBase app = Worlds.start();
		Game game = GameAppBase.canvas.game;
		assertEquals(Game.InitState, game.state);
		Worlds.frames(1);
		assertEquals(Game.LoadState, game.state);
		Worlds.frames(3);
		assertEquals(Game.RunState, game.state);
		assertEquals("start", GameWorld.getIns().curForm.getName());

		// The tap point is the image's centre: AssetsWriter.X and Y plus half of SIZE.
		int x = AssetsWriter.X + AssetsWriter.SIZE / 2, y = AssetsWriter.Y + AssetsWriter.SIZE / 2;
		long t = SystemClock.uptimeMillis();
		// Down and up share one position and are 50 ms apart, so they form a short tap.
		app.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		app.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		Worlds.frames(3);
		assertEquals("second", GameWorld.getIns().curForm.getName());
	}
}
