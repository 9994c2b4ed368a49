/*
 * Describes a gx, gy, gw, gh rectangle within an ImageClass and precomputes its scaled
 * coordinates, so ic.wScalar and ic.hScalar must be set before construction.
 */
package cn.zenvivik.frame.database;

public class ImageID
{
	public ImageClass ic;
	public short gx, gy, gw, gh;

	public float xStartScalar, yStartScalar;
	public float wScalar, hScalar;

	public float scale;
	public boolean gRotate;

	public ImageID(ImageClass ic, short gx, short gy, short gw, short gh, boolean gRotate, float scale)
	{
		this.ic = ic;
		this.gx = gx;
		this.gy = gy;
		this.gw = gw;
		this.gh = gh;
		this.gRotate = gRotate;
		// Adds half a pixel to start at the pixel centre. Example: gx 10 with wScalar 0.01 gives
		// 0.105, and the width spans gw - 1 pixels.
		xStartScalar = ((float) gx + 0.5f) * ic.wScalar;
		yStartScalar = ((float) gy + 0.5f) * ic.hScalar;
		wScalar = (gw - 1) * ic.wScalar * scale;
		hScalar = (gh - 1) * ic.hScalar * scale;
		this.scale = scale;
	}

}
