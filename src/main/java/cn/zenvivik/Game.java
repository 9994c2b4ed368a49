/*
 * Top-level game loop. The constructor registers the instance, the global Driver and the screen
 * size. create loads the font, reads /world.bin into settings, sets up display scaling and loads
 * the loading image. update then moves through the Init, Load and Run states, running world,
 * input, database, thread-helper and listener updates in fixed TimePerFrame steps. render
 * letterboxes the design-size scene onto the screen.
 */
package cn.zenvivik;

import cn.zenvivik.extend.LoadingBar;
import cn.zenvivik.font.Font;
import cn.zenvivik.frame.GameWorld;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.io.File;
import cn.zenvivik.io.HandShankeManage;
import cn.zenvivik.io.KeyManage;
import cn.zenvivik.io.MouseManage;
import java.util.Vector;
import cn.zenvivik.util.Reader;

public class Game {
	private static Game ins;

	public static Game getIns() {
		return ins;
	}

	public Game(Driver device, int w, int h) {
		// These three statements come first because DisplaySystem.initPortInfo reads Game.getIns()
		// and Debug reads the global driver.
		ins = this;
		Driver.setGloble(device);
		DisplaySystem.setScreenSize(w, h);
	}

	public void addGameListener(GameListener l) {
		gameListener.add(l);
	}

	Vector gameListener = new Vector();

	public GameSettings getGameSettings() {
		return settings;
	}

	public GameSettings settings = new GameSettings();
	public boolean isDirectRun = false;

	public void create() {
		font = Font.createXFont(2);
		font.load();
		gameData = new Reader(File.loadFileFromLocal("/world.bin"));
		settings.readInfo(gameData);
		// Must follow readInfo, because initPortInfo divides the screen size by settings.width and
		// settings.height.
		DisplaySystem.initPortInfo();
		img = Image.createImage("/loading.png");
		img.load();
	}

	public void sizeChanged(int w, int h) {
	}

	public void destroy() {
	}

	public void exit() {
		Driver.getGloble().exitGame();
	}

	public static final int InitState = 0;
	public static final int LoadState = 1;
	public static final int RunState = 2;

	public int state = InitState;
	Reader gameData;
	String loadText = "Loading...";
	public int et = 0;
	public int at = 0;
	Font font;

	public void update(int elapsedTime) {
		switch (this.state) {
		case InitState:
			state = LoadState;
			break;
		case LoadState:
			LoadingBar.getIns().nativeSendLoadingBarMsg((byte) 0, 1, "", false);
			System.out.println("loadingStart");
			// Database, then world, load synchronously within this one call; the loading bar is
			// signalled with 1 before and 2 after.
			Database.getIns().load("/db.bin");
			GameWorld.getIns().load(gameData);
			LoadingBar.getIns().nativeSendLoadingBarMsg((byte) 0, 2, "", false);
			gameData = null;
			state = RunState;
			break;
		case RunState:
			if (isDirectRun) {
				elapsedTime = settings.TimePerFrame;
				at = 0;
				isDirectRun = false;
			}
			et = elapsedTime;
			at += et;
			// Caps a long stall. Any backlog over 500 ms (or over one step, when TimePerFrame is
			// longer) is cut to 100 ms (or one step). With a 20 ms TimePerFrame, that means 5 catch-up
			// steps instead of 25 or more.
			if (at > Math.max(500, settings.TimePerFrame)) {
				at = Math.max(100, settings.TimePerFrame);
				System.out.println("at:" + at + " " + et);
			}
			// Each pass uses up one TimePerFrame: with 20 ms steps and at = 45, two steps run and
			// 5 ms carries over. TimePerFrame must be positive for the loop to end.
			while (at >= settings.TimePerFrame) {
				at -= settings.TimePerFrame;
				HandShankeManage.update();
				MouseManage.update();
				Database.getIns().updateUse();
				GameWorld.getIns().update(settings.TimePerFrame);
				KeyManage.update();
				MyThreadRun.getIns().upate();
				int s = gameListener.size();
				// Listeners are visited from the last added to the first.
				while (s > 0) {
					((GameListener) gameListener.get(--s)).update(settings.TimePerFrame);
				}
				Sys.frameCount++;
			}
			break;

		}
	}

	int tIndex = 0;
	int timeAll = 1;
	int showTime = 0;
	Image img = null;

	public void render(Graphics g) {
		g.pushMatrix();
		g.setClip(0, 0, settings.width, settings.height);
		g.pushClip();
		switch (DisplaySystem.ScaleType) {
		case DisplaySystem.ScaleXY:
			// ScaleXY scales both axes by radioX, which equals radioY here; the other cases scale
			// uniformly by the smaller ratio and shift by gap along the other axis.
			g.scale(DisplaySystem.radioX, DisplaySystem.radioX);
			break;
		case DisplaySystem.ScaleX:
			g.translate(0, DisplaySystem.gap);
			g.scale(DisplaySystem.radioX, DisplaySystem.radioX);
			break;
		case DisplaySystem.ScaleY:
			g.translate(DisplaySystem.gap, 0);
			g.scale(DisplaySystem.radioY, DisplaySystem.radioY);
			break;
		}
		g.start();
		switch (state) {
		case RunState:
			GameWorld.getIns().draw(g);
			if (Sys.isOpenFps()) {
				tIndex++;
				timeAll += Sys.frameTime;
				if (tIndex % 30 == 0) {
					showTime = 1000 / (timeAll / 30);
					timeAll = 0;
				}
			}
			break;
		default:
			// Not running yet: show the loading screen
			g.setColor(0xffffffff);
			g.clearBg();
			// Subtraction binds before >>, so x is (width - imageWidth) / 2; an 800-wide screen
			// and a 200-wide image put x at 300.
			g.drawImage(img, settings.width - img.getWidth() >> 1, settings.height - img.getHeight() >> 1, 0, 0);
			break;

		}
		g.end();
		g.popClip();
		g.popMatrix();
	}

	public void keyDown(int keyCode) {
	}

	public void keyUp(int keyCode) {
	}

	public void pause() {
	}

	public void resume() {
	}
}
