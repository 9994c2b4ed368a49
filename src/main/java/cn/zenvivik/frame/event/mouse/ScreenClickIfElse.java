/*
 * Click variant of BaseTouchIfElse. Each hook answers whether the current click hits the whole
 * screen, a rectangle held in boundInfo, the graph's bound box, a circle or a ring, by delegating
 * to MouseManage click tests. The shape hooks return false when the graph has no transform yet.
 */
package cn.zenvivik.frame.event.mouse;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.io.MouseManage;
import cn.zenvivik.math.Transform2D;

public class ScreenClickIfElse extends BaseTouchIfElse {

	public int getEventType() {
		return 23;
	}

	public BaseTouchIfElse getBaseTouch() {
		return new ScreenClickIfElse();
	}

	public boolean handleScreenEvent() {
		return MouseManage.isClick();
	}

	public boolean handleAreaEvent() {
		return MouseManage.isClickArea(boundInfo[0], boundInfo[1], boundInfo[2], boundInfo[3]);
	}

	public boolean handleBoundEvent(Graph g) {
		// getBoundBox is handed boundInfo, whose first four entries then feed the local-area test
		// in place of any stored rectangle.
		g.getBoundBox(boundInfo);
		Transform2D trans = g.getLastDrawTrans();
		return trans == null ? false : MouseManage.isClickLocalArea(trans, boundInfo[0], boundInfo[1], boundInfo[2], boundInfo[3]);
	}

	public boolean handleRadiusEvent(Graph g) {
		Transform2D trans = g.getLastObjTrans();
		// Unlike the bound and ring tests, the circle test uses the object transform and reads
		// only boundInfo[0].
		return trans == null ? false : MouseManage.isClickLocalCircle(trans, boundInfo[0]);
	}

	public boolean handleRingEvent(Graph g) {
		Transform2D trans = g.getLastDrawTrans();
		return trans == null ? false : MouseManage.isClickLocalRing(trans, boundInfo[0], boundInfo[1]);
	}

}
