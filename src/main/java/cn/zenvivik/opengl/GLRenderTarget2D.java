/*
 * Holds a framebuffer name and two GLRenderBuffer records, depth with slot -200 and colour with
 * slot 0, all starting with id -1.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.graphics.RenderTarget2D;

public class GLRenderTarget2D extends RenderTarget2D{
	int fboId = -1;
	GLRenderBuffer depthBuffer = new GLRenderBuffer(-1 , -200);
	GLRenderBuffer colorBuffer = new GLRenderBuffer(-1 , 0);
	public GLRenderTarget2D() {
		
	}
	@Override
	public void apply(){
	}

}
