/*
 * Runs the app for a set number of frames under Robolectric, injecting scripted taps and keys and
 * printing each change of game state. Each frame first dispatches the inputs due at that frame,
 * then steps one frame, then prints init, loading or the current form name only when it differs
 * from the last line printed. The loop stops early once the activity is finishing, and the summary
 * gives the number of frames actually run.
 */
package cn.zenvivik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.zenvivik.frame.GameWorld;

/**
 * The start command (see README): runs the program under Robolectric and plays the host's part. The
 * activity goes through its lifecycle; then, as the GL thread would, the view's renderer gets
 * onSurfaceCreated, onSurfaceChanged and one onDrawFrame per frame, and the taps and keys given in
 * -Dinput reach the activity's own dispatchTouchEvent/dispatchKeyEvent at their frames.
 * -Dframes=N (default 100), -Dinput="tap:X,Y@F;key:CODE@F" (screen pixels of an 800x480 surface,
 * Android key codes, frame numbers).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartCommand {

	@Test
	public void run() throws Exception {
		// Sends android.util.Log output to standard out, so the engine's logs appear between the
		// frame lines.
		ShadowLog.stream = System.out;
		int frames = Integer.getInteger("frames", 100);
		// An empty property splits into a single empty string, which the loop below skips.
		String[] input = System.getProperty("input", "").split(";");
		GameAppBase activity = Worlds.start();
		String shown = null;
		int run = 0;
		for (int frame = 1; frame <= frames; frame++) {
			run = frame;
			for (String in : input) {
				// An entry whose frame number is beyond frames never fires. Several entries may
				// name the same frame, and they run in the order given.
				if (in.isEmpty() || Integer.parseInt(in.substring(in.indexOf('@') + 1)) != frame) {
					continue;
				}
				// The text between ':' and '@' is split on commas: "tap:120,40@5" gives {"120",
				// "40"} and "key:4@9" gives {"4"}.
				String[] a = in.substring(in.indexOf(':') + 1, in.indexOf('@')).split(",");
				System.out.println("frame " + frame + ": " + in);
				if (in.startsWith("tap:")) {
					long t = SystemClock.uptimeMillis();
					float x = Float.parseFloat(a[0]), y = Float.parseFloat(a[1]);
					activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
					activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
				} else {
					int code = Integer.parseInt(a[0]);
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
					activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				}
			}
			Worlds.frames(1);
			Game game = GameAppBase.canvas.game;
			// The state is read after the frame, and curForm is read only in RunState.
			String now = game.state == Game.RunState ? "form " + GameWorld.getIns().curForm.getName()
					: game.state == Game.LoadState ? "loading" : "init";
			if (!now.equals(shown)) {
				System.out.println("frame " + frame + ": " + now);
				shown = now;
			}
			if (activity.isFinishing()) {
				System.out.println("frame " + frame + ": the activity finished");
				break;
			}
		}
		System.out.println("frames run: " + run + ", shown: " + shown);
	}
}
