package cn.zenvivik.io;

import cn.zenvivik.Sys;

public class KeyManage {
	final public static byte NUM0 = (byte) 0xc1; //
	final public static byte NUM1 = (byte) 0x81; //
	final public static byte NUM2 = (byte) 0xc2; //
	final public static byte NUM3 = (byte) 0x82; //
	final public static byte NUM4 = (byte) 0xc4; //
	final public static byte NUM5 = (byte) 0xc8; //
	final public static byte NUM6 = (byte) 0xd0; //
	final public static byte NUM7 = (byte) 0x84; //
	final public static byte NUM8 = (byte) 0xe0; //
	final public static byte NUM9 = (byte) 0x88; //
	final public static byte STAR = (byte) 0x90; //
	final public static byte POUND = (byte) 0xa0; //
	final public static byte SOFT1 = (byte) 0x20; // 左软键
	final public static byte SOFT2 = (byte) 0x50; // 右软键
	final public static byte UP = (byte) 0x01; // 方向键上
	final public static byte DOWN = (byte) 0x02; // 方向键下
	final public static byte LEFT = (byte) 0x04;// 方向键左
	final public static byte RIGHT = (byte) 0x08;// 方向键右
	final public static byte FIRE = (byte) 0x10; // 方向键中
	public final static byte SOFT1_FIRE = 0x30;
	
	
	/** 按键按下 */
	final public static int KEY_EVENT_PRESS = 1;
	/** 按键释放 */
	final public static int KEY_EVENT_RELEASE = 2;
	/** 清除按键信息 */
	final public static int KEY_EVENT_CLEAN = 3;
	/** 默认的无按键 */
	final public static int DefaultPressValue = 0xc0804000;
	/**
	 * Bitmask of held keys. It starts at DefaultPressValue and KEY_EVENT_CLEAN resets it to that
	 * value; each code sets its bits in the byte that its top two bits select.
	 */
	public static int press = DefaultPressValue;

	/**
	 * Code of the last press since the previous update; update moves it into realClick and zeroes
	 * it, so only the latest of several presses between updates survives.
	 */
	public static int click;

	/**
	 * Press promoted by the latest update and read by isClick and hasClick; the next update clears
	 * it unless a new press arrived.
	 */
	public static int realClick;

	/** 键被按下的时间间隔 */
	public static short FlashTime = 500;
	/**
	 * Time in milliseconds of the last accepted press, used to decide whether storeKey continues
	 * or restarts.
	 */
	public static long lastKeyTime = 0;

	/**
	 * Event type of the latest keyEvent with a non-zero code, moved into pressType by update.
	 */
	public static int realPressType = 0;

	/**
	 * Applies one key event. A zero keyStat is ignored and returns false; any other code returns
	 * true, and realPressType and pressCode are updated even when a press is then dropped as a
	 * repeat.
	 */
	public static boolean keyEvent(byte keyStat, int keyEventType) {
		boolean pt = false;
		if (keyStat != 0) {
			// 更新类型
			realPressType = keyEventType;
			pressCode = keyStat;
			switch (keyEventType) {
			case KEY_EVENT_PRESS:
				// A press of the key already on top of keyStore is a repeat while held, so it is
				// ignored and click and storeKey are not touched again.
				if (isPress(keyStat)) {
					return true;
				}
				// Same top-of-stack test without the Sys.isOpenSystemEvent() gate that isPress
				// applies, so repeats are dropped even while system events are off.
				if (keyStoreIndex != 0 && keyStat == keyStore[keyStoreIndex - 1]) {
					return true;
				}
				// Bits 6-7 of the code times 8 give the shift. For 0x41 the top bits are 01, so it
				// lands in bits 8-15; top bits 11 would shift by 24.
				press |= ((keyStat & 0xff) << (((keyStat & 0xff) >>> 6) << 3));
				click = keyStat;// 按下的键值
				// 当前值压入并更新索引
				if (keyStoreIndex != 4) {
					// keyStore holds at most four held keys. A fifth press while four are held
					// still sets press and click but is not stacked, so its release finds no entry
					// to remove.
					keyStore[keyStoreIndex++] = keyStat;
				}

				// 保存一定时间内按下的键序列
				if (System.currentTimeMillis() - lastKeyTime > FlashTime) {
					// A gap longer than FlashTime since the last press starts a new sequence.
					storeKeyIndex = 0;
				}

				if (storeKeyIndex == 10) {
					// After ten stored presses the list restarts from the front, so only presses
					// since that wrap can match.
					storeKeyIndex = 0;
				}
				storeKey[storeKeyIndex++] = keyStat;
				// 记录上一次按下的时间
				lastKeyTime = System.currentTimeMillis();
				break;
			case KEY_EVENT_RELEASE:

				// Removes the first matching entry and shifts later ones down to keep press order:
				// releasing B from [A,B,C] leaves [A,C] with index 2.
				for (int j = 0; j < keyStoreIndex; j++) {

					if (keyStore[j] == keyStat) {

						for (int lh = j; lh < keyStoreIndex - 1; lh++) {
							keyStore[lh] = keyStore[lh + 1];
						}

						keyStoreIndex--;
					

						break;
					}
				}

				press &= ~0;

				// Clears the low six bits of the code, shifted into its byte as on press; this is
				// the same mask isKeyDown tests.
				press &= ~((keyStat & 0x3f) << (((keyStat & 0xff) >>> 6) << 3));// 清除释放的按键位

				// 不记录抬起键值
				break;
			case KEY_EVENT_CLEAN:// 清除按键信息
				// Clean resets press and click only; keyStore, storeKey and their indexes keep
				// their contents.
				press = DefaultPressValue;
				click = 0;
				break;
			}
			pt = true;

		}
		return pt;
	}

