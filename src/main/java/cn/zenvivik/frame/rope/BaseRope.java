/*
 * Base for drawing ropes: subclasses supply draw and drawLine and may override setPoints, which
 * does nothing here.
 */
package cn.zenvivik.frame.rope;

import cn.zenvivik.graphics.Graphics;

public abstract class BaseRope {
	private boolean isInterpolation=false;
	
	public void setPoints(float[] pathPoint) {
	}
	
	public abstract void draw(Graphics g);

	public boolean isInterpolation() {
		return isInterpolation;
	}

	public void setInterpolation(boolean isinterpolation) {
		isInterpolation = isinterpolation;
	}
	
	public abstract void drawLine(Graphics g,float x1, float y1, float x2,
			float y2);

}
