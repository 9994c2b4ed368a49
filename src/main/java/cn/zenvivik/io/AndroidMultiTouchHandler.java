/*
 * Forwards Android multi-touch events to MouseManage as press, release and drag calls keyed by
 * each finger's pointer ID, so several fingers can be tracked at once. Cancel and outside events
 * are handled as releases.
 */
package cn.zenvivik.io;

import android.view.MotionEvent;

public class AndroidMultiTouchHandler implements AndroidTouchHandler {
	public int pointMap[] = new int[10];

	public void changePointID(int key, int value1, int value2) {
	}

	public void onTouch(MotionEvent event) {
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		// The pointer index comes from the action bits, so when a second finger goes down its own
		// coordinates and ID are used, not the first finger's.
		int index = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointerID = event.getPointerId(index);
		int x, y;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			x = (int) event.getX(index);
			y = (int) event.getY(index);
			MouseManage.mousePressed(x, y, pointerID);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			x = (int) event.getX(index);
			y = (int) event.getY(index);
			MouseManage.mouseReleased(x, y, pointerID);
			break;
		case MotionEvent.ACTION_CANCEL:
			x = (int) event.getX(index);
			y = (int) event.getY(index);
			MouseManage.mouseReleased(x, y, pointerID);
			break;
		case MotionEvent.ACTION_OUTSIDE:
			x = (int) event.getX(index);
			y = (int) event.getY(index);
			MouseManage.mouseReleased(x, y, pointerID);
			break;
		case MotionEvent.ACTION_MOVE:
			// A move event carries every active pointer, so the drag limit is set to the pointer
			// count before each pointer's position is reported with its own ID.
			index = event.getPointerCount();
			MouseManage.setDragMax(index);
			for (int i = 0; i < index; i++) {
				pointerID = event.getPointerId(i);
				x = (int) event.getX(i);
				y = (int) event.getY(i);
				MouseManage.mouseDrag(x, y, pointerID);
			}
			break;
		}

	}
}
