/*
 * Click condition: each shape test asks HandShankeManage whether the current click hits the area,
 * circle, ring or bounding box. The circle, ring and box tests are given the graph's transform.
 */
package cn.zenvivik.frame.event.handshank;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.io.HandShankeManage;
import cn.zenvivik.math.Transform2D;

public class HandShankClickIfElse extends BaseHandShankIfElse{

	@Override
	public BaseHandShankIfElse getBaseHandShank() {
		return new HandShankClickIfElse();
	}

	@Override
	public boolean handleScreenEvent() {
		return HandShankeManage.hasClick();
	}

	@Override
	public boolean handleAreaEvent() {
		return HandShankeManage.isClickArea(this.boundInfo[0], this.boundInfo[1], this.boundInfo[2], this.boundInfo[3]);
	}

	@Override
	public boolean handleRadiusEvent(Graph g) {
		Transform2D trans = g.getLastObjTrans();
		// Radius uses the last object transform, while ring and bound use the last draw transform.
		// Without a transform the test is false.
		return trans != null ? HandShankeManage.isClickLocalCircle(trans, this.boundInfo[0]) : false;
	}

	@Override
	public boolean handleRingEvent(Graph g) {
		Transform2D trans = g.getLastDrawTrans();
		return trans != null ? HandShankeManage.isClickLocalRing(trans, this.boundInfo[0], this.boundInfo[1]) : false;
	}

	@Override
	public boolean handleBoundEvent(Graph g) {
		// The bounding box is written into boundInfo on every call, so the four-slot buffer that
		// readInfo creates for BoundEvent must exist.
		g.getBoundBox(this.boundInfo);
		Transform2D trans = g.getLastDrawTrans();
		return trans != null ? HandShankeManage.isClickLocalArea(trans, this.boundInfo[0], this.boundInfo[1], this.boundInfo[2], this.boundInfo[3]) : false;
	}

	@Override
	public int getEventType() {
		return 119;
	}

}
