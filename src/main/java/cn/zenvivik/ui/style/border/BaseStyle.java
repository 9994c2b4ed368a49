/*
 * Base for border styles. parseStyle reads one type byte from a Reader and returns a new instance
 * of the matching subclass, or null for any code outside 0 to 6. paintArea insets the area by the
 * offsets on every side before the subclass paints. copy carries both offsets onto the instance
 * that getcopy returns.
 */
package cn.zenvivik.ui.style.border;

import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;

public abstract class BaseStyle {

    public static final int LineStyle = 0;
    public static final int RectStyle = 1;
    public static final int RoundStyle = 2;
    public static final int ImageStyle = 3;
    public static final int ImageRoundStyle = 4;
    public static final int SingleDirection = 5;
    public static final int DoubleDirection = 6;

    public int offsetX;
    public int offsetY;

    public static BaseStyle parseStyle(Reader r) {
	byte type = r.readByte();
	BaseStyle graph = null;
	switch (type) {
	case LineStyle:
	    graph = new LineStyle();
	    break;
	case RectStyle:
	    graph = new RectSytle();
	    break;
	case RoundStyle:
	    graph = new RoundStyle();
	    break;
	case ImageStyle:
	    graph = new ImageStyle();
	    break;
	case ImageRoundStyle:
	    graph = new ImageRoundStyle();
	    break;
	case SingleDirection:
	    graph = new SingleDirection();
	    break;
	case DoubleDirection:
	    graph = new DoubleDirection();
	}
	return graph;
    }

    public void paintArea(Graphics g, int x, int y, int w, int h) {
	// Shifting left by one doubles the offset so it is trimmed from both sides: x=10, w=100 and
	// offsetX=5 paint at x=15 with w=90.
	paintSytle(g, x + offsetX, y + offsetY, w - (offsetX << 1), h
		- (offsetY << 1));
    }

    protected abstract void paintSytle(Graphics g, int x, int y, int w, int h);

    public BaseStyle copy() {
	BaseStyle bs = getcopy();
	bs.offsetX = offsetX;
	bs.offsetY = offsetY;
	return bs;
    }

    public abstract BaseStyle getcopy();
}
