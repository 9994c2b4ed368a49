/*
 * Maps the design resolution from game settings onto the real screen with one uniform scale,
 * centring the content with a gap along the longer axis. setScreenSize runs first (Game's
 * constructor calls it), then initPortInfo after the settings are read. initPortInfo sets
 * ScaleType, the ratios, the extScale factors and gap; getPortPos, convertOriToPort and
 * Game.render all read these shared static values.
 */
package cn.zenvivik;

import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;

import org.jbox2d.common.Vec2;

public class DisplaySystem {
	public static int DesignX;
	public static int DesignY;
	public static final int ScaleXY = 0;
	public static final int ScaleX = 1;
	public static final int ScaleY = 2;
	public static float extScaleX;
	public static float extScaleY;
	public static float radioX;
	public static float radioY;
	private static int screenW;
	private static int screenH;
	/**
	 * Shared result of getPortPos; each call overwrites it, so copy the values before the next
	 * call.
	 */
	public static Vector2f resultPos = new Vector2f();
	public static int ScaleType = ScaleXY;
	public static float gap = 0;

	public Transform2D trans = new Transform2D();

	public static void setScreenSize(int w, int h) {
		screenW = w;
		screenH = h;
	}

	public static int getScreenWidth() {
		return screenW;
	}

	public static int getScreenHeight() {
		return screenH;
	}

	public static void initPortInfo() {
		DesignX = Game.getIns().settings.width;
		DesignY = Game.getIns().settings.height;
		radioX = (float) screenW / DesignX;
		radioY = (float) screenH / DesignY;
		extScaleY = 1;
		extScaleX = 1;

		// Example: design 800x480 on an 854x480 screen gives radioX 1.0675 and radioY 1.0, so
		// ScaleY with extScaleX 1.0675 and gap (854 - 800) * 0.5 = 27.
		if (radioX == radioY) {
			ScaleType = ScaleXY;
		} else if (radioX > radioY) {
			ScaleType = ScaleY;
			extScaleX = radioX / radioY;
			gap = (screenW - (DesignX * radioY)) * 0.5f;
		} else {
			ScaleType = ScaleX;
			extScaleY = radioY / radioX;
			gap = (screenH - (DesignY * radioX)) * 0.5f;
		}
		System.out.println("gap:"+gap);
	}

	public static Vector2f getPortPos(float x, float y) {
		// In ScaleXY no case matches and x and y come back unchanged; in the 854x480 example, x =
		// 0 becomes (0 - 27) * 1.0675 = -28.82.
		switch (ScaleType) {
		case ScaleX:
			y = (y - gap) * extScaleY;
			break;
		case ScaleY:
			x = (x - gap) * extScaleX;
			break;
		}
		resultPos.set(x, y);
		return resultPos;
	}

	public static void main(String[] t) {
		Game.getIns().settings.width = 800;
		Game.getIns().settings.height = 480;

		screenW = 854;
		screenH = 480;
		initPortInfo();
		Vector2f v2f = getPortPos(0, 0);
		System.out.println(v2f.getX() + " " + v2f.getZ());
	}

	/**
	 * In that example, v.x = 100 becomes 100 * 1.0675 - 27 / 1.0 = 79.75; ScaleXY leaves v as it
	 * is.
	 */
	public static void convertOriToPort(Vec2 v) {
		switch (ScaleType) {
		case ScaleX:
			v.y = v.y * extScaleY - gap / radioX;
			break;
		case ScaleY:
			v.x = v.x * extScaleX - gap / radioY;
			break;
		}
	}

	public static void convertOriToPort(Vector2f v) {
		switch (ScaleType) {
		case ScaleX:
			v.z = v.z * extScaleY - gap / radioX;
			break;
		case ScaleY:
			v.x = v.x * extScaleX - gap / radioY;
			break;
		}
	}

	public static float getPortScaledX() {
		return extScaleX;
	}

	public static float getPortScaledY() {
		return extScaleY;
	}
}
