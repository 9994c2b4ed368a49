/*
 * Sends each show overload's value to Android's debug log, tagged with the parameter's type name
 * and prefixed "MyInfo:".
 */
package cn.zenvivik;

import android.util.Log;

public class AndroidDebug extends Debug {

	@Override
	public void show(char value) {
		Log.d("char", "MyInfo:" + value);
	}
	@Override
	public void show(String value) {
		Log.d("String", "MyInfo:" + value);
	}
	@Override
	public void show(int value) {
		Log.d("int", "MyInfo:" + value);
	}
	@Override
	public void show(boolean value) {
		Log.d("boolean", "MyInfo:" + value);
	}
}
