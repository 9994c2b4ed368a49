/*
 * Maps Android phone key codes to the engine's key codes and turns the orientation sensor into a
 * simple left or right tilt reading. The inner listener copies each orientation reading into
 * orientValues, and getAnalogValues later reads its third component to derive a direction and a
 * magnitude.
 */
package cn.zenvivik.io;

import android.app.Activity;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

public class AndroidKey extends KeyManage {

	/**
	 * The digit, direction, soft and fire codes match Android KeyEvent values; KEY_STAR and
	 * KEY_POUND use negative values outside Android's key code range.
	 */
	public static final int KEY_NUM0 = 7;
	public static final int KEY_NUM1 = 8;
	public static final int KEY_NUM2 = 9;
	public static final int KEY_NUM3 = 10;
	public static final int KEY_NUM4 = 11;
	public static final int KEY_NUM5 = 12;
	public static final int KEY_NUM6 = 13;
	public static final int KEY_NUM7 = 14;
	public static final int KEY_NUM8 = 15;
	public static final int KEY_NUM9 = 16;

	public static final int KEY_STAR = -99999;// *
	public static final int KEY_POUND = -99998;// #
	public static final int kEY_UP = 19;
	public static final int kEY_DOWN = 20;
	public static final int kEY_LEFT = 21;
	public static final int kEY_RIGHT = 22;

	public static final int kEY_SOFT1 = 3;
	public static final int kEY_SOFT2 = 4;
	public static final int kEY_FIRE = 23;

	// 将 Android 按键码映射为引擎内部的按键位码
	public byte getKeyCode(int key) {
		switch (key) {
		case KEY_NUM0:
			return -63;
		case KEY_NUM1:
			return -127;
		case KEY_NUM2:
			return -62;
		case KEY_NUM3:
			return -126;
		case KEY_NUM4:
			return -60;
		case KEY_NUM5:
			return -56;
		case KEY_NUM6:
			return -48;
		case KEY_NUM7:
			return -124;
		case KEY_NUM8:
			return -32;
		case KEY_NUM9:
			return -120;
		case KEY_STAR:
			return -112;
		case KEY_POUND:
			return -96;
		case kEY_UP:
			return 1;
		case kEY_DOWN:
			return 2;
		case kEY_LEFT:
			return 2;
		case kEY_RIGHT:
			return 1;
		case kEY_SOFT1:
			return 32;
		case kEY_SOFT2:
			return 80;
		case kEY_FIRE:
			return 16;
		default:
			return 0;
		}
	}

	public SensorManager sensorMgr;
	public float orientValues[] = new float[3];
	public float lastValues[];
	public SensorListener sensorLsr;

	public static final int RIGHT = 1;
	public static final int LEFT = 2;

	class inner extends Activity implements SensorListener {

		@Override
		public void onAccuracyChanged(int sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(int sensor, float[] values) {
			synchronized (this) {
				// Only orientation readings are copied, element by element, into the outer
				// orientValues array.
				if (sensor == SensorManager.SENSOR_ORIENTATION) {
					for (int i = 0; i < 3; i++) {
						orientValues[i] = values[i];
					}

				}
			}

		}

	}

	/**
	 * Takes the absolute value, truncates, then halves with integer division: -7.9 becomes 7.9,
	 * then 7, then 3.
	 */
	private int setAnalogScale(float data) {
		if (data < 0) {
			data = -data;
		}
		return ((int) data) / 2;
	}

	/**
	 * Index 0 is LEFT for a third component strictly between 0 and 180, RIGHT strictly between
	 * -180 and 0, and stays 0 at exactly 0 or ±180; index 1 is the scaled magnitude, so 35.7 gives
	 * {LEFT, 17}.
	 */
	public float[] getAnalogValues() {
		float aValues[] = null;
		if (orientValues != null) {
			aValues = new float[2];
			float offset = orientValues[2];
			if (offset > 0 && offset < 180) {
				aValues[0] = LEFT;
			} else if (offset > -180 && offset < 0) {
				aValues[0] = RIGHT;
			}
			aValues[1] = setAnalogScale(offset);
		}
		return aValues;
	}
}
