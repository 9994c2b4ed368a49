/*
 * Border style that BaseStyle.parseStyle builds for type code 0. It holds a color, an alpha, a
 * thickness starting at 1 and a round-corner flag starting false.
 */
package cn.zenvivik.ui.style.border;

import cn.zenvivik.graphics.Graphics;

public class LineStyle extends BaseStyle {

    public int color;
    public int alpha;
    public short thickness = 1;
    public boolean isRoundCorner = false;

    @Override
    protected void paintSytle(Graphics g, int x, int y, int w, int h) {
    }

    @Override
    public BaseStyle getcopy() {
	return null;
    }

}
