/*
 * Connects Android's GL surface callbacks to the engine. The shared static renderer sets up
 * libgdx's globals whenever a surface is created, builds the Game and its Graphics on the first
 * size change, and on each frame advances Sys time, then updates and renders the game. The
 * volatile flags are set from the activity side and read by the renderer each frame to pause,
 * resume or finish.
 */
package cn.zenvivik;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.zenvivik.audio.Audio;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.io.AndroidHandShanke;
import cn.zenvivik.io.AndroidKey;
import cn.zenvivik.io.AndroidMultiTouchHandler;
import cn.zenvivik.io.AndroidSingleTouchHandler;
import cn.zenvivik.io.AndroidTouchHandler;
import cn.zenvivik.io.HandShankeManage;
import cn.zenvivik.io.KeyManage;
import cn.zenvivik.io.MouseManage;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;

/**
 * The game's GL view. Touches and keys arrive on the UI thread and are handed to the engine's input
 * managers under the same lock as the game's update on the GL thread.
 */
public class GameViewBase extends GLSurfaceView20 {

	/** Every view shares this renderer; it drives the view that GameAppBase.canvas holds. */
	public static GLSurfaceView.Renderer _renderer = new GLSurfaceView.Renderer() {
		// Created in the first onSurfaceChanged and kept by the renderer across later surfaces.
		Graphics graphics;
		long last;
		// Makes sure finish is posted to the UI thread only once, although exit frames keep
		// arriving.
		boolean exitPosted;

		public void onSurfaceCreated(GL10 unused, EGLConfig config) {
			// Runs on every new surface, so the GL and file bindings always belong to the current
			// context.
			Gdx.gl = Gdx.gl20 = new AndroidGL20();
			Gdx.files = new DefaultAndroidFiles(GameAppBase.ins.getAssets(), GameAppBase.ins, false);
			// libgdx only needs an application to key its managed resources and to log.
			Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
					new Class[] { Application.class }, (proxy, method, args) -> {
						switch (method.getName()) {
						case "log":
						case "error":
						case "debug":
							// Only the tag and the message are printed; any throwable argument is
							// ignored.
							System.out.println(args[0] + ": " + args[1]);
							return null;
						case "getType":
							return Application.ApplicationType.Android;
						// hashCode and equals are based on identity, so the proxy can serve as a
						// map key.
						case "hashCode":
							return System.identityHashCode(proxy);
						case "equals":
							return proxy == args[0];
						}
						return null;
					});
			// Textures ask the graphics which GL extensions the driver has.
			Gdx.graphics = (com.badlogic.gdx.Graphics) Proxy.newProxyInstance(Application.class.getClassLoader(),
					new Class[] { com.badlogic.gdx.Graphics.class }, (proxy, method, args) -> {
						switch (method.getName()) {
						case "supportsExtension":
							// The extension list is fetched on every call and matched as a
							// substring; a null list means no extension is supported.
							String extensions = Gdx.gl.glGetString(GL20.GL_EXTENSIONS);
							return extensions != null && extensions.contains((String) args[0]);
						}
						return null;
					});
		}

		public void onSurfaceChanged(GL10 unused, int w, int h) {
			GameViewBase view = GameAppBase.canvas;
			// The first size change builds the game at the surface size; later ones only resize
			// the display, the projection and the game.
			if (view.game == null) {
				view.game = new Game(view.driver, w, h);
				graphics = Driver.createGraphics();
				graphics.init();
				view.game.create();
				// Starting the clock here keeps setup time out of the first frame's elapsed time.
				last = SystemClock.uptimeMillis();
			} else {
				DisplaySystem.setScreenSize(w, h);
				DisplaySystem.initPortInfo();
				graphics.setGameProjectionMatrix();
				view.game.sizeChanged(w, h);
			}
		}

