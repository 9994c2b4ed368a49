/*
 * Press variant of BaseTouchIfElse, matching on whether the mouse is currently pressed. The screen
 * and area hooks query MouseManage directly, while the bound, circle and ring hooks test in the
 * graph's local frame. Any hook that needs a transform returns false until the graph has one.
 */
package cn.zenvivik.frame.event.mouse;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.io.MouseManage;
import cn.zenvivik.math.Transform2D;

public class ScreenPressIfElse extends BaseTouchIfElse {

	@Override
	public int getEventType() {
		return 25;
	}

	@Override
	public BaseTouchIfElse getBaseTouch() {
		return new ScreenPressIfElse();
	}

	@Override
	public boolean handleScreenEvent() {
		return MouseManage.isPress();
	}

	@Override
	public boolean handleAreaEvent() {
		return MouseManage.isPressArea(boundInfo[0], boundInfo[1], boundInfo[2], boundInfo[3]);
	}

	@Override
	public boolean handleBoundEvent(Graph g) {
		// The bound box is written into boundInfo first, so the area values it held before are
		// replaced for this test.
		g.getBoundBox(boundInfo);
		Transform2D trans = g.getLastDrawTrans();
		return trans == null ? false : MouseManage.isPressLocalArea(trans, boundInfo[0], boundInfo[1], boundInfo[2], boundInfo[3]);
	}

	@Override
	public boolean handleRadiusEvent(Graph g) {
		// The circle test uses the object transform, while the bound and ring tests use the draw
		// transform.
		Transform2D trans = g.getLastObjTrans();
		return trans == null ? false : MouseManage.isPressLocalCircle(trans, boundInfo[0]);
	}

	@Override
	public boolean handleRingEvent(Graph g) {
		Transform2D trans = g.getLastDrawTrans();
		return trans == null ? false : MouseManage.isPressLocalRing(trans, boundInfo[0], boundInfo[1]);
	}

}
