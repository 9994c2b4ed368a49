/*
 * Declares the one callback through which the Android touch handlers receive each MotionEvent.
 */
package cn.zenvivik.io;

import android.view.MotionEvent;

public interface AndroidTouchHandler {
	public void onTouch(MotionEvent event);
}
