/*
 * Holds the size and format codes of an offscreen target that the driver builds through its native
 * factory, while the concrete subclass supplies apply. create fills these fields only after the
 * driver returns the object, so a subclass constructor still sees a width and height of zero.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.Driver;

/**
 * Offscreen 2-D render target made by the driver. isUpdateNeeded stays set until the graphics
 * side has allocated its storage.
 */
public abstract class RenderTarget2D extends RenderTarget {
	public boolean isUpdateNeeded = true;
	int width;
	int height;
	byte surfaceFormat;
	byte depthFormat;
	/**
	 * Null unless create was given withImage.
	 */
	Image img;

	/**
	 * surfaceFormat is a SurfaceFormat and depthFormat a DepthFormat. With withImage the target
	 * renders into a new width x height image; otherwise into a color renderbuffer.
	 * multiSampleCount is not used.
	 */
	public static RenderTarget2D create(int width, int height, byte surfaceFormat, byte depthFormat,
			int multiSampleCount, boolean withImage) {
		// The driver returns the platform's subclass, and the fields below are set on it
		// afterwards.
		RenderTarget2D target = Driver.getGloble().createNativeRenderTarget2D();
		target.width = width;
		target.height = height;
		target.surfaceFormat = surfaceFormat;
		target.depthFormat = depthFormat;
		if (withImage) {
			target.img = Image.createImage(width, height);
		}
		return target;
	}

	public abstract void apply();

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public byte getDepthFormat() {
		return depthFormat;
	}

	public byte getSurfaceFormat() {
		return surfaceFormat;
	}

	public Image getImg() {
		return img;
	}
}
