/*
 * Keeps global controller state in static fields: handShankeEvent latches button events and
 * HandShankMove queues rocker readings, then update turns both into per-update values. Queries
 * such as isClick, isOnceClick and isClickArea read only those values and return false while Sys
 * reports system events closed. update must run after events arrive and before the queries that
 * read them.
 */
package cn.zenvivik.io;

import cn.zenvivik.Sys;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;

import java.util.Vector;

public class HandShankeManage {
	public static final int CONNECT_SUCCESS = 1;
	public static final int CONNECT_FAIL = 2;
	public static final int HAND_EVENT_PRESS = 0;
	public static final int HAND_EVENT_RELEASE = 1;
	public static final byte HAND_B = 1;
	public static final byte HAND_X = 2;
	public static final byte HAND_Y = 3;
	public static final byte HAND_UP = 4;
	public static final byte HAND_DOWN = 5;
	public static final byte HAND_LEFT = 6;
	public static final byte HAND_RIGHT = 7;
	public static final byte HAND_R1 = 8;
	public static final byte HAND_R2 = 9;
	public static final byte HAND_L1 = 10;
	public static final byte HAND_L2 = 11;
	public static final byte HAND_SELECT = 12;
	public static final byte HAND_MODE = 13;
	public static final byte HAND_START = 14;
	public static final byte HAND_THUMBL = 15;
	public static final byte HAND_THUMBR = 16;
	public static final byte HAND_A = 17;
	public static int curState = 0;
	public static boolean isOpen = true;
	// 最大支持的有效点数
	public static final int MultiPointCount = 10;
	// 记录按下动作
	public static int click;
	// 实时按键
	public static int realClick;
	public static int onceClik;// 每次只有一个按下
	public static int preClik;// 预按健
	// 记录松开动作
	public static int release;
	public static int realRelease;
	// 记录点击默认值
	public static final int DefaultPressValue = -1065336832;
	// 记录长按时间
	public static int press = DefaultPressValue;

	public static short FlashTime = 500;

	// 上个彻底触碰的时间
	public static long lastKeyTime = 0L;
	public byte keystore[];
	// 触屏按键存储,最多四个按键
	public static byte keyStoreIndex = 0;
	public static byte[] keyStore = new byte[4];

	// 记录按下的坐标
	public static int pressX = 0;
	public static int preesY = 0;
	// 摇杆状态与坐标
	public static int rokeState = 1;
	public static int curX = 0;
	public static int curY = 0;
	public static int rokerType = 0;
	public static int rokeX = 0;
	public static int rokeY = 0;
	public static Vector handInfos = new Vector();
	public static Vector free = new Vector();
	public static Vector2f temp = new Vector2f();

	public HandShankeManage() {
	}

	/**
	 * Only the latest press and latest release survive until the next update; any other state is
	 * ignored and true is always returned.
	 */
	public boolean handShankeEvent(byte key, int state) {
		switch (state) {
		case HAND_EVENT_PRESS:
			click = key;
			break;
		case HAND_EVENT_RELEASE:
			release = key;
			break;
		}
		return true;
	}

	/**
	 * Resets button and rocker state, with rokeState back to 1, the no-touch value; press, the
	 * keyStore stack and queued readings are left alone.
	 */
	public static void clearInfo(boolean _open) {
		click = 0;
		realClick = 0;
		onceClik = 0;
		preClik = 0;
		release = 0;
		realRelease = 0;
		curX = 0;
		curY = 0;
		rokerType = 0;
		rokeX = 0;
		rokeY = 0;
		rokeState = 1;
		isOpen = _open;
	}