		public void onDrawFrame(GL10 unused) {
			GameViewBase view = GameAppBase.canvas;
			long now = SystemClock.uptimeMillis();
			// Elapsed milliseconds since the previous frame; for example, 1016 then 1033 gives 17.
			int elapsed = (int) (now - last);
			// Set before the pause check, so the first frame after a resume sees one frame's gap
			// rather than the whole pause.
			last = now;
			if (view.isExit) {
				if (!exitPosted) {
					exitPosted = true;
					GameAppBase.ins.runOnUiThread(new Runnable() {
						public void run() {
							GameAppBase.ins.finish();
						}
					});
				}
				// After exit, no update or render runs again, whatever the pause flags say.
				return;
			}
			if (view.isInPause) {
				// Nothing runs while the activity is away; the first frame after onResume restarts it.
				if (!view.isInResume) {
					return;
				}
				// The pause ends here on the GL thread, so audio restarts together with the first
				// update.
				view.isInPause = false;
				Audio.getGlobal().resume();
			}
			Sys.frameTime = elapsed;
			Sys.time += elapsed;
			// Only the update holds the view's lock; render below runs without it.
			synchronized (view) {
				view.game.update(elapsed);
			}
			view.game.render(graphics);
		}
	};

	/**
	 * Null until the first onSurfaceChanged, which key handling checks before forwarding raw
	 * codes.
	 */
	public volatile Game game;
	public volatile boolean isInPause;
	public volatile boolean isInResume;
	public volatile boolean isExit;

	final Driver driver;
	final AndroidTouchHandler touchHandler;
	final AndroidKey keys = new AndroidKey();
	final AndroidHandShanke pad = new AndroidHandShanke();
	/**
	 * Compared by identity only, so a new event object for the same key always counts.
	 */
	KeyEvent lastDown;

	public GameViewBase(Context context, ResolutionStrategy resolutionStrategy) {
		super(context, resolutionStrategy);
		// Loads libgdx's native code before anything here uses it.
		GdxNativesLoader.load();
		// The driver is needed before the first frame: the activity's onPause reaches Audio.
		driver = new AndroidDriver();
		Driver.setGloble(driver);
		// The multitouch feature fixes which touch handler this view uses for its whole life.
		MouseManage.hasMultitouch = context.getPackageManager().hasSystemFeature("android.hardware.touchscreen.multitouch");
		touchHandler = MouseManage.hasMultitouch ? new AndroidMultiTouchHandler() : new AndroidSingleTouchHandler(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (this) {
			touchHandler.onTouch(event);
		}
		// Every touch is consumed, whether or not the handler used it.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// GameAppBase.dispatchKeyEvent hands Back and Menu here itself and then lets the same
		// key-down through again; one press counts once.
		if (event == lastDown) {
			return true;
		}
		lastDown = event;
		return keyEvent(keyCode, KeyManage.KEY_EVENT_PRESS, HandShankeManage.HAND_EVENT_PRESS)
				|| super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return keyEvent(keyCode, KeyManage.KEY_EVENT_RELEASE, HandShankeManage.HAND_EVENT_RELEASE)
				|| super.onKeyUp(keyCode, event);
	}

	private boolean keyEvent(int keyCode, int keyEventType, int handEventType) {
		// A code of 0 means the Android key has no keyboard or gamepad mapping.
		byte key = keys.getKeyCode(keyCode);
		byte hand = pad.getKeyCode(keyCode);
		synchronized (this) {
			if (key != 0) {
				KeyManage.keyEvent(key, keyEventType);
			}
			if (hand != 0) {
				pad.handShankeEvent(hand, handEventType);
			}
			// Once the game exists, it receives the raw Android key code, mapped or not.
			if (game != null) {
				if (keyEventType == KeyManage.KEY_EVENT_PRESS) {
					game.keyDown(keyCode);
				} else {
					game.keyUp(keyCode);
				}
			}
		}
		// Only mapped keys report handled, so unmapped ones fall through to the default View
		// handling in onKeyDown and onKeyUp.
		return key != 0 || hand != 0;
	}
}
