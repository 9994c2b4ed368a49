/*
 * Pairs the two ints id and slot given to the constructor; GLRenderTarget2D creates two of these
 * with id -1.
 */
package cn.zenvivik.opengl;

public class GLRenderBuffer {
	int id = -1;
	int slot = -1;
	public GLRenderBuffer(int id , int slot	){
		this.id = id;
		this.slot = slot;
	}
}