	/**
	 * Number of presses in storeKey within the current FlashTime window, 0 to 10.
	 */
	public static byte storeKeyIndex = 0;
	/**
	 * Number of held keys in keyStore, 0 to 4; the most recent one is at keyStoreIndex - 1.
	 */
	public static byte keyStoreIndex = 0;
	public static byte[] keyStore = new byte[4];
	public static byte[] storeKey = new byte[10];

	/**
	 * Same as isSequence(keyValues, false): matching does not consume the stored presses.
	 */
	public static boolean isSequence(byte[] keyValues) {

		if (Sys.isOpenSystemEvent()) {
			return isSequence(keyValues, false);
		}
		return false;
	}

	/** 判断按键序列是否满足 */
	public static boolean isSequence(byte[] keyValues, boolean bool) {
		if (Sys.isOpenSystemEvent()) {
			// Tries every start where keyValues fits inside the stored presses. With stored [UP,
			// UP, DOWN] and keyValues [UP, DOWN], i=0 fails on the second key and i=1 matches. A
			// keyValues longer than the stored count runs no iteration and returns false; an empty
			// one matches at once.
			for (int i = 0; i <= storeKeyIndex - keyValues.length; i++) {

				int j = 0;
				while (j < keyValues.length) {

					if (storeKey[i + j] != keyValues[j]) {
						break;
					}
					++j;
				}
				if (j == keyValues.length) {
					if (bool) {
						// With bool true a match empties the stored presses, so the same presses
						// do not match on later calls.
						storeKeyIndex = 0;
					}
					return true;
				}

			}

		}

		return false;

	}

	/** 清除按键序列 */
	public static void resetSequence(boolean bool) {

		if (bool) {
			storeKeyIndex = 0;
		}
	}

	/**
	 * 判断某个键是否被按下.
	 * 
	 * @return true 表示该键被按下
	 */
	public static boolean isPress(int keyStat) {
		if (Sys.isOpenSystemEvent()) {
			// True only for the most recently pressed key that is still held, not for keys held
			// beneath it on the stack.
			if (keyStoreIndex < 0) {
				keyStoreIndex = 0;
			}

			return ( keyStoreIndex != 0 && keyStat == keyStore[keyStoreIndex - 1]);
		}
		return false;
	}

	/**
	 * 判断某个键是否一直被按下.
	 * 
	 * @param keyPressCode
	 *            键值
	 * @return true 表示该键一直被按着，false 表示释放了该键或者没按该键
	 */
	public static boolean isKeyDown(int keyPressCode) {
		if (Sys.isOpenSystemEvent()) {
			// Builds the same shifted six-bit mask keyEvent clears on release; the key counts as
			// held only when all of its bits are set in press.
			int kvc = (keyPressCode & 0x3f) << (((keyPressCode & 0xff) >>> 6) << 3);
			return (press & kvc) == kvc;
		}
		return false;
	}

	/**
	 * 判断同时按了多个键
	 * 
	 * @param keyPressCode
	 *            键值
	 * @return true 表示全部按键都同时按了，false 表示释放了 某个键
	 */
	public static boolean isAllPress(byte[] keyPressCode) {
		if (Sys.isOpenSystemEvent()) {
			boolean bR = true;
			// Stops at the first key not held; an empty array returns true.
			for (int i = 0; i < keyPressCode.length; i++) {
				int kvc = (keyPressCode[i] & 0x3f) << (((keyPressCode[i] & 0xff) >>> 6) << 3);
				if (bR) {
					bR = (press & kvc) == kvc;
				} else {
					break;
				}
			}
			return bR;
		}
		return false;
	}

