/*
 * Translates Android gamepad key codes into the engine's controller button codes defined in
 * HandShankeManage.
 */
package cn.zenvivik.io;

public class AndroidHandShanke extends HandShankeManage {
	/**
	 * The values follow Android KeyEvent codes for the directional pad and gamepad buttons; codes
	 * 98 and 101 have no entry here.
	 */
	public static final int KEY_UP = 19;
	public static final int KEY_DOWN = 20;
	public static final int KEY_LEFT = 21;
	public static final int KEY_RIGHT = 22;
	public static final int KEY_A = 96;
	public static final int KEY_B = 97;
	public static final int KEY_X = 99;
	public static final int KEY_Y = 100;
	public static final int KEY_L1 = 102;
	public static final int KEY_R1 = 103;
	public static final int KEY_L2 = 104;
	public static final int KEY_R2 = 105;
	public static final int KEY_THUMBL = 106;
	public static final int KEY_THUMBR = 107;
	public static final int KEY_START = 108;
	public static final int KEY_SELECT = 109;
	public static final int KEY_MODE = 110;

	public byte getKeyCode(int code) {
		switch (code) {
		case KEY_UP:
			return HAND_UP;
		case KEY_DOWN:
			return HAND_DOWN;
		case KEY_LEFT:
			return HAND_LEFT;
		case KEY_RIGHT:
			return HAND_RIGHT;
		case KEY_A:
			return HAND_A;
		case KEY_B:
			return HAND_B;
		case KEY_X:
			return HAND_X;
		case KEY_Y:
			return HAND_Y;
		case KEY_L1:
			return HAND_L1;
		case KEY_R1:
			return HAND_R1;
		case KEY_L2:
			return HAND_L2;
		case KEY_R2:
			return HAND_R2;
		case KEY_THUMBL:
			return HAND_THUMBL;
		case KEY_THUMBR:
			return HAND_THUMBR;
		case KEY_START:
			return HAND_START;
		case KEY_SELECT:
			return HAND_SELECT;
		case KEY_MODE:
			return HAND_MODE;

		}
		// Unmapped codes give 0, which matches no HAND_ constant (they run from 1 to 17) and is
		// the value HandShankeManage treats as no key.
		return 0;
	}

}