	/**
	 * Checks only the most recently stored key, keyStore[keyStoreIndex - 1]; a negative index is
	 * clamped to 0 and an empty stack gives false.
	 */
	public static boolean isPress(int code) {
		if (!Sys.isOpenSystemEvent())
			return false;
		if (keyStoreIndex < 0) {
			keyStoreIndex = 0;
		}
		if (keyStoreIndex != 0 && code == keyStore[keyStoreIndex - 1]) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isClick(int key) {
		return Sys.isOpenSystemEvent() && realClick == key;
	}

	public static boolean isRelease(int key) {
		return Sys.isOpenSystemEvent() && realRelease == key;
	}

	public static boolean isOnceClick(int key) {
		return Sys.isOpenSystemEvent() && onceClik == key;
	}

	public static boolean hasClick() {
		return Sys.isOpenSystemEvent() && realClick != 0;
	}

	/**
	 * Step order matters. Pressing A sets click=A, and this update sets onceClik=A and
	 * realClick=A. The next update without events moves A into preClik and clears realClick, so
	 * both queries hold for one update. Another A press while preClik is A sets realClick but not
	 * onceClik, until releasing A clears preClik.
	 */
	public static void update() {
		if (onceClik != 0) {
			preClik = onceClik;
			onceClik = 0;
		}
		if (click != 0 && preClik != click) {
			onceClik = click;
		}

		if (realClick != 0) {
			realClick = 0;
		}
		if (click != 0) {
			realClick = click;
			click = 0;
		}
		if (realRelease != 0) {
			realRelease = 0;
		}
		// 处理抬起后预按键的清理
		if (release != 0) {
			realRelease = release;
			if (release == preClik) {
				preClik = 0;
			}
			release = 0;
		}

		// 更新每次按键确定的数值
		for (int i = 0; i < handInfos.size(); i++) {
			HandInfo hi = (HandInfo) handInfos.elementAt(i);
			curX = hi.x;
			curY = hi.y;
			rokerType = hi.handType;
			rokeX = hi.rokeX;
			rokeY = hi.rokeY;
			rokeState = hi.rokeSate;
			free.addElement(hi);
		}
		handInfos.removeAllElements();
	}

	/**
	 * Reuses a pooled HandInfo when one is free; the reading takes effect at the next update.
	 */
	public static void HandShankMove(int x, int y, int hand, int rockerX,
			int rockerY, int rokeState) {
		HandInfo hi;
		if (free.size() > 0) {
			hi = (HandInfo) free.remove(free.size() - 1);
		} else {
			hi = new HandInfo();
		}
		hi.set(x, y, hand, rockerX, rockerY, rokeState);
		handInfos.addElement(hi);
	}

	public static boolean isClickArea(int _x, int _y, int _w, int _h) {
		// A rokeState of 1 means no touch; bounds are inclusive on all four sides.
		return Sys.isOpenSystemEvent() && rokeState != 1
				&& _x <= curX && _x + _w >= curX && _y <= curY
				&& _y + _h >= curY;
	}

	public static boolean isClickLocalArea(Transform2D trans, int _x, int _y,
			int _w, int _h) {
		if (!Sys.isOpenSystemEvent() || rokeState == 1) {
			return false;
		}
		temp.set(curX, curY);
		// The point is mapped into the transform's local space, whose x and z components serve as
		// the local x and y.
		Vector2f result = Transform2D.mulT(trans, temp);
		int px = (int) result.x;
		int py = (int) result.z;
		return _x <= px && _x + _w >= px && _y <= py && _y + _h >= py;
	}

	public static boolean isClickLocalCircle(Transform2D trans, short r1) {
		if (!Sys.isOpenSystemEvent() || rokeState == 1) {
			return false;
		}
		int px = curX;
		int py = curY;
		temp.set(px, py);
		Vector2f result = Transform2D.mulT(trans, temp);
		px = (int) result.x;
		py = (int) result.z;
		// Squared lengths avoid a square root; the test is strict, so a point exactly on the
		// radius counts as outside.
		int realLength2 = px * px + py * py;
		return realLength2 < r1 * r1;
	}

	public static boolean isClickLocalRing(Transform2D trans, short r1, short r2) {
		if (!Sys.isOpenSystemEvent() || rokeState == 1) {
			return false;
		}
		int px = curX;
		int py = curY;
		temp.set(px, py);
		Vector2f result = Transform2D.mulT(trans, temp);
		px = (int) result.x;
		py = (int) result.z;
		int realLength2 = px * px + py * py;
		// With r1=10 and r2=20, point (12,5) gives 169, strictly between 100 and 400, so it is
		// inside the ring.
		return realLength2 > r1 * r1 && realLength2 < r2 * r2;
	}
}
