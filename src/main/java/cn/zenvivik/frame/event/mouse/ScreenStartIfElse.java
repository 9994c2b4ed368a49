/*
 * Variant of BaseTouchIfElse whose screen and area tests use the same press checks as the press
 * variant. Only the bound, circle and ring hooks differ, calling MouseManage's isInStart tests in
 * the graph's local frame. Those hooks return false while the needed transform is null.
 */
package cn.zenvivik.frame.event.mouse;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.io.MouseManage;
import cn.zenvivik.math.Transform2D;

public class ScreenStartIfElse extends BaseTouchIfElse {

	@Override
	public int getEventType() {
		return 24;
	}

	@Override
	public BaseTouchIfElse getBaseTouch() {
		return new ScreenStartIfElse();
	}

	@Override
	public boolean handleScreenEvent() {
		// Identical to the press variant's check; the start-specific behaviour lives only in the
		// local shape tests below.
		return MouseManage.isPress();
	}

	@Override
	public boolean handleAreaEvent() {
		return MouseManage.isPressArea(boundInfo[0], boundInfo[1], boundInfo[2], boundInfo[3]);
	}

	@Override
	public boolean handleBoundEvent(Graph g) {
		// Fills boundInfo from the graph's box, replacing its prior contents before the start-area
		// test reads them.
		g.getBoundBox(boundInfo);
		Transform2D trans = g.getLastDrawTrans();
		return trans == null ? false : MouseManage.isInStartLocalArea(trans, boundInfo[0], boundInfo[1], boundInfo[2], boundInfo[3]);
	}

	@Override
	public boolean handleRadiusEvent(Graph g) {
		Transform2D trans = g.getLastObjTrans();
		return trans == null ? false : MouseManage.isInStartLocalCircle(trans, boundInfo[0]);
	}

	@Override
	public boolean handleRingEvent(Graph g) {
		Transform2D trans = g.getLastDrawTrans();
		return trans == null ? false : MouseManage.isInStartLocalRing(trans, boundInfo[0], boundInfo[1]);
	}

}
