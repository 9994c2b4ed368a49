/*
 * Implements the engine's Graphics operations on a GL20 context: clearing, scissor clipping,
 * outlined and filled rounded rectangles and arcs, blend, depth, cull and texture state,
 * render-target framebuffers, and mesh drawing. It caches the current program (curProgram), the
 * bound texture (curTexId) and the render target (curRender) so redundant GL calls can be skipped.
 * Any GL state changed outside these methods therefore leaves the caches out of step. Both
 * drawObject3D methods follow the same steps: bind the mesh texture and set texPos, switch
 * program, bind the effect's attributes, upload uniforms by uniIndex, draw, and unbind the
 * attributes.
 */
package cn.zenvivik.opengl;

import cn.zenvivik.DisplaySystem;
import cn.zenvivik.OpenglDriver;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.ImageID;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Image;
import cn.zenvivik.graphics.Object3D;
import cn.zenvivik.graphics.RenderTarget2D;
import cn.zenvivik.graphics.effect.EffectUniformBinding;
import cn.zenvivik.math.Vector4f;
import cn.zenvivik.opengl.nio.FloatBuffer;
import cn.zenvivik.opengl.nio.IntBuffer;

import java.util.Vector;

public class GLGraphics extends Graphics
{
	/**
	 * The program last made current by drawObject3D, starting at 0; an effect with any other
	 * program id triggers glUseProgram.
	 */
	public int curProgram;
	public static final float colorscalar = 0.003921569f; //1/255
	GL20 gl;
	/**
	 * The texture id last bound by bindImage; it starts at -1 so the first comparison in bindImage
	 * binds.
	 */
	public int curTexId = -1;
	public float depth = 1.0f;
	/**
	 * A one-int scratch buffer that receives each framebuffer or renderbuffer name generated in
	 * setRenderTarget2D.
	 */
	IntBuffer genIDbuffer;
	public GLGraphics(GL20 gl)
	{
		this.gl = gl;
		this.genIDbuffer = OpenglDriver.createIntBuffer(1);
	}

	/**
	 * Clears the color buffer with the current color, then resets the current color to 0xffffffff,
	 * so later drawing doesn't inherit the background color.
	 */
	public void clearBg()
	{
		float[] colors = getColorf();
		gl.glClearColor(colors[0], colors[1], colors[2], colors[3]);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		setColor(0xffffffff);
	}

	protected void native_setClip()
	{
		// What was queued under the old clip is drawn first (before init nothing is).
		if (curBatch != null) curBatch.apply();
		gl.glEnable(GL20.GL_SCISSOR_TEST);
		// Fractional clip values are truncated, not rounded. GL counts rows from the bottom of the
		// target.
		int targetHeight = curRender != null ? curRender.getHeight() : DisplaySystem.getScreenHeight();
		// Example: with a 480-pixel-high target, a clip at y 100 with height 50 gives a scissor y
		// of 480 - 100 - 50 = 330.
		gl.glScissor((int)curClip.x, targetHeight - (int)curClip.y - (int)curClip.height, (int)curClip.width, (int)curClip.height);
	}

