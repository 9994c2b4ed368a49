/*
 * Holds one timeline key, which Generator.update applies to each new particle's x and y as scale,
 * then rotation, then offset.
 */
package cn.zenvivik.ps.valuelists;

/**
 * One key frame of a generator's timeline: offset, rotation in degrees and scale. The default is
 * the identity.
 */
public class KeyFrame_R {
	public float offsetX, offsetY;
	public float rotate;
	public float scaleX = 1, scaleY = 1;

	public KeyFrame_R() {
	}

	/**
	 * Copies field by field, so later changes to the copy leave the source key untouched.
	 */
	public KeyFrame_R(KeyFrame_R k) {
		offsetX = k.offsetX;
		offsetY = k.offsetY;
		rotate = k.rotate;
		scaleX = k.scaleX;
		scaleY = k.scaleY;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public float getRotate() {
		return rotate;
	}

	public void setRotate(float rotate) {
		this.rotate = rotate;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}
}
