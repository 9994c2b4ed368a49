/*
 * GraphContainer subtype whose copy returns a Page named with Page's own counter.
 */
package cn.zenvivik.frame;

public class Page extends GraphContainer {
	public static int count = 0;

	public int getType() {
		return 0;
	}

	public Graph copy() {
		count++;
		Page gc = new Page();
		super.copyTo(gc);
		gc.setName(getCopyName(count));
		return gc;
	}
}
