/*
 * Wraps an Image created from a name, passing load and release to it, and carries size, scale
 * factors and ImageID regions.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.graphics.Image;

public class ImageClass
{
	public Image image;
	public short width, heght;
	public float wScalar, hScalar;
	public ImageID[] graphs;

	public ImageClass(String name)
	{
		image = Image.createImage(name);
	}

	public boolean load()
	{

		return image.load();

	}

	public void release()
	{
		image.release();
	}
}
