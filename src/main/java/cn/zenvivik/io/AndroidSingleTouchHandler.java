/*
 * Forwards touches of the primary finger only to MouseManage, always as pointer 0.
 */
package cn.zenvivik.io;

import android.content.Context;
import android.view.MotionEvent;

public class AndroidSingleTouchHandler implements AndroidTouchHandler {
	public AndroidSingleTouchHandler(Context context) {
	}

	public void onTouch(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		// The action is compared unmasked, so pointer-down and pointer-up events of extra fingers
		// match no branch and are ignored.
		if ((event.getAction()) == MotionEvent.ACTION_DOWN) {
			MouseManage.mousePressed(x, y, 0);
		} else if ((event.getAction()) == MotionEvent.ACTION_MOVE) {
			MouseManage.mouseDrag(x, y, 0);
		} else if ((event.getAction()) == MotionEvent.ACTION_UP) {
			MouseManage.mouseReleased(x, y, 0);
		} else if ((event.getAction()) == MotionEvent.ACTION_CANCEL) {
			MouseManage.mouseReleased(x, y, 0);
		}
	}
}
