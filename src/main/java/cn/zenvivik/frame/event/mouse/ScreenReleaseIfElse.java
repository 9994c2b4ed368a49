/*
 * Release variant of BaseTouchIfElse, true when the mouse has just been released over the tested
 * region. Screen and rectangle checks go straight to MouseManage; the bound, circle and ring
 * checks map the pointer through the graph's transforms and fail when the needed transform is
 * null.
 */
package cn.zenvivik.frame.event.mouse;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.io.MouseManage;
import cn.zenvivik.math.Transform2D;

public class ScreenReleaseIfElse extends BaseTouchIfElse {

	@Override
	public BaseTouchIfElse getBaseTouch() {
		return new ScreenReleaseIfElse();
	}

	public boolean handleScreenEvent() {
		return MouseManage.isRelease();
	}

	public boolean handleAreaEvent() {
		return MouseManage.isReleaseArea(boundInfo[0], boundInfo[1], boundInfo[2], boundInfo[3]);
	}

	public boolean handleBoundEvent(Graph g) {
		// boundInfo is refilled from the graph's bound box, overwriting its stored values before
		// the local-area test reads entries 0 to 3.
		g.getBoundBox(boundInfo);
		Transform2D trans = g.getLastDrawTrans();
		return trans == null ? false : MouseManage.isReleaseLocalArea(trans, boundInfo[0], boundInfo[1], boundInfo[2], boundInfo[3]);
	}

	public int getEventType() {
		return 47;
	}

	public boolean handleRadiusEvent(Graph g) {
		Transform2D trans = g.getLastObjTrans();
		// Only this circle test uses the object transform; the bound and ring tests go through the
		// draw transform.
		return trans == null ? false : MouseManage.isReleaseLocalCircle(trans, boundInfo[0]);
	}

	public boolean handleRingEvent(Graph g) {
		Transform2D trans = g.getLastDrawTrans();
		return trans == null ? false : MouseManage.isReleaseLocalRing(trans, boundInfo[0], boundInfo[1]);
	}

}