	/**
	 * arcWidth and arcHeight are full corner diameters, so each radius is half of one, using
	 * integer division. With width 100 and arcWidth 20, the top edge runs from x+10 to x+90, and
	 * the corner arcs fill the remaining ends.
	 */
	public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight, int color)
	{
		int rx = arcWidth / 2, ry = arcHeight / 2;
		drawLine(x + rx, y, x + width - rx, y, color);
		drawLine(x + rx, y + height, x + width - rx, y + height, color);
		drawLine(x, y + ry, x, y + height - ry, color);
		drawLine(x + width, y + ry, x + width, y + height - ry, color);
		// Corner i is the quarter from i * 90 degrees: top right, top left, bottom left, bottom right.
		for (int i = 0; i < 4; i++)
			arc(i == 1 || i == 2 ? x + rx : x + width - rx, i < 2 ? y + ry : y + height - ry, rx, ry, i * 90, 90, color, false);
	}

	/**
	 * Example: a 100 by 60 box with 20 by 20 arcs gets a middle column of 80 by 60 and two side
	 * strips of 10 by 40. The four quarter fans then cover the 10 by 10 corners.
	 */
	public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight, int color)
	{
		int rx = arcWidth / 2, ry = arcHeight / 2;
		// The middle column at full height, then the left and right strips between the corners.
		fillRect(x + rx, y, width - 2 * rx, height, color);
		fillRect(x, y + ry, rx, height - 2 * ry, color);
		fillRect(x + width - rx, y + ry, rx, height - 2 * ry, color);
		for (int i = 0; i < 4; i++)
			arc(i == 1 || i == 2 ? x + rx : x + width - rx, i < 2 ? y + ry : y + height - ry, rx, ry, i * 90, 90, color, true);
	}

	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle, int color)
	{
		// The box's centre and half sizes become the ellipse centre and radii. A 40 by 20 box at
		// (10, 10) gives a centre of (30, 20) and radii of 20 and 10.
		arc(x + width / 2f, y + height / 2f, width / 2f, height / 2f, startAngle, arcAngle, color, false);
	}

	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle, int color)
	{
		arc(x + width / 2f, y + height / 2f, width / 2f, height / 2f, startAngle, arcAngle, color, true);
	}

	/**
	 * The arc of the ellipse centred on (cx, cz) with radii rx and rz, from startAngle through
	 * arcAngle degrees, in steps of at most 10 degrees. As in ArcSampleContainerGraph, 0 degrees
	 * points right and positive angles turn counter-clockwise on the y-down screen. Filled as a fan
	 * of triangles from the centre, wound as fillRect's, or outlined as line segments.
	 */
	private void arc(float cx, float cz, float rx, float rz, int startAngle, int arcAngle, int color, boolean fill)
	{
		// A negative sweep is turned into the same sweep started from its other end, so the step
		// count below stays positive. For example, start 90 with arc -60 becomes start 30 with arc
		// 60.
		if (arcAngle < 0)
		{
			startAngle += arcAngle;
			arcAngle = -arcAngle;
		}
		// setColor is used only to get the float components from getColorf. The caller's color is
		// then restored by assigning the field directly.
		int oldColor = this.color;
		setColor(color);
		float c[] = getColorf();
		// The segment count rounds up so that no step exceeds 10 degrees: 90 gives 9, 95 gives 10
		// and 5 gives 1. An arcAngle of 0 gives no segments, and nothing is drawn.
		int n = (arcAngle + 9) / 10;
		float px = 0, pz = 0;
		for (int i = 0; i <= n; i++)
		{
			// The fraction i/n is taken in double precision so the steps are even when the sweep
			// isn't a multiple of 10; 95 degrees split into 10 steps gives 9.5 degrees each.
			double a = Math.toRadians(startAngle + (double)arcAngle * i / n);
			float qx = cx + rx * (float)Math.cos(a), qz = cz - rz * (float)Math.sin(a);
			// Each step after the first joins the previous point p to the new point q: a
			// centre-q-p triangle when filled, or a line segment otherwise. The line batch
			// receives (x, 0, y) triples, with the screen y in the third slot.
			if (i > 0 && fill) fillTriangle(cx, cz, qx, qz, px, pz, color);
			else if (i > 0) getLineBatch().drawLine(px, 0, pz, qx, 0, qz, c[0], c[1], c[2], c[3], c[0], c[1], c[2], c[3]);
			px = qx;
			pz = qz;
		}
		this.color = oldColor;
	}

	/**
	 * Operation codes 0, 1 and 2 select add, subtract and reverse subtract; any other code keeps
	 * the add default.
	 */
	public void blendFunction(byte alphaBlendFunction, byte colorBlendFunction)
	{
		int realAlphaBlendFunction = GL20.GL_FUNC_ADD;
		int realColorBlendFunction = GL20.GL_FUNC_ADD;
		switch (alphaBlendFunction)
		{
			case 0:
			{
				realAlphaBlendFunction = GL20.GL_FUNC_ADD;
			}
			break;
			case 1:
			{
				realAlphaBlendFunction = GL20.GL_FUNC_SUBTRACT;
			}
			break;
			case 2:
			{
				realAlphaBlendFunction = GL20.GL_FUNC_REVERSE_SUBTRACT;
			}
			break;
		}
		switch (colorBlendFunction)
		{
			case 0:
			{
				realColorBlendFunction = GL20.GL_FUNC_ADD;
			}
			break;
			case 1:
			{
				realColorBlendFunction = GL20.GL_FUNC_SUBTRACT;
			}
			break;
			case 2:
			{
				realColorBlendFunction = GL20.GL_FUNC_REVERSE_SUBTRACT;
			}
			break;
		}
		// GL takes the color (RGB) equation first and the alpha equation second, the reverse of
		// this method's parameter order.
		gl.glBlendEquationSeparate(realColorBlendFunction, realAlphaBlendFunction);
	}

	public void blend(int alphaSourceBlend, int colorSourceBlend, int alphaDestinationBlend, int colorDestinationBlend)
	{
		int realAlphaSourceBlend = transBlend(alphaSourceBlend);
		int realColorSourceBlend = transBlend(colorSourceBlend);
		int realAlphaDestinationBlend = transBlend(alphaDestinationBlend);
		int realColorDestinationBlend = transBlend(colorDestinationBlend);
		// Each factor is translated by transBlend and then passed in GL's order: source RGB,
		// destination RGB, source alpha, destination alpha.
		gl.glBlendFuncSeparate(realColorSourceBlend, realColorDestinationBlend, realAlphaSourceBlend, realAlphaDestinationBlend);
	}

	/**
	 * Translates the engine's factor codes to GL constants; any code not listed falls back to
	 * GL_ONE, the initial value of result.
	 */
	public int transBlend(int factor)
	{
		int result = GL20.GL_ONE;
		switch (factor)
		{
			case 0:
			{
				result = GL20.GL_ZERO;
			}
			break;
			case 1:
			{
				result = GL20.GL_ONE;
			}
			break;
			case 768:
			{
				result = GL20.GL_SRC_COLOR;
			}
			break;
			case 769:
			{
				result = GL20.GL_ONE_MINUS_SRC_COLOR;
			}
			break;
			case 770:
			{
				result = GL20.GL_SRC_ALPHA;
			}
			break;
			case 771:
			{
				result = GL20.GL_ONE_MINUS_SRC_ALPHA;
			}
			break;
			case 772:
			{
				// destination alpha is mapped to one
				result = GL20.GL_ONE;
			}
			break;
			case 773:
			{
				result = GL20.GL_ONE_MINUS_DST_ALPHA;
			}
			break;
			case 774:
			{
				result = GL20.GL_DST_COLOR;
			}
			break;
			case 775:
			{
				result = GL20.GL_ONE_MINUS_DST_COLOR;
			}
			break;
			default:
			{
			}
		}
		return result;
	}

	public void enableDepthBuffer(boolean depthBufferEnable)
	{
		if (depthBufferEnable) gl.glEnable(GL20.GL_DEPTH_TEST);
		else gl.glDisable(GL20.GL_DEPTH_TEST);
	}

	public void enableDepthBufferWriteEnable(boolean depthBufferWriteEnable)
	{
		if (depthBufferWriteEnable) gl. glDepthMask(true);
		else gl. glDepthMask(false);
	}

	/**
	 * Codes 0 through 7 each choose one depth comparison; any other code leaves the current depth
	 * function unchanged.
	 */
	public void setDepthBufferFunction(byte depthBufferFunction)
	{
		switch (depthBufferFunction)
		{
			case 0:
			{
				gl.glDepthFunc(GL20.GL_ALWAYS);
			}
			break;
			case 1:
			{
				gl.glDepthFunc(GL20.GL_NEVER);
			}
			break;
			case 2:
			{
				gl.glDepthFunc(GL20.GL_LESS);
			}
			break;
			case 3:
			{
				gl.glDepthFunc(GL20.GL_LEQUAL);
			}
			break;
			case 4:
			{
				gl.glDepthFunc(GL20.GL_EQUAL);
			}
			break;
			case 5:
			{
				gl.glDepthFunc(GL20.GL_GEQUAL);
			}
			break;
			case 6:
			{
				gl.glDepthFunc(GL20.GL_GREATER);
			}
			break;
			case 7:
			{
				gl.glDepthFunc(GL20.GL_NOTEQUAL);
			}
			break;
		}
	}

	/**
	 * Mode 1 treats counter-clockwise triangles as front faces and mode 2 treats clockwise ones as
	 * front; both cull back faces. Mode 0 turns culling off, and other codes leave it as it is.
	 */
	public void setCullMode(byte cullMode)
	{
		switch (cullMode)
		{
			case 0:
			{
				gl.glDisable(GL20.GL_CULL_FACE);
			}
			break;
			case 1:
			{
				gl.glEnable(GL20.GL_CULL_FACE);
				gl.glFrontFace(GL20.GL_CCW);
				gl.glCullFace(GL20.GL_BACK);
			}
			break;
			case 2:
			{
				gl.glEnable(GL20.GL_CULL_FACE);
				gl.glFrontFace(GL20.GL_CW);
				gl.glCullFace(GL20.GL_BACK);
			}
			break;
		}
	}

	/**
	 * Incremented by both drawObject3D methods whenever a mesh flagged as used in a batch is drawn
	 * with an image that has an ImageID.
	 */
	public static int allCount = 0;
	/**
	 * Draws graph[start] up to but not including graph[itemSize], so itemSize is an end index, not
	 * a count. Texture, texPos, program and attribute bindings come only from the first mesh.
	 * Every mesh in the range must therefore share its effect, image and vertex layout. Only the
	 * matrix and color uniforms change per mesh, and an empty first mesh ends the whole call.
	 */
	public void drawObject3D(Graph[] graph, int start, int itemSize)
	{
		Graph g = graph[start];
		Object3D curMesh = g.getUpdatedObject3D();
		if (curMesh.getVb().getVetexSize() == 0) return;
		
		Image image = curMesh.getImage();
		// When the image has an ImageID, texPos is a sub-rectangle given by its start and size
		// scalars, with width and height swapped when gRotate is set. A batched mesh, or an image
		// without an ImageID, uses the whole 0,0 to 1,1 range. With no image, texPos and the bound
		// texture stay as the previous draw left them.
		if (image != null)
		{
			bindImage(image);
			ImageID iid = image.id;
			if (iid != null)
			{
				if (curMesh.isUsedInBatch())
				{
					allCount++;
					EffectUniformBinding.texPos.set(0, 0, 1, 1);
				}
				else EffectUniformBinding.texPos.set(iid.xStartScalar, iid.yStartScalar, iid.gRotate ? iid.hScalar : iid.wScalar,
						iid.gRotate ? iid.wScalar : iid.hScalar);
			}else EffectUniformBinding.texPos.set(0, 0, 1, 1);
		}
		
		// The material's effect must be a GLEffect, or the cast throws.
		GLEffect effect = (GLEffect)curMesh.getMaterial().getEffect();
		
		if (effect.program != curProgram)
		{
			curProgram = effect.program;
			gl.glUseProgram(curProgram);
		}
		// Binding 0 to GL_ARRAY_BUFFER clears any buffer object left bound, before the vertex
		// buffer binds the effect's attributes.
		gl.glBindBuffer(GL20.GL_ARRAY_BUFFER, 0);

		Vector attributes = effect.attributes;
		int i, k;
		GLAttribute attri;
		GLUniform uniform;

		//bind attribute
		for (i = 0; i < attributes.size(); ++i)
		{
			attri = (GLAttribute)attributes.get(i);
			curMesh.getVb().bindAttribute(attri);
		}
		// texPos is the same for every mesh in the range, so it is uploaded only once per call.
		boolean isUpdateTexOffset = false;
		//render
		for (k = start; k < itemSize; ++k)
		{
			curMesh = ((Graph)graph[k]).getUpdatedObject3D();
			Vector uniforms = effect.uniforms;
			for (i = 0; i < uniforms.size(); ++i)
			{
				uniform = (GLUniform)uniforms.get(i);

				// uniIndex selects what to upload; uniforms with indices other than 0, 2 and 3 are
				// skipped here.
				switch (uniform.uniIndex)
				{
				case 0: // world-view-projection matrix
				{
					// Combines the shared projectionMatrix with this mesh's matrix through mult
					// into the shared worldViewProjMatrix, which is then copied into buffer_16 for
					// upload.
					EffectUniformBinding.projectionMatrix.mult(curMesh.getMatrix(), EffectUniformBinding.worldViewProjMatrix);
					buffer_16.reset();
					buffer_16.from(EffectUniformBinding.worldViewProjMatrix);
					buffer_16.flip();
					gl.glUniformMatrix4fv(uniform.loc, false, buffer_16);
				}
				break;
				case 2: // color
				{
					int color = curMesh.getColor();
					// The first mesh always uploads; later meshes skip the upload when the color
					// matches EffectUniformBinding.color, the last color sent. The color is ARGB:
					// 0x80FF0000 gives r=1.0, g=0, b=0, a of about 0.502.
					if (k == start || color != EffectUniformBinding.color)
					{
						gl.glUniform4f(uniform.loc, ((color >> 16) & 0xFF) * colorscalar, ((color >> 8) & 0xFF) * colorscalar, (color & 0xFF) * colorscalar,
								((color >> 24) & 0xFF) * colorscalar);
						EffectUniformBinding.color = color;
					}
					break;
				}
				case 3: // texture position
				{
					if (!isUpdateTexOffset)
					{
						Vector4f texPos = EffectUniformBinding.texPos;
						gl.glUniform4f(uniform.loc, texPos.x, texPos.y, texPos.z, texPos.w);
						isUpdateTexOffset = true;
					}
					break;
				}
				}

			}
			// Type 0 draws the vertices as line pairs and type 1 as triangles; any other type
			// uploads its uniforms but draws nothing.
			switch (curMesh.type)
			{
			case 0: // lines
			{
				gl.glDrawArrays(GL20.GL_LINES, 0, curMesh.getVb().getVetexSize());
			}
			break;
			case 1: // triangles
			{
				// A vertex array of type 4 is drawn through its index buffer of unsigned shorts;
				// other vertex buffers draw their vertices in order.
				if (curMesh.getVb().type == 4)
				{
					GLVertexArray array = (GLVertexArray)curMesh.getVb();
					gl.glDrawElements(GL20.GL_TRIANGLES, GL20.GL_UNSIGNED_SHORT, array.indexBuffer);
				}
				else gl.glDrawArrays(GL20.GL_TRIANGLES, 0, curMesh.getVb().getVetexSize());
			}
			break;
			}
		}

		//unbind 
		for (i = 0; i < attributes.size(); ++i)
		{
			attri = (GLAttribute)attributes.get(i);
			curMesh.getVb().unbindAttribute(attri);
		}
	}

	/**
	 * A 16-float scratch buffer for the 4x4 matrix upload, shared by both drawObject3D methods.
	 */
	FloatBuffer buffer_16 = OpenglDriver.createFloatBuffer(16);
	/**
	 * Single-mesh version of the range method, with the same texture, program and attribute setup.
	 * The color and texPos uniforms are uploaded on every call. EffectUniformBinding.color is not
	 * updated here, so the range method's skip test compares only against colors that the range
	 * method itself sent.
	 */
	public void drawObject3D(Object3D curMesh)
	{
		if (curMesh.getVb().getVetexSize() == 0) return;
		
		Image image = curMesh.getImage();
		if (image != null)
		{
			bindImage(image);
			ImageID iid = image.id;
			if (iid != null)
			{
				if (curMesh.isUsedInBatch())
				{
					allCount++;
					EffectUniformBinding.texPos.set(0, 0, 1, 1);
				}
				else EffectUniformBinding.texPos.set(iid.xStartScalar, iid.yStartScalar, iid.gRotate ? iid.hScalar : iid.wScalar, iid.gRotate ? iid.wScalar
						: iid.hScalar);
			}
			else EffectUniformBinding.texPos.set(0, 0, 1, 1);
		}

		GLEffect effect = (GLEffect)curMesh.getMaterial().getEffect();

		if (effect.program != curProgram)
		{
			curProgram = effect.program;
			gl.glUseProgram(curProgram);
		}
		gl.glBindBuffer(GL20.GL_ARRAY_BUFFER, 0);

		Vector attributes = effect.attributes;
		int i;
		GLAttribute attri;
		GLUniform uniform;

		//bind attribute
		for (i = 0; i < attributes.size(); ++i)
		{
			attri = (GLAttribute)attributes.get(i);
			curMesh.getVb().bindAttribute(attri);
		}
		//render
		Vector uniforms = effect.uniforms;
		
		for (i = 0; i < uniforms.size(); ++i)
		{
			uniform = (GLUniform)uniforms.get(i);

			switch (uniform.uniIndex)
			{
			case 0: // world-view-projection matrix
			{
				EffectUniformBinding.projectionMatrix.mult(curMesh.getMatrix(), EffectUniformBinding.worldViewProjMatrix);
				buffer_16.reset();
				buffer_16.from(EffectUniformBinding.worldViewProjMatrix);
				buffer_16.flip();
				gl.glUniformMatrix4fv(uniform.loc, false, buffer_16);
			}
			break;
			case 2: // color
			{
				int color = curMesh.getColor();
				gl.glUniform4f(uniform.loc, ((color >> 16) & 0xFF) * colorscalar, ((color >> 8) & 0xFF) * colorscalar, (color & 0xFF) * colorscalar,
						((color >> 24) & 0xFF) * colorscalar);
				break;
			}
			case 3: // texture position
			{
				Vector4f texPos = EffectUniformBinding.texPos;
				gl.glUniform4f(uniform.loc, texPos.x, texPos.y, texPos.z, texPos.w);
				break;
			}
			}

		}
		switch (curMesh.type)
		{
		case 0: // lines
		{
			gl.glDrawArrays(GL20.GL_LINES, 0, curMesh.getVb().getVetexSize());
		}
		break;
		case 1: // triangles
		{
			if (curMesh.getVb().type == 4)
			{
				GLVertexArray array = (GLVertexArray)curMesh.getVb();
				gl.glDrawElements(GL20.GL_TRIANGLES, GL20.GL_UNSIGNED_SHORT, array.indexBuffer);
			}
			else gl.glDrawArrays(GL20.GL_TRIANGLES, 0, curMesh.getVb().getVetexSize());
		}
		break;
		}
		//unbind 
		for (i = 0; i < attributes.size(); ++i)
		{
			attri = (GLAttribute)attributes.get(i);
			curMesh.getVb().unbindAttribute(attri);
		}
	}

	public void setViewPort(int x, int y, int w, int h)
	{
		gl.glViewport(x, y, w, h);
	}

	public void enableBlend(boolean enable)
	{
		if (enable) gl.glEnable(GL20.GL_BLEND);
		else gl.glDisable(GL20.GL_BLEND);
	}

	/**
	 * Binds the texture of the ImageID's owner image (iid.ic.image) when there is an ImageID,
	 * otherwise the image's own texture. glBindTexture is skipped when that id already matches
	 * curTexId, and a null image does nothing.
	 */
	public void bindImage(Image img)
	{
		GLImage image = (GLImage)img;
		if (image != null)
		{
			ImageID iid = image.id;
			int imgTex;
			if (iid != null)
			{
				imgTex = ((GLImage)iid.ic.image).mTextureID;
				if (curTexId != imgTex)
				{
					gl.glBindTexture(GL20.GL_TEXTURE_2D, imgTex);
					curTexId = imgTex;
				}
			}
			else
			{
				imgTex = image.mTextureID;
				if (curTexId != imgTex)
				{
					gl.glBindTexture(GL20.GL_TEXTURE_2D, imgTex);
					curTexId = imgTex;
				}
			}	
		}
	}

	/**
	 * Codes 0, 1 and 2 select repeat, clamp to edge and mirrored repeat for each axis, and an
	 * unknown code leaves that axis unchanged. The settings apply to the currently bound texture,
	 * so bindImage has to run first.
	 */
	public void setImageWap(byte addressU, byte addressV)
	{
		switch (addressU)
		{
		case 0:
		{
			gl.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL20.GL_REPEAT);
		}
		break;
		case 1:
		{
			gl.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		}
		break;
		case 2:
		{
			gl.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_S, GL10.GL_MIRRORED_REPEAT);
		}
		break;
		}
		switch (addressV)
		{
		case 0:
		{
			gl.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL20.GL_REPEAT);
		}
		break;
		case 1:
		{
			gl.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		}
		break;
		case 2:
		{
			gl.glTexParameteri(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_WRAP_T, GL10.GL_MIRRORED_REPEAT);
		}
		break;
		}
	}

	/**
	 * Code 2 magnifies linearly but minifies with nearest sampling. As with wrapping, the call
	 * changes the currently bound texture, and an unknown code changes nothing.
	 */
	public void setImageFilter(byte filter)
	{
		switch (filter)
		{
		case 0:
		{
			gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
			gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_LINEAR);
		}
		break;
		case 1:
		{
			gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_NEAREST);
			gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_NEAREST);
		}
		break;
		case 2:
		{
			gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MAG_FILTER, GL20.GL_LINEAR);
			gl.glTexParameterf(GL20.GL_TEXTURE_2D, GL20.GL_TEXTURE_MIN_FILTER, GL20.GL_NEAREST);
		}
		break;
		}
	}
	
	/**
	 * The target currently bound, or null for the default framebuffer; native_setClip reads its
	 * height to place the scissor.
	 */
	RenderTarget2D curRender;
	/**
	 * Does nothing when the target is already current. A target's framebuffer is created on first
	 * use (fboId -1). While isUpdateNeeded is set, depth and color storage are allocated at the
	 * target's size before the flag is cleared.
	 */
	public void setRenderTarget2D(RenderTarget2D target)
	{
		if (curRender != target)
		{
			if (target == null)
			{
				curRender = null;
				gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, 0);
			}
			else
			{
				GLRenderTarget2D rt = (GLRenderTarget2D)target;
				if (rt.fboId == -1)
				{
					genIDbuffer.clear();
					gl.glGenFramebuffers(genIDbuffer);
					rt.fboId = genIDbuffer.get(0);
				}
				gl.glBindFramebuffer(GL20.GL_FRAMEBUFFER, rt.fboId);
				if (rt.isUpdateNeeded)
				{
					// A renderbuffer id of -1 means none exists yet, so one is generated and
					// marked for attaching. An existing one only gets new storage, since it stays
					// attached to the framebuffer.
					int depthId = rt.depthBuffer.id;
					boolean needAttach = false;
					if (depthId == -1)
					{
						genIDbuffer.clear();
						gl.glGenRenderbuffers(genIDbuffer);
						depthId = genIDbuffer.get(0);
						rt.depthBuffer.id = depthId;
						needAttach = true;
					}
					gl.glBindRenderbuffer(GL20.GL_RENDERBUFFER, depthId);
					int glDepthFormat = GL20.GL_DEPTH_COMPONENT16;
					// Depth format 0 selects GL_DEPTH_COMPONENT and 1 the 16-bit format; any other
					// code keeps the 16-bit default.
					switch (rt.getDepthFormat())
					{
					case 0:
					{
						glDepthFormat = GL20.GL_DEPTH_COMPONENT;
					}
					break;
					case 1:
					{
						glDepthFormat = GL20.GL_DEPTH_COMPONENT16;
					}
					break;
					default:
					{
					}
					}
					gl.glRenderbufferStorage(GL20.GL_RENDERBUFFER, glDepthFormat, rt.getWidth(), rt.getHeight());
					if (needAttach)
					{
						gl.glFramebufferRenderbuffer(GL20.GL_FRAMEBUFFER, GL20.GL_DEPTH_ATTACHMENT, GL20.GL_RENDERBUFFER, depthId);
						needAttach = false;
					}

					int colorId = rt.colorBuffer.id;
					if (colorId == -1)
					{
						genIDbuffer.clear();
						gl.glGenRenderbuffers(genIDbuffer);
						colorId = genIDbuffer.get(0);
						rt.colorBuffer.id = colorId;
						needAttach = true;
					}
					gl.glBindRenderbuffer(GL20.GL_RENDERBUFFER, colorId);
					int glColorFormat = GL20.GL_DEPTH_COMPONENT16;
					switch (rt.getSurfaceFormat())
					{
					case 0:
					{
						glColorFormat = GL20.GL_RGBA;
					}
					break;
					default:
					{
					}
					}
					// When the target has an image, that image's texture becomes color attachment
					// 0 and the color renderbuffer gets no storage. Otherwise the renderbuffer is
					// allocated and, the first time, attached.
					if (rt.getImg() != null) 
					{
						gl.glFramebufferTexture2D(GL20.GL_FRAMEBUFFER, GL20.GL_COLOR_ATTACHMENT0, GL20.GL_TEXTURE_2D, ((GLImage)rt.getImg()).mTextureID, 0);
					}
					else
					{
						gl.glRenderbufferStorage(GL20.GL_RENDERBUFFER, glColorFormat, rt.getWidth(), rt.getHeight());
						if (needAttach)
						{
							gl.glFramebufferRenderbuffer(GL20.GL_FRAMEBUFFER, GL20.GL_COLOR_ATTACHMENT0, GL20.GL_RENDERBUFFER, colorId);
						}
					}
					rt.isUpdateNeeded = false;
				}
				// The scissor is not re-set when the target changes, so a clip set earlier keeps
				// the old target's row origin until the clip is set again.
				curRender = target;
			}
		}
	}

	/**
	 * Sets only the value that later clearDepth calls write; nothing is cleared here.
	 */
	public void setClearDepth(float depth)
	{
		gl.glClearDepthf(depth);
	}

	public void clearDepth()
	{
		gl.glClear(GL20.GL_DEPTH_BUFFER_BIT);
	}
	
	/**
	 * glFlush sends the queued GL commands on without waiting for them to finish.
	 */
	public void flushGraphcis()
	{
		gl.glFlush();
	}
}
