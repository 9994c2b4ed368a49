/*
 * Turns pixel data into an OpenGL ES 2 texture and reports the image's size. creatImage(int[],...)
 * records the size, adds the image once to the static list ht, and packs ARGB ints into an RGBA
 * byte buffer. It then hands that buffer to reCreate, which creates a texture name, binds it
 * through Graphics, sets filtering and wrapping, and uploads the pixels. reCreateCompress does the
 * same for compressed data. update later rewrites a sub-rectangle of that texture.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.OpenglDriver;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.opengl.nio.Buffer;
import cn.zenvivik.opengl.nio.ByteBuffer;
import cn.zenvivik.opengl.nio.IntBuffer;

import java.util.Vector;

public class GLImage extends Image
{
	/**
	 * Holds every image passed through creatImage(int[], int, int); the contains check keeps each
	 * one from being added twice.
	 */
	public static Vector ht = new Vector();
	/**
	 * Stays -1 until reCreate or reCreateCompress stores the GL texture name that was generated.
	 */
	public int mTextureID = -1;
	public int width;
	public int rHeight;
	public int height;
	GL20 gl;
	public GLImage(GL20 gl)
	{
		this.gl = gl;
	}
	public int getWidth()
	{
		// When id is non-null, returns its gh if gRotate is set and its gw otherwise; for example
		// gw 32, gh 64 with gRotate gives 64, and without gRotate gives 32. Otherwise it returns
		// the pixel width.
		return id != null ? (id.gRotate ? (int)id.gh : (int)id.gw) : width;
	}

	public int getHeight()
	{
		return id != null ? (id.gRotate ? (int)id.gw : (int)id.gh) : height;
	}

	public int getRealWidth()
	{
		return width;
	}

	public int getRealHeight()
	{
		return rHeight;
	}

	public void creatImage(byte[] rgbaData, int off, int len)
	{
		OpenglDriver.creatImage(this, rgbaData, off, len);
	}
	public void creatImage(int[] pixels, int width, int height)
	{
		this.width = width;
		this.height = height;
		// rHeight starts equal to height; getRealHeight returns it, and reCreateCompress uses it
		// as the upload height.
		this.rHeight = height;

		this.setImageCodeType((byte) 0);
		
		int[] pixesData = pixels;
		// Sized at four bytes per array element, but the loop writes only width*height pixels, so
		// pixels must hold at least that many.
		ByteBuffer buffer = OpenglDriver.createByteBuffer(pixesData.length * 4);
		if (!ht.contains(this))
		{
			ht.add(this);
		}

		int l = width * height;

		// ARGB pixels to RGBA bytes
		for (int i = 0; i < l; i++)
		{
			// Reorders ARGB into RGBA byte order: 0x80FF0000 is written as FF, 00, 00, 80.
			buffer.put((byte)((pixesData[i] >> 16) & 0xFF));
			buffer.put((byte)((pixesData[i] >> 8) & 0xFF));
			buffer.put((byte)((pixesData[i] >> 0) & 0xFF));
			buffer.put((byte)((pixesData[i] >> 24) & 0xFF));
		}

		// After the loop the buffer position sits at its end; reCreate rewinds it before
		// uploading.
		reCreate(buffer);
	}
	

	public void reCreate(ByteBuffer buffer)
	{
		IntBuffer m_TexHandle = OpenglDriver.createIntBuffer(1);

		// Each call generates a fresh texture name and stores it in mTextureID, which bindImage
		// then binds.
		gl.glGenTextures(m_TexHandle);
		m_TexHandle.rewind();
		mTextureID = m_TexHandle.get();
		// 绑定纹理ID

		Graphics.getIns().bindImage(this);
		// These apply to the texture just bound. The LINEAR pair set below replaces both filters,
		// because a later glTexParameterf on the same parameter wins.
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_NEAREST);
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);

		// Rewinds to the first byte so the upload reads the whole pixel block, not the empty tail
		// after creatImage's writes.
		buffer.position(0);
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_CLAMP_TO_EDGE);

		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);

		// Expects width*height*4 bytes of RGBA data from position 0.
		gl.glTexImage2D(GL20.GL_TEXTURE_2D, 0, GL20.GL_RGBA, width, height, 0, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, buffer);

	}
	
	public void reCreateCompress(ByteBuffer buffer , int internalformat)
	{
		IntBuffer m_TexHandle = OpenglDriver.createIntBuffer(1);
		
		gl.glGenTextures(m_TexHandle);
		m_TexHandle.rewind();
		mTextureID = m_TexHandle.get();
		// 绑定纹理ID
		
		Graphics.getIns().bindImage(this);
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_NEAREST);
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
		
		buffer.position(0);
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_CLAMP_TO_EDGE);
		
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
		gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
		
		// The byte count is buffer.remaining() after the rewind, i.e. everything up to the limit.
		// The size comes from width and rHeight, not from any rotated region.
		gl.glCompressedTexImage2D(GL20.GL_TEXTURE_2D, 0 ,internalformat, getRealWidth(), getRealHeight(), 0 ,buffer.remaining(), buffer);
		
	}
	

	public Graphics getGraphics()
	{
		return null;
	}

	public void getRGB(int[] arr, int offset, int x, int y, int width, int height)
	{
		return;
	}

	public void update(int xoffset, int yoffset, int subWidth, int subHeight, Buffer subBuffer)
	{
		// Binds its own texture first, so the sub-image update never lands on whichever texture
		// was bound before; through bindImage, so GLGraphics's curTexId knows it is bound.
		Graphics.getIns().bindImage(this);
		// subBuffer must hold subWidth*subHeight RGBA bytes, and the rectangle must fit inside the
		// texture uploaded earlier.
		gl.glTexSubImage2D(GL20.GL_TEXTURE_2D, 0 , xoffset, yoffset, subWidth, subHeight , GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, subBuffer);
	}

}