	/** 判断某个键是否被点击(start). */
	public static boolean isClick(int keyPressCode) {
		if (Sys.isOpenSystemEvent()) {
			// Compares with realClick, so a press is seen only after update promotes it and until
			// the next update.
			return realClick == keyPressCode;
		}
		return false;
	}

	/**
	 * 查询是否有按键被按下.
	 * 
	 * @return true 有键被按下，false 无键被按下
	 */
	public static boolean hasClick() {
		if (Sys.isOpenSystemEvent()) {
			return realClick != 0;
		}
		return false;
	}

	/**
	 * Call once per cycle after the key events and before the queries. realClick and pressType
	 * hold the previous cycle's press and type for one cycle, then are replaced or cleared.
	 */
	public static void update() {
		// 存在按键点击的值
		if (realClick != 0) {
			realClick = 0;
		}
		if (click != 0) {
			realClick = click;
			click = 0;
		}

		if (pressType != 0) {
			pressType = 0;
		}

		if (realPressType != 0) {
			pressType = realPressType;
			realPressType = 0;
		}

	}

	/**
	 * Event type promoted from realPressType by update; 0 when no event came since the previous
	 * update.
	 */
	public static int pressType = 0;
	/**
	 * Code of the latest non-zero keyEvent, whatever its type.
	 */
	public static int pressCode = 0;

	/**
	 * 传入最大索引值，以up down right left 控制索引循环移位
	 */
	public static int scrollIndex(int index, int max) {
		// Wraps within 0..max inclusive: from 0, UP or LEFT gives max, and from max, DOWN or RIGHT
		// gives 0 (with max 4: 4 -> 0). Only equality with 0 and max is tested, so index is
		// expected to start in that range.
		int temp = index;
		if (hasClick()) {
			if (isClick(KeyManage.UP) || isClick(KeyManage.LEFT)) {
				if (temp == 0) {
					temp = max;
				} else {
					temp--;
				}
			} else 
			if (isClick(KeyManage.DOWN) || isClick(KeyManage.RIGHT)) {
				if (temp == max) {
					temp = 0;
				} else {
					temp++;
				}
			}
		}
		return temp;
	}

	/**
	 * 传入最大索引值，以up down 控制索引循环移位
	 */
	public static int scrollUD(int index, int max) {
		// Same wrapping as scrollIndex, driven only by UP and DOWN.
		int temp = index;
		if (hasClick()) {
			if (isClick(KeyManage.UP)) {
				if (temp == 0) {
					temp = max;
				} else {
					temp--;
				}
			} else if (isClick(KeyManage.DOWN)) {
				if (temp == max) {
					temp = 0;
				} else {
					temp++;
				}
			}
		}
		return temp;
	}

	/**
	 * 传入最大索引值，以right left控制索引循环移位
	 */
	public static int scrollLR(int index, int max) {
		// Same wrapping as scrollIndex, driven only by LEFT and RIGHT.
		int temp = index;
		if (hasClick()) {
			if (isClick(KeyManage.LEFT)) {
				if (temp == 0) {
					temp = max;
				} else {
					temp--;
				}
			} else if (isClick(KeyManage.RIGHT)) {
				if (temp == max) {
					temp = 0;
				} else {
					temp++;
				}
			}
		}
		return temp;
	}

	/**
	 * 传入最大索引值，以up down right left 控制索引非循环移动
	 */
	public static int scrollIndex_NoLoop(int index, int max) {
		// Clamps instead of wrapping: index stays at 0 on UP or LEFT and at max on DOWN or RIGHT.
		int temp = index;
		if (hasClick()) {
			if (isClick(KeyManage.UP) || isClick(KeyManage.LEFT)) {
				if (temp != 0) {
					temp--;
				}
			} else if (isClick(KeyManage.DOWN) || isClick(KeyManage.RIGHT)) {
				if (temp != max) {
					temp++;
				}
			}
		}
		return temp;
	}

	/**
	 * 传入最大索引值，以up down 控制索引非循环移动
	 */
	public static int scrollUD_NoLoop(int index, int max) {
		// Clamped movement driven only by UP and DOWN.
		int temp = index;
		if (hasClick()) {
			if (isClick(KeyManage.UP)) {
				if (temp != 0) {
					temp--;
				}
			} else if (isClick(KeyManage.DOWN)) {
				if (temp != max) {
					temp++;
				}
			}
		}
		return temp;
	}

	/**
	 * 传入最大索引值，以right left 控制索引非循环移动
	 */
	public static int scrollLR_NoLoop(int index, int max) {
		// Clamped movement driven only by LEFT and RIGHT.
		int temp = index;
		if (hasClick()) {
			if (isClick(KeyManage.LEFT)) {
				if (temp != 0) {
					temp--;
				}
			} else if (isClick(KeyManage.RIGHT)) {
				if (temp != max) {

					temp++;
				}
			}
		}
		return temp;
	}
}
