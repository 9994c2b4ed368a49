/*
 * Border style that BaseStyle.parseStyle builds for type code 4, inheriting the offset inset that
 * paintArea applies.
 */
package cn.zenvivik.ui.style.border;

import cn.zenvivik.graphics.Graphics;

public class ImageRoundStyle extends BaseStyle {

    @Override
    protected void paintSytle(Graphics g, int x, int y, int w, int h) {

    }

    @Override
    public BaseStyle getcopy() {
	return null;
    }

}
