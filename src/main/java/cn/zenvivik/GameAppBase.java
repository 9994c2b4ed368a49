/*
 * Android activity that hosts the game's OpenGL ES 2.0 surface and ties the game to the activity
 * lifecycle. The first onCreate stores the activity in the static ins and builds the static canvas
 * with an EGL config chooser taken from the default libGDX configuration. It also starts the
 * analytics agent and locks landscape; later instances reuse the canvas from the first. onPause
 * pauses audio once, may start InformService and releases the wake lock; onResume reacquires it,
 * stops the service and sets the game's direct-run flag. onDestroy destroys the game and ends the
 * process.
 */
package cn.zenvivik;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.zenvivik.audio.Audio;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.ui.Brasaria_Loading;
import cn.zenvivik.ui.InformData;
import cn.zenvivik.ui.InformService;
import cn.zenvivik.ui.SystemToast;
import cn.zenvivik.umeng.UMengUtil;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;
import com.badlogic.gdx.backends.android.surfaceview.GdxEglConfigChooser;
import com.badlogic.gdx.backends.android.surfaceview.ResolutionStrategy;
import com.umeng.analytics.game.UMGameAgent;

public class GameAppBase extends BaseActivity {

	public static GameAppBase ins;
	public static boolean isLandSpace = false;
	
	public static AndroidInfo androidInfo;

	/**
	 * The full wake lock is acquired in onResume and released in onPause, so the two calls stay
	 * paired across each pause/resume cycle.
	 */
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	/**
	 * Static so it outlives a single activity instance; it is only built while ins is null, so
	 * every later onCreate attaches the same view.
	 */
	public static GameViewBase canvas;
	public Brasaria_Loading tp = null;
	public SystemToast st = null;
	public ResolutionStrategy resolutionStrategy;
	
	/**
	 * Default libGDX settings; only its colour, depth, stencil and sample-count fields are used,
	 * to build the EGL config chooser.
	 */
	AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

	/**
	 * GLSurfaceView requires the context version and config chooser to be set before setRenderer,
	 * which is why the renderer is attached last.
	 */
	private GameViewBase createGLSurfaceView(ResolutionStrategy strategy) {
		final GLSurfaceView.EGLConfigChooser configChooser = getEglConfigChooser();
		GameViewBase view = new GameViewBase(this, strategy);
		view.setEGLContextClientVersion(2);
		view.setEGLConfigChooser(configChooser);
		view.setRenderer(GameViewBase._renderer);
		return view;
	}

	private GLSurfaceView.EGLConfigChooser getEglConfigChooser() {
		return new GdxEglConfigChooser(config.r, config.g, config.b, config.a,
				config.depth, config.stencil, config.numSamples);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fullscreen flag and requestWindowFeature must take effect before setContentView,
		// which happens further down.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager
				.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");

		if (ins == null) {
			ins = this;
			canvas = createGLSurfaceView(new FillResolutionStrategy());
			UMGameAgent.init(this);
			UMengUtil.initUMeng(ins);
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			isLandSpace = true;
		} else {
			System.out.println("ins is not null");
		}
		// The view must be focusable in touch mode to receive key events after the user touches
		// the screen.
		canvas.setFocusable(true);
		canvas.setFocusableInTouchMode(true);
		setContentView(canvas);
		tp = new Brasaria_Loading(this,"读取中",false);
		st = new SystemToast(this);
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		System.out.println("onStart");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning true swallows key-up and auto-repeat events for back and menu, so each press
		// reaches the canvas once, as a synthesized down/up pair on the initial down; that down
		// event still goes on to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				|| event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			if (event.getAction() != KeyEvent.ACTION_DOWN
					|| event.getRepeatCount() != 0)
				return true;

			canvas.onKeyDown(event.getKeyCode(), event);
			canvas.onKeyUp(event.getKeyCode(), event);
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onPause() {
		super.onPause();
		System.out.println("onPause");

		// isInPause guards against pausing audio twice if onPause runs again before the canvas
		// clears the flag.
		if (!canvas.isInPause) {
			Audio.getGlobal().pause();
			canvas.isInPause = true;
			canvas.isInResume = false;
		}
		// Posts the notification after the bound variable's value in seconds; onResume cancels it.
		if (Sys.isSystemNotification) {
			startService(new Intent(this, InformService.class).putExtra("extra", new InformData((int) Database.getIns().gVar(Sys.notificationBindVar), Sys.notificationText, Sys.notificationTitle, Sys.notificationContent, 0)));
		}

		UMGameAgent.onPause(this);
		wakeLock.release();
	}

	@Override
	public void onResume() {
		super.onResume();

		System.out.println("onResume");
		// Only isInResume is set here; isInPause is left for the canvas to clear.
		canvas.isInResume = true;
		wakeLock.acquire();
		// InformService's timer cannot be scheduled twice, so a pending notification is dropped here.
		stopService(new Intent(this, InformService.class));
		// Game.getIns() is null until the game has been created, so a resume before that is
		// skipped.
		if (Game.getIns() != null) {
			Game.getIns().isDirectRun = true;
		}

		UMGameAgent.onResume(this);
	}
	

	@Override
	public void onStop() {
		super.onStop();
		System.out.println("onStop");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");

		// canvas is null when onCreate never built it, and game may not exist yet, so both are
		// checked before destroy.
		if (canvas != null && canvas.game != null) {
			canvas.game.destroy();
		}
		System.exit(0);
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		am.restartPackage(getPackageName());
	}

	/**
	 * Returns true only when the installed package carries the debuggable application flag; a
	 * missing package or a null PackageInfo gives false.
	 */
	public static boolean isDebuggable(Context ctx) {
		try {
			PackageInfo pinfo = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), PackageManager.GET_META_DATA);
			if (pinfo != null) {
				if ((pinfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
					return true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		return false;
	}
}
