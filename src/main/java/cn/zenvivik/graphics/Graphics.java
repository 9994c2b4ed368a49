/*
 * Abstract 2D drawing front end that subclasses finish with the platform calls for clipping,
 * viewport, blending and depth. Shapes, text and images are drawn in the x-z plane with y fixed at
 * 0, through one of three batches. Switching batches calls apply() on the batch that was current.
 * The current ARGB color, a clip stack, a render state and a 2D projection matrix are shared by
 * every draw call. Image drawing pushes the GL matrix, moves it for position, anchor and rotation,
 * computes texture coordinates and sends one quad to the sprite batch. init() must run before any
 * drawing, because it creates the batches and sets curBatch.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.DisplaySystem;
import cn.zenvivik.Sys;
import cn.zenvivik.font.Font;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.graphics.effect.EffectUniformBinding;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Rectangle;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.math.Vector3f;

public abstract class Graphics {
	// ------------------------------just render----------------
	/**
	 * the last 2Dbatch you used
	 */
	public Batch curBatch;
	/**
	 * Created in init(); null until then.
	 */
	SpriteBatch spriteBatch;
	LineBatch lineBatch;
	FillBatch fillBatch;

	// ------------------------------render state----------------
	RenderState curState = new RenderState();
	/**
	 * default state of 2D render
	 */
	public RenderState defaultState = new RenderState();
	/**
	 * State that restoreRenderState reapplies. init() points it at curState itself, and
	 * applyRenderState replaces it.
	 */
	public RenderState saveState;

	/**
	 * get the 2D sprite batch; if the current batch is not the sprite batch,
	 * apply the current batch first
	 * 
	 * @return
	 */
	public SpriteBatch getSprteBatch() {
		// Compares by reference. curBatch is only set in init(), so this needs init() to have run.
		// When the batch changes, apply() runs on the old batch before the new one becomes
		// current.
		if (curBatch != spriteBatch) {
			curBatch.apply();
			curBatch = spriteBatch;
		}
		return spriteBatch;
	}

	public LineBatch getLineBatch() {
		if (curBatch != lineBatch) {
			curBatch.apply();
			curBatch = lineBatch;
		}
		return lineBatch;
	}

	public FillBatch getFillBatch() {
		if (curBatch != fillBatch) {
			curBatch.apply();
			curBatch = fillBatch;
		}
		return fillBatch;
	}

	// ------------------------------render 2D----------------
	Matrix4f viewMatrix = new Matrix4f();
	/**
	 * Rebuilt by setTargetProjectionMatrix and handed to EffectUniformBinding by reset2DRender.
	 */
	public Matrix4f projectionMatrix2D = new Matrix4f();

	public Graphics() {
		// Each new instance becomes the one returned by getIns(), until setCurGraphics picks
		// another.
		ins = this;
	}

	public RenderState getCurRenderState() {
		return curState;
	}

	static public void setCurGraphics(Graphics g) {
		ins = g;
	}

	/**
	 * Shared by all instances; holds the last constructed or set Graphics.
	 */
	static Graphics ins = null;

	static public Graphics getIns() {
		return ins;
	}

	public void init() {
		// Batches must exist before curBatch is set. The state is applied before the projection is
		// built, because setClip inside it reads the current GL matrix and calls native_setClip.
		spriteBatch = new SpriteBatch(this);
		lineBatch = new LineBatch(this);
		fillBatch = new FillBatch(this);
		curBatch = spriteBatch;
		curState.apply(this);
		// Same object as curState, so restoreRenderState applies curState to itself until
		// applyRenderState stores another state.
		saveState = curState;
		setGameProjectionMatrix();
	}

	/**
	 * set Projectionmatrix
	 */
	public void setGameProjectionMatrix() {
		setTargetProjectionMatrix(DisplaySystem.getScreenWidth(), DisplaySystem.getScreenHeight());
	}

	public void setTargetProjectionMatrix(int width, int height) {
		// Clip and viewport are reset to cover the whole target before the matrices are rebuilt.
		setClip(0, 0, width, height);
		setViewPort(0, 0, width, height);
		projectionMatrix2D.fromFrustum(-1000f, 1000f, 0.5f, width - 1, height - 1, 0.5f, true);
		// viewMatrix is a reused scratch matrix; its frame is combined into projectionMatrix2D on
		// the next line, so the field ends up holding projection and view together.
		viewMatrix.fromFrame(new Vector3f(0, 0, height), new Vector3f(0, -1, 0), new Vector3f(0, 0, -1));
		projectionMatrix2D.mult(viewMatrix, projectionMatrix2D);
	}

	/**
	 * end Projectionmatrix, return 2dRender mode
	 */
	public void reset2DRender() {
		// Puts defaultState back onto curState. The uniform binding then gets a reference to
		// projectionMatrix2D, not a copy, so later rebuilds of that matrix reach it too.
		curState.apply(defaultState, this);
		EffectUniformBinding.projectionMatrix = projectionMatrix2D;
	}

	/**
	 * start Render 2D
	 */
	public void start() {
		reset2DRender();
		spriteBatch.set2DBatch(true);
	}

	/**
	 * end Render 2D
	 */
	public void end() {
		// Calls apply() on whichever batch is current before the sprite batch leaves 2D mode.
		curBatch.apply();
		spriteBatch.set2DBatch(false);
	}

	public abstract void blend(int sfrc_rgb, int dst_rgb, int src_a, int dst_a);

	public abstract void enableBlend(boolean enable);

	public void loadIdentity() {
		GL.glLoadIdentity();
	}

	/**
	 * Static scratch buffer shared by all instances; set, get and transform overwrite it on every
	 * call.
	 */
	public static float tempMatrix[] = new float[16];

	public void set(Transform2D trans) {
		// set replaces the current GL matrix with the transform, while transform() below
		// multiplies onto it.
		GL.glLoadIdentity();
		trans.getMatrix4f(tempMatrix);
		GL.glMultMatrixf(tempMatrix);
	}

	public void get(Transform2D trans) {
		GL.glGetFloatv(tempMatrix);
		trans.set3D(tempMatrix);
	}

	public void transform(Transform2D trans) {
		trans.getMatrix4f(tempMatrix);
		GL.glMultMatrixf(tempMatrix);
	}

	public Matrix4f getMatrix() {
		return GL.getCurMatrix4f();
	}

	public void popMatrix() {
		GL.glPopMatrix();
	}

	public void pushMatrix() {
		GL.glPushMatrix();
	}

	/**
	 * Clip in caller coordinates, before the GL matrix is applied, as last passed to setClip.
	 */
	protected int clipX;
	protected int clipY;
	protected int clipWidth;
	protected int clipHeight;

	public int getClipHeight() {
		return clipHeight;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public int getClipX() {
		return clipX;
	}

	public int getClipY() {
		return clipY;
	}

	// screen clip state
	Transform2D cliptrans = new Transform2D();
	Vector2f clipPos = new Vector2f();
	/**
	 * Clip after mapping through the current matrix and scaling by DisplaySystem.radioX/radioY;
	 * pushClip saves this rectangle and popClip restores it.
	 */
	public Rectangle curClip = new Rectangle();

	/**
	 * Fixed depth of 20 saved clips; a 21st nested pushClip throws ArrayIndexOutOfBoundsException,
	 * as does popClip without a matching push.
	 */
	public Rectangle[] clips = new Rectangle[20];
	int clipIndex = 0;

	public void setClip(int x, int y, int width, int height) {
		clipX = x;
		clipY = y;
		// Negative sizes clamp to 0; for example setClip(10, 20, -5, 30) stores width 0 and height
		// 30.
		clipWidth = width < 0 ? 0 : width;
		clipHeight = height >= 0 ? height : 0;

		get(cliptrans);
		clipPos.set(clipX, clipY);
		Transform2D.mul_local(cliptrans, clipPos);
		curClip.x = (int) (clipPos.x);
		curClip.y = (int) (clipPos.z);
		// The size is scaled by the display ratios only, not by any scale in the current matrix.
		curClip.width = (int) (clipWidth * DisplaySystem.radioX);
		curClip.height = (int) (clipHeight * DisplaySystem.radioY);
		native_setClip();
	}

	public void pushClip() {
		if (clips[clipIndex] == null) {
			clips[clipIndex] = new Rectangle();
		}
		// Copies the values into a slot that is allocated once and then reused, so later setClip
		// calls cannot alter saved entries.
		clips[clipIndex++].set(curClip.x, curClip.y, curClip.width, curClip.height);

	}

	public void popClip() {
		// Only curClip is restored and sent to native_setClip; clipX, clipY, clipWidth and
		// clipHeight keep the values from the last setClip.
		clipIndex--;
		Rectangle cur = clips[clipIndex];
		curClip.x = cur.x;
		curClip.y = cur.y;
		curClip.width = cur.width;
		curClip.height = cur.height;
		native_setClip();
	}

	protected abstract void native_setClip();

	/**
	 * intersect the current clip with the given rectangle
	 * 
	 * @param clipX2
	 * @param clipY2
	 * @param clipW
	 * @param clipH
	 */
	public void clipRect(int clipX2, int clipY2, int clipW, int clipH) {
		// Intersects with the current clip. The left and top edges are the larger origins. The
		// right and bottom edges, held for a moment in clipWidth and clipHeight, are the smaller
		// ends. Example: clip (0,0,100,100) and clipRect(50,60,100,10) give right=min(150,100)=100
		// and bottom=min(70,100)=70, so setClip(50,60,50,10). A disjoint rectangle gives a
		// negative size, which setClip clamps to 0.
		int _clipX, _clipY;
		if (clipX2 > clipX)
			_clipX = clipX2;
		else
			_clipX = clipX;
		if (clipY2 > clipY)
			_clipY = clipY2;
		else
			_clipY = clipY;
		clipWidth = ((clipX2 + clipW) < (clipX + clipWidth)) ? (clipX2 + clipW) : (clipX + clipWidth);
		clipHeight = ((clipY2 + clipH) < (clipY + clipHeight)) ? (clipY2 + clipH) : (clipY + clipHeight);
		setClip(_clipX, _clipY, clipWidth - _clipX, clipHeight - _clipY);
	}

	// ------------------------------transform word clip----------------
	public void translate(float x, float z) {
		translate(x, 0, z);
	}

	public void translate(float x, float y, float z) {
		// A zero move skips the GL call; the same holds for a scale of 1 and an angle of 0 below.
		if (x != 0 || y != 0 || z != 0)
			GL.glTranslatef(x, y, z);
	}

	public void scale(float scaleX, float scaleZ) {
		scale(scaleX, 1f, scaleZ);
	}

	public void scale(float scaleX, float scaleY, float scaleZ) {
		if (scaleX != 1f || scaleY != 1f || scaleZ != 1f)
			GL.glScalef(scaleX, scaleY, scaleZ);
	}

	/**
	 * rotate(float), rotate round y axis
	 * 
	 * @param angle
	 */
	public void rotate(float angle) {
		// The angle arrives in degrees and is converted to radians before GL.glRotatef. It turns
		// about the negative y axis, which is the normal of the x-z drawing plane.
		if (angle != 0)
			GL.glRotatef((float) Math.toRadians(angle), 0, -1, 0);
	}

	// ------------------------------get color----------------
	protected int color = 0xFFFFFFFF;
	/**
	 * Reused result arrays: each getColorf or getColori call overwrites and returns the same
	 * array, so callers that keep values must copy them.
	 */
	float cf[] = new float[4];
	int ci[] = new int[4];

	public int getColor() {
		return color;
	}

	public void setColor(int ARGB) {
		color = ARGB;
	}

	public void setColor(int red, int green, int blue) {
		// Packs the channels as 0x00RRGGBB, so the alpha byte stays 0 for channels in 0-255; for
		// example (255,128,0) gives 0x00FF8000, and the drawImage methods then return early.
		// Values above 255 spill into the next byte.
		int rgb = blue;
		rgb += green << (8);
		rgb += red << (8 + 8);
		setColor(rgb & 0xFFFFFFFF);
	}

	public void setAlpha(int alpha) {
		// Scales the existing alpha instead of replacing it: alpha 255 with setAlpha(128) gives
		// 128, and a second setAlpha(128) gives 64.
		color = (((color >>> 24) * alpha / 255) << 24) | (color & 0xFFFFFF);
		setColor(color);
	}

	public int getBlueComponent() {
		return (getColor() >> (0)) & 0xFF;
	}

	public int getGreenComponent() {
		return (getColor() >> (8)) & 0xFF;
	}

	public int getRedComponent() {
		return (getColor() >> (16)) & 0xFF;
	}

	public int getAlphaComponent() {
		return (getColor() >> (24)) & 0xFF;
	}

	public float[] getColorf() {
		cf[0] = getRedComponent() / 255f;
		cf[1] = getGreenComponent() / 255f;
		cf[2] = getBlueComponent() / 255f;
		cf[3] = getAlphaComponent() / 255f;
		return cf;
	}

	public int[] getColori() {
		ci[0] = getRedComponent();
		ci[1] = getGreenComponent();
		ci[2] = getBlueComponent();
		ci[3] = getAlphaComponent();
		return ci;
	}

	public int[] getColori(int color) {
		// Allocates a new array on each call, in R, G, B, A order, from the argument rather than
		// the current color.
		int cf[] = { (color >> 16) & 0xFF, (color >> 8) & 0xFF, (color >> 0) & 0xFF, (color >> 24) & 0xFF };
		return cf;
	}

	// ------------------------------draw or fill

	/**
	 * draw Line(x1,z1,x2,z2)
	 * 
	 * @param x1
	 * @param z1
	 * @param x2
	 * @param z2
	 */
	public void drawLine(int x1, int z1, int x2, int z2, int color) {
		drawLine(x1, 0, z1, x2, 0, z2, color);
	}

	/**
	 * draw Line(x1,y1,z1,x2,y2,z2)
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 */
	public void drawLine(int x1, int y1, int z1, int x2, int y2, int z2, int color) {
		// The caller's color is used only for this line; the field is put back directly afterward,
		// and both ends get the same RGBA.
		int oldColor = this.color;
		setColor(color);
		float colors[] = getColorf();
		getLineBatch().drawLine(x1, y1, z1, x2, y2, z2, colors[0], colors[1], colors[2], colors[3], colors[0], colors[1],
				colors[2], colors[3]);
		this.color = oldColor;
	}

	/**
	 * fill triangle(x1,z1,x2,z2,x3,z3)
	 */
	public void fillTriangle(int x1, int z1, int x2, int z2, int x3, int z3, int color) {
		fillTriangle(x1, 0, z1, x2, 0, z2, x3, 0, z3, color);
	}

	/**
	 * fill triangle(x1,z1,x2,z2,x3,z3)
	 */
	public void fillTriangle(float x1, float z1, float x2, float z2, float x3, float z3, int color) {
		fillTriangle(x1, 0, z1, x2, 0, z2, x3, 0, z3, color);
	}

	/**
	 * fill triangle(x1,y1,z1,x2,y2,z2,x3,y3,z3)
	 */
	public void fillTriangle(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3,
			int color) {
		// Same save, set and restore pattern as drawLine, with one color on all three corners.
		int oldColor = this.color;
		setColor(color);
		float colors[] = getColorf();
		getFillBatch().fillTriangle(x1, y1, z1, x2, y2, z2, x3, y3, z3, colors[0], colors[1], colors[2], colors[3],
				colors[0], colors[1], colors[2], colors[3], colors[0], colors[1], colors[2], colors[3]);
		this.color = oldColor;
	}

	public abstract void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle, int color);

	/**
	 * drawRect(x,y,width,height)
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void drawRect(int x, int z, int width, int height, int color) {
		// The four corners run clockwise from (x,z) in the x-z plane, with a single color for all
		// of them.
		int oldColor = this.color;
		setColor(color);
		float colors[] = getColorf();
		getLineBatch().drawRect(x, 0, z, x + width, 0, z, x + width, 0, z + height, x, 0, z + height, colors[0],
				colors[1], colors[2], colors[3], colors[0], colors[1], colors[2], colors[3], colors[0], colors[1],
				colors[2], colors[3], colors[0], colors[1], colors[2], colors[3]);
		this.color = oldColor;
	}

	public abstract void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight, int color);

	/**
	 * fill Rect(x,y,width,height)
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	public void fillRect(int x, int z, int width, int height, int color) {
		int oldColor = this.color;
		setColor(color);
		float colors[] = getColorf();
		getFillBatch().fillRect(x, 0, z, x + width, 0, z, x + width, 0, z + height, x, 0, z + height, colors[0],
				colors[1], colors[2], colors[3], colors[0], colors[1], colors[2], colors[3], colors[0], colors[1],
				colors[2], colors[3], colors[0], colors[1], colors[2], colors[3]);
		this.color = oldColor;
	}

	public abstract void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight, int color);

	public abstract void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle, int color);

	// ------------------------------draw image----------------

	public static final int TRANS_NONE = 0;
	/**
	 * Transforms 4 to 7 swap the on-screen width and height; drawImage tests transform < 4 to
	 * choose the anchoring size.
	 */
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_MIRROR_ROT90 = 7;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR_ROT270 = 4;

	/**
	 * Equal to TRANS_MIRROR and TRANS_MIRROR_ROT180, so switches on transform treat them as the
	 * same case.
	 */
	public static final int FLIP_HORIZONTAL = 2;
	public static final int FLIP_VERTICAL = 1;

	/**
	 * Bit flags to combine with |; TOP and LEFT need no offset in drawImage.
	 */
	public static int HCENTER = 1;
	public static int VCENTER = 2;
	public static int LEFT = 4;
	public static int RIGHT = 8;
	public static int TOP = 16;
	public static int BOTTOM = 32;

	/**
	 * draw image(x,y) with anchor
	 * 
	 * @param img
	 * @param x
	 * @param z
	 * @param flag
	 * @param layout
	 */
	public void drawImage(Image img, int x, int z, int flag, int layout) {
		// Draws the whole image as its source region.
		drawImage(img, 0, 0, img.getWidth(), img.getHeight(), flag, x, z, layout);
	}

	/**
	 * draw the whole image at (x,z) with transform, anchor, alpha, scale and
	 * rotation
	 * 
	 * @param img
	 * @param x
	 * @param z
	 * @param flag
	 * @param layout
	 * @param alpha0_255
	 * @param scaleX
	 * @param scaleY
	 * @param rotation
	 */
	public void drawImage(Image img, int x, int z, int flag, int layout, int alpha0_255, float scaleX,
			float scaleY, int rotation) {
		drawImage(img, 0, 0, img.getWidth(), img.getHeight(), flag, x, z, layout, alpha0_255, scaleX, scaleY,
				rotation);
	}

	/**
	 * draw image region(x_src,y_src,width,height) at (x,z) with transform,
	 * anchor, alpha, scale and rotation
	 * 
	 * @param img
	 * @param x_src
	 * @param y_src
	 * @param width
	 * @param height
	 * @param transform
	 * @param x
	 * @param z
	 * @param anchor
	 * @param alpha
	 * @param scaleX
	 * @param scaleZ
	 * @param angle
	 */
	public void drawImage(Image img, int x_src, int y_src, int width, int height, int transform, int x, int z,
			int anchor, int alpha, float scaleX, float scaleZ, int angle) {
		// Returns before touching state when the current alpha is already 0. setAlpha scales the
		// caller's alpha by this alpha, and the saved color is restored at the end.
		if (getAlphaComponent() == 0)
			return;
		int color = getColor();
		setAlpha(alpha);
		// Order matters: translate, then rotate, then scale, so rotation and scaling pivot on
		// (x,z), and the inner draw at (0,0) applies the anchor in the scaled, rotated frame.
		pushMatrix();
		/**
		 * translate
		 */
		translate(x, z);
		/**
		 * rotate
		 */
		rotate(angle);
		/**
		 * scale
		 */
		scale(scaleX, scaleZ);

		/**
		 * draw image
		 */
		drawImage(img, x_src, y_src, width, height, transform, 0, 0, anchor);
		popMatrix();
		setColor(color);
	}

	public abstract void bindImage(Image image);

	/**
	 * draw image(x_src, y_src,,width,height,transform) to x_dst,z_dst with
	 * anchor
	 */
	public void drawImage(Image src, int x_src, int y_src, int width, int height, int transform, int x_dst, int z_dst,
			int anchor) {
		if (getAlphaComponent() == 0)
			return;
		setColor(color);
		pushMatrix();
		int w, h;
		// For rotated transforms (4-7) the footprint is height by width. Example: a 40x20 region
		// with TRANS_ROT90 and anchor HCENTER|BOTTOM at (100,50) has w=20 and h=40, giving
		// x=100-10=90 and y=50-40=10.
		if (transform < 4) {
			w = width;
			h = height;
		} else {
			h = width;
			w = height;
		}
		float x_dest = x_dst, y_dest = z_dst;
		if (anchor != 0) {
			if ((anchor & BOTTOM) != 0)
				y_dest -= h;
			if ((anchor & RIGHT) != 0)
				x_dest -= w;
			if ((anchor & HCENTER) != 0)
				x_dest -= w / 2f;
			if ((anchor & VCENTER) != 0)
				y_dest -= h / 2f;
		}

		translate(x_dest, y_dest);
		// Rotation is done with the matrix. Each rotated case first moves by the region's size so
		// the turned quad lands back in the anchored box. Plain mirroring changes no matrix and is
		// done by the texture coordinates below.
		switch (transform) {
		default:
			break;
		case Graphics.TRANS_MIRROR_ROT180:
		case Graphics.TRANS_ROT180:
			translate(width, 0, height);
			rotate(180);
			break;
		case Graphics.TRANS_MIRROR_ROT270:
		case Graphics.TRANS_ROT270:
			translate(0, 0, width);
			rotate(270);
			break;
		case Graphics.TRANS_ROT90:
		case Graphics.TRANS_MIRROR_ROT90:
			translate(height, 0, 0);
			rotate(90);
			break;
		}
		// swap red and blue channels for the sprite batch
		int r = (color & 0xFF0000) >> 16;
		int g = (color & 0xFF00);
		int b = (color & 0xFF) << 16;
		// Clearing the lowest alpha bit keeps the exponent field of the packed float from being
		// all ones, so Float.intBitsToFloat never yields NaN or infinity; alpha loses one bit of
		// precision.
		int a = (color & 0xFE000000);
		int color1 = a | b | g | r;
		// A non-null id means the image is a region of the larger image src.id.ic.image.
		// Coordinates are offset by gx and gy, scaled by id.scale, and normalized by the larger
		// image's inverse size.
		if (src.id != null) {
			Image realImage = src.id.ic.image;
			float scalarW = realImage.getInvWidth();
			float scalarH = realImage.getInvHeight();
			// The region is stored turned inside the larger image, so u comes from the y range
			// (counted from the bottom of the source) and v from the x range.
			if (src.id.gRotate) {
				// The half-pixel inset on each edge keeps sampling inside the region's own pixels.
				float startX = (src.id.gx + (src.getHeight() - y_src - 0.5f) * src.id.scale) * scalarW;
				float startY = (src.id.gy + (x_src + 0.5f) * src.id.scale) * scalarH;
				float endX = (src.id.gx + (src.getHeight() - y_src - height + 0.5f) * src.id.scale) * scalarW;
				float endY = (src.id.gy + (x_src + width - 0.5f) * src.id.scale) * scalarH;
				switch (transform) {
				case Graphics.FLIP_VERTICAL:
				case Graphics.FLIP_HORIZONTAL:
				case Graphics.TRANS_MIRROR_ROT270:
				case Graphics.TRANS_MIRROR_ROT90:
					/**
					 * draw mirror
					 */
					getSprteBatch().drawImage(src, 0, 0, startX, endY, width, 0, startX, startY, width, height, endX,
							startY, 0, height, endX, endY, Float.intBitsToFloat(color1));
					break;
				default:
					// Corners are (0,0), (width,0), (width,height) and (0,height). Because the
					// region is stored turned, v advances along the top edge and u down the side.
					getSprteBatch().drawImage(src, 0, 0, startX, startY, width, 0, startX, endY, width, height, endX,
							endY, 0, height, endX, startY, Float.intBitsToFloat(color1));
					break;
				}
			} else {
				// Example for an unscaled region at gx=gy=0 in a 64-wide image, with x_src=0 and
				// width=16: startX=0.5/64 and endX=15.5/64.
				float startX = (src.id.gx + (x_src + 0.5f) * src.id.scale) * scalarW;
				float startY = (src.id.gy + (y_src + 0.5f) * src.id.scale) * scalarH;
				float endX = (src.id.gx + (x_src + width - 0.5f) * src.id.scale) * scalarW;
				float endY = (src.id.gy + (y_src + height - 0.5f) * src.id.scale) * scalarH;
				switch (transform) {
				case Graphics.FLIP_VERTICAL:
				case Graphics.FLIP_HORIZONTAL:
				case Graphics.TRANS_MIRROR_ROT270:
				case Graphics.TRANS_MIRROR_ROT90:
					/**
					 * draw mirror
					 */
					getSprteBatch().drawImage(src, 0, 0, endX, startY, width, 0, startX, startY, width, height, startX,
							endY, 0, height, endX, endY, Float.intBitsToFloat(color1));
					break;
				default:
					getSprteBatch().drawImage(src, 0, 0, startX, startY, width, 0, endX, startY, width, height, endX,
							endY, 0, height, startX, endY, Float.intBitsToFloat(color1));
					break;
				}
			}
		} else {
			// A standalone image uses its own inverse size with the same half-pixel inset.
			float scalarW = src.getInvWidth();
			float scalarH = src.getInvHeight();
			float startX = (x_src + 0.5f) * scalarW;
			float startY = (y_src + 0.5f) * scalarH;
			float endX = (x_src + width - 0.5f) * scalarW;
			float endY = (y_src + height - 0.5f) * scalarH;
			switch (transform) {
			case Graphics.FLIP_VERTICAL:
			case Graphics.FLIP_HORIZONTAL:
			case Graphics.TRANS_MIRROR_ROT270:
			case Graphics.TRANS_MIRROR_ROT90:
				/**
				 * draw mirror
				 */
				getSprteBatch().drawImage(src, 0, 0, endX, startY, width, 0, startX, startY, width, height, startX, endY,
						0, height, endX, endY, Float.intBitsToFloat(color1));
				break;
			default:
				getSprteBatch().drawImage(src, 0, 0, startX, startY, width, 0, endX, startY, width, height, endX, endY,
						0, height, startX, endY, Float.intBitsToFloat(color1));
				break;
			}
		}
		popMatrix();
	}

	/**
	 * draw XFont
	 * 
	 * @param font
	 * @param str
	 * @param x
	 * @param y
	 * @param anchor
	 * @param color
	 */
	public void drawXFont(Font font, String str, int x, int y, int anchor, int color) {
		// Sets the color only for this call and restores it afterward; the overload below draws
		// with the current color.
		int oldColor = getColor();
		setColor(color);
		font.drawString_anchor(this, x, y, str, anchor);
		setColor(oldColor);
	}

	public void drawXFont(Font font, String str, int x, int y, int anchor) {
		font.drawString_anchor(this, x, y, str, anchor);
	}

	/**
	 * draw XFont in area
	 * 
	 * @param loop
	 * @param font
	 * @param str
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param anchor
	 *            the anchor of str in this area
	 * @param color
	 */
	public void drawXFontArea(int loop, Font font, String str, int x, int y, int width, int height, int anchor,
			int color) {
		int oldColor = getColor();
		setColor(color);
		drawXFontArea(loop, font, str, x, y, width, height, anchor);
		setColor(oldColor);
	}

	/**
	 * draw XFont in area
	 * 
	 * @param loop
	 * @param font
	 * @param str
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param anchor
	 *            the anchor of str in this area
	 */
	public void drawXFontArea(int loop, Font font, String str, int x, int y, int width, int height, int anchor) {
		// The anchor bits are tested as literal values, not as the class anchor constants. Bit 2
		// gives offset 0, bit 4 the full width and bit 1 half, checked in that order so bit 2 wins
		// when several are set. For example, width 101 with bit 1 gives 50. Bits 2048, 4096 and
		// 1024 do the same vertically.
		int offsetX = 0, offsetY = 0;
		if (anchor != 0) {
			if ((anchor & 2) == 2)
				offsetX = 0;
			else if ((anchor & 4) == 4)
				offsetX = width;
			else if ((anchor & 1) == 1)
				offsetX = width >> 1;

			if ((anchor & 2048) == 2048)
				offsetY = 0;
			else if ((anchor & 4096) == 4096)
				offsetY = height;
			else if ((anchor & 1024) == 1024)
				offsetY = height >> 1;
		}
		// setClip replaces the clip rather than intersecting it with the outer one; pushClip and
		// popClip put the outer clip back after the text.
		pushClip();
		setClip(x, y, width, height);
		font.drawString(this, offsetX, offsetY, str, anchor, loop);
		popClip();
	}

	/**
	 * draw hscroll str font
	 */
	public void drawXFontHScroll(Font font, String str, int x, int y, int width, int height, int color) {
		int oldColor = getColor();
		setColor(color);
		pushClip();
		setClip(x, y, width, height);
		font.drawHScrollString(this, str);
		popClip();
		setColor(oldColor);
	}

	/**
	 * draw hscroll str font
	 */
	public void drawXFontHScroll(Font font, String str, int x, int y, int width, int height) {
		pushClip();
		setClip(x, y, width, height);
		font.drawHScrollString(this, str);
		popClip();
	}

	public abstract void clearBg();

	public abstract void setViewPort(int x, int y, int width, int height);

	public abstract void setImageFilter(byte type);

	public abstract void setImageWap(byte wrapS, byte wrapT);

	public abstract void flushGraphcis();

	/**
	 * toggles every count frames
	 * 
	 * @param count
	 * @return true during the first count frames of each 2*count period
	 */
	public static boolean flash(int count) {
		// With count 10, frames 0-9 return true and frames 10-19 false, repeating. A count of 0
		// divides by zero.
		return Sys.getFrameCount() % (count * 2) < count;
	}

	/**
	 * get frame index in [0,num), advancing every delay frames
	 * 
	 * @param num
	 * @param delay
	 * @return
	 */
	public static int getLoopNum(int num, int delay) {
		// With num 4 and delay 5, frame 23 gives 23%20/5=0, and frame 37 gives 17/5=3.
		return Sys.getFrameCount() % (num * delay) / delay;
	}

	/**
	 * get frame index in [0,num), ascending then descending, advancing every
	 * delay frames
	 * 
	 * @param num
	 * @param delay
	 * @return
	 */
	public static int getSwingNum(int num, int delay) {
		int i = num - 1;
		// The period is 2*(num-1)*delay. With num 4 and delay 5 the sequence is 0,1,2,3,2,1; frame
		// 22 gives a=22 and 6-4=2. A num of 1 divides by zero.
		int a = Sys.getFrameCount() % (i * delay * 2);

		return (a < i * delay) ? a / delay : (i * 2) - (a / delay);
	}

	/**
	 * vertical clip img then draw
	 * 
	 * @param img
	 * @param portNum
	 *            img`s clip portion
	 * @param x
	 * @param y
	 * @param delay
	 * @param swing
	 */
	public void drawClipImage_V(Image img, int portNum, int x, int y, int delay, boolean swing) {
		// Frames are stacked vertically with equal height; integer division drops any leftover
		// rows at the bottom.
		int realHeight = img.getHeight() / portNum;
		int index;
		if (swing)
			index = getSwingNum(portNum, delay);
		else
			index = getLoopNum(portNum, delay);
		drawImage(img, 0, index * realHeight, img.getWidth(), realHeight, 0, x, y, 0);
	}

	/**
	 * horizontal clip img then draw
	 * 
	 * @param img
	 * @param portNum
	 *            img`s clip portion
	 * @param x
	 * @param y
	 * @param delay
	 * @param swing
	 */
	public void drawClipImage_H(Image img, int portNum, int x, int y, int delay, boolean swing) {
		// Frames sit side by side with equal width; leftover columns on the right are never shown.
		int realWidth = img.getWidth() / portNum;
		int index;
		if (swing)
			index = getSwingNum(portNum, delay);
		else
			index = getLoopNum(portNum, delay);
		drawImage(img, index * realWidth, 0, realWidth, img.getHeight(), 0, x, y, 0);
	}

	/**
	 * draw a case with fill interor
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param Bcolor
	 *            the color of the case`s interior
	 * @param imgCorner
	 *            a round image
	 * @param imgLine
	 *            a line image
	 */
	public void DrawFormCase(int x, int y, int width, int height, int Bcolor, Image imgCorner, Image imgLine) {
		// The fill comes first so the border draws over it. The edges are tiled with the line
		// image turned for each side, and the corners are drawn last, over the edge ends.
		fillRect(x, y, width, height, Bcolor);

		int imgLineWidth = imgLine.getWidth();
		int imgLineheight = imgLine.getHeight();
		int imgCornerWidth = imgCorner.getWidth();
		int imgCornerHeight = imgCorner.getHeight();

		// TOP
		drawTiles(imgLine, x, y, width, imgLineheight, TRANS_NONE);
		// RIGHT
		drawTiles(imgLine, x + width - imgLineWidth, y, imgLineheight, height, TRANS_ROT90);

		// BOTTOM
		drawTiles(imgLine, x, y + height - imgLineheight, width, imgLineheight, TRANS_ROT180);
		// LEFT
		drawTiles(imgLine, x, y, imgLineWidth, height, TRANS_ROT270);

		// TOP Left
		drawImage(imgCorner, x, y, TRANS_NONE, 0);
		// TOP right
		drawImage(imgCorner, x + width - imgCornerWidth, y, TRANS_ROT90, 0);
		// BOTTOM right
		drawImage(imgCorner, x + width - imgCornerWidth, y + height - imgCornerHeight, TRANS_ROT180, 0);
		// BOTTOM Left
		drawImage(imgCorner, x, y + height - imgCornerHeight, TRANS_ROT270, 0);
	}

	/**
	 * draw a case with fill interor
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param Bcolor
	 *            the color of the case`s interior
	 * @param img
	 *            a round image
	 */
	public void DrawFormCase(Image img, int x, int y, int width, int height, int Bcolor) {
		int tileH = img.getHeight();

		// Insets the fill by half the tile height on each side: tile 16 with box (0,0,100,60)
		// fills (8,8,84,44).
		fillRect(x + (tileH >> 1), y + (tileH >> 1), width - tileH, height - tileH, Bcolor);
		DrawFormCase(img, x, y, width, height);
	}

	/**
	 * draw a case border with one image (left half corner, right half line)
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @param img
	 */
	public void DrawFormCase(Image img, int x, int y, int width, int height) {
		// The image is split into a left half for the corner and a right half for the edge, each
		// piece a square of half the width. With width 16, the edges are 8 thick and span the box
		// length minus 16 between the corners.
		int imgWidth = img.getWidth();
		short imgLineWidth = (short) (imgWidth >> 1);
		short imgLineheight = (short) (imgWidth >> 1);
		short imgCornerWidth = (short) (imgWidth >> 1);
		short imgCornerHeight = (short) (imgWidth >> 1);

		// TOP
		drawTiles_oneImage(img, x + imgLineWidth, y, width - imgWidth, imgLineWidth, TRANS_NONE);
		// RIGHT
		drawTiles_oneImage(img, x + width - imgLineWidth, y + imgLineWidth, imgLineheight, height - imgWidth,
				TRANS_ROT90);

		// BOTTOM
		drawTiles_oneImage(img, x + imgLineWidth, y + height - imgLineheight, width - imgWidth, imgLineheight,
				TRANS_ROT180);
		// LEFT
		drawTiles_oneImage(img, x, y + imgLineWidth, imgLineWidth, height - imgWidth, TRANS_ROT270);

		// LEFT TOP CORNER
		drawImage(img, 0, 0, imgLineWidth, imgLineWidth, TRANS_NONE, x, y, 0);
		// TOP right
		drawImage(img, 0, 0, imgLineWidth, imgLineWidth, TRANS_ROT90, x + width - imgCornerWidth, y, 0);
		// BOTTOM right
		drawImage(img, 0, 0, imgLineWidth, imgLineWidth, TRANS_ROT180, x + width - imgCornerWidth,
				y + height - imgCornerHeight, 0);
		// BOTTOM Left
		drawImage(img, 0, 0, imgLineWidth, imgLineWidth, TRANS_ROT270, x, y + height - imgCornerHeight, 0);
	}

	/**
	 * Like drawTiles, but it tiles only the right half of the image, so every source x is offset
	 * by that half width.
	 */
	private void drawTiles_oneImage(Image image, int x, int y, int w, int h, int transform) {
		boolean offsetX = false, offsetY = false, flipXY = false;

		switch (transform) {
		case TRANS_NONE:
			break;
		case TRANS_MIRROR:
			offsetX = true;
			break;
		case TRANS_MIRROR_ROT180:
			offsetY = true;
			break;
		case TRANS_ROT180:
			offsetX = true;
			offsetY = true;
			break;
		case TRANS_MIRROR_ROT90:
			flipXY = true;
			offsetX = true;
			offsetY = true;
			break;
		case TRANS_ROT90:
			flipXY = true;
			offsetX = true;
			break;
		case TRANS_ROT270:
			flipXY = true;
			offsetY = true;
			break;
		case TRANS_MIRROR_ROT270:
			flipXY = true;
			break;

		}

		// Columns step by half the width and rows by the full height, while each tile draws an
		// imgWidth-square piece from the right half.
		int imgWidth = image.getWidth() >> 1;
		int imgHeight = image.getHeight();
		int i = y;
		// Start of the right-hand remainder for when the row loop never runs; otherwise the inner
		// loop leaves j at the same first column that did not fit.
		int j = x + Math.max(w, 0) / imgWidth * imgWidth;

		for (; i - y <= h - imgHeight; i += imgHeight) {
			for (j = x; j - x <= w - imgWidth; j += imgWidth) {
				drawImage(image, imgWidth, 0, imgWidth, imgWidth, transform, j, i, 0);
			}
		}

		int offset1 = w - j + x;
		int offset2 = h - i + y;

		if (offset1 > 0) // draw right
		{
			int _x, _y, _w, _h;
			if (!flipXY) {
				// When offsetX is set, the crop comes from the right end of the right half, which
				// lands beside the previous tile after the transform.
				_x = offsetX ? imgWidth + (imgWidth - offset1) : imgWidth;
				_y = 0;
				_w = offset1;
				_h = imgHeight;
			} else {
				_x = imgWidth;
				_y = offsetY ? imgHeight - offset1 : 0;
				_w = imgWidth;
				_h = offset1;
			}
			for (int k = y; k - y <= h - imgHeight; k += imgHeight) {
				drawImage(image, _x, _y, _w, _h, transform, j, k, 0);
			}
		}

		if (offset2 > 0) // draw bottom
		{
			int _x, _y, _w, _h;
			if (!flipXY) {
				_x = imgWidth;
				_y = offsetY ? imgHeight - offset2 : 0;
				_w = imgWidth;
				_h = offset2;
			} else {
				_x = offsetX ? imgWidth + (imgWidth - offset2) : imgWidth;
				_y = 0;
				_w = offset2;
				_h = imgHeight;
			}
			for (int k = x; k - x <= w - imgWidth; k += imgWidth) {
				drawImage(image, _x, _y, _w, _h, transform, k, i, 0);
			}
		}
		if (offset1 > 0 || offset2 > 0) // draw corner
		{
			int _x, _y, _w, _h;
			if (!flipXY) {
				_x = offsetX ? imgWidth + (imgWidth - offset1) : imgWidth;
				_y = offsetY ? imgHeight - offset2 : 0;
				_w = offset1;
				_h = offset2;
			} else {
				_x = offsetX ? imgWidth + (imgWidth - offset2) : imgWidth;
				_y = offsetY ? imgHeight - offset1 : 0;
				_w = offset2;
				_h = offset1;
			}
			drawImage(image, _x, _y, _w, _h, transform, j, i, 0);
		}
	}

	/**
	 * draw tiles
	 * 
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void drawTiles(Image image, int x, int y, int w, int h) {
		drawTiles(image, x, y, w, h, TRANS_NONE);
	}

	/**
	 * draw tiles
	 * 
	 * @param transform
	 *            trans.0-7
	 * @param image
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void drawTiles(Image image, int x, int y, int w, int h, int transform) {
		// The flags decide which end of the source to crop for the partial pieces. offsetX and
		// offsetY take the right or bottom end, and flipXY means the transform swaps axes, so a
		// horizontal remainder cuts the source height.
		boolean offsetX = false, offsetY = false, flipXY = false;

		switch (transform) {
		case TRANS_NONE:
			break;
		case TRANS_MIRROR:
			offsetX = true;
			break;
		case TRANS_MIRROR_ROT180:
			offsetY = true;
			break;
		case TRANS_ROT180:
			offsetX = true;
			offsetY = true;
			break;
		case TRANS_MIRROR_ROT90:
			flipXY = true;
			offsetX = true;
			offsetY = true;
			break;
		case TRANS_ROT90:
			flipXY = true;
			offsetX = true;
			break;
		case TRANS_ROT270:
			flipXY = true;
			offsetY = true;
			break;
		case TRANS_MIRROR_ROT270:
			flipXY = true;
			break;

		}

		int imgWidth = image.getWidth();
		int imgHeight = image.getHeight();
		int i = y;
		// Where the right-hand remainder starts. Example: w=50 with 16-wide tiles gives j=x+48,
		// which the inner loop also reaches, so offset1=2. A negative w leaves j=x and offset1<0,
		// so no remainder is drawn.
		int j = x + Math.max(w, 0) / imgWidth * imgWidth;

		for (; i - y <= h - imgHeight; i += imgHeight) {
			for (j = x; j - x <= w - imgWidth; j += imgWidth) {
				drawImage(image, j, i, transform, 0);
			}
		}

		int offset1 = w - j + x;
		// Example: h=40 with 16-high tiles; rows run at y and y+16, then i-y=32 exceeds 24, so
		// offset2=8.
		int offset2 = h - i + y;

		if (offset1 > 0) // draw right
		{
			int _x, _y, _w, _h;
			if (!flipXY) {
				// With TRANS_ROT180, a 16-wide image and offset1=2, the crop starts at x=14. Those
				// last two source columns appear on the left after the turn, next to the previous
				// tile.
				_x = offsetX ? imgWidth - offset1 : 0;
				_y = 0;
				_w = offset1;
				_h = imgHeight;
			} else {
				_x = 0;
				_y = offsetY ? imgHeight - offset1 : 0;
				_w = imgWidth;
				_h = offset1;
			}
			// One partial column per full row, placed at x=j.
			for (int k = y; k - y <= h - imgHeight; k += imgHeight) {
				drawImage(image, _x, _y, _w, _h, transform, j, k, 0);
			}
		}

		if (offset2 > 0) // draw bottom
		{
			int _x, _y, _w, _h;
			if (!flipXY) {
				_x = 0;
				_y = offsetY ? imgHeight - offset2 : 0;
				_w = imgWidth;
				_h = offset2;
			} else {
				_x = offsetX ? imgWidth - offset2 : 0;
				_y = 0;
				_w = offset2;
				_h = imgHeight;
			}
			// One partial row per full column, placed at y=i.
			for (int k = x; k - x <= w - imgWidth; k += imgWidth) {
				drawImage(image, _x, _y, _w, _h, transform, k, i, 0);
			}
		}
		if (offset1 > 0 || offset2 > 0) // draw corner
		{
			int _x, _y, _w, _h;
			if (!flipXY) {
				_x = offsetX ? imgWidth - offset1 : 0;
				_y = offsetY ? imgHeight - offset2 : 0;
				_w = offset1;
				_h = offset2;
			} else {
				_x = offsetX ? imgWidth - offset2 : 0;
				_y = offsetY ? imgHeight - offset1 : 0;
				_w = offset2;
				_h = offset1;
			}
			// The corner piece sits at (j,i), where the partial column and partial row meet.
			drawImage(image, _x, _y, _w, _h, transform, j, i, 0);
		}
	}

	public void applyRenderState(RenderState state) {
		// Rebuilds curState if it was cleared, before applying the new state onto it.
		if (curState == null) {
			curState = new RenderState();
			curState.apply(this);
		}
		// Records the state being applied, not the one it replaces, so restoreRenderState
		// reapplies this same state after later changes to curState.
		saveState = state;
		curState.apply(state, this);
	}

	public void restoreRenderState() {
		curState.apply(saveState, this);
	}

	public abstract void setCullMode(byte mode);

	public abstract void enableDepthBuffer(boolean on);

	public abstract void enableDepthBufferWriteEnable(boolean open);

	public abstract void setDepthBufferFunction(byte compareFuntion);

	public void fillLinearGradient(int startColor, int endColor, int x, int y, int width, int height,
			boolean horizontal) {
		int sourceA = (startColor >> 24) & 0xFF;
		int sourceR = (startColor >> 16) & 0xFF;
		int sourceG = (startColor >> 8) & 0xFF;
		int sourceB = startColor & 0xFF;
		int destA = (endColor >> 24) & 0xFF;
		int destR = (endColor >> 16) & 0xFF;
		int destG = (endColor >> 8) & 0xFF;
		int destB = endColor & 0xFF;
		int oldColor = getColor();
		if (horizontal) {
			// Draws one-pixel strips whose color moves from start toward end. With width 4 and a
			// channel going 0 to 255, the strips get 0, 63, 127 and 191, so the end color is never
			// fully reached. Each step changes the current color, and the old one is restored at
			// the end.
			for (int iter = 0; iter < width; iter++) {
				updateGradientColor(sourceA, sourceR, sourceG, sourceB, destA, destR, destG, destB, width, iter);
				fillRect(x + iter, y, 1, height, getColor());
			}
		} else {
			for (int iter = 0; iter < height; iter++) {
				updateGradientColor(sourceA, sourceR, sourceG, sourceB, destA, destR, destG, destB, height, iter);
				fillRect(x, y + iter, width, 1, getColor());
			}
		}
		setColor(oldColor);
	}

	/**
	 * set the current color to the gradient color at offset of distance
	 */
	private void updateGradientColor(int sourceA, int sourceR, int sourceG, int sourceB, int destA, int destR,
			int destG, int destB, int distance, int offset) {
		int a = calculateGraidentChannel(sourceA, destA, distance, offset);
		int r = calculateGraidentChannel(sourceR, destR, distance, offset);
		int g = calculateGraidentChannel(sourceG, destG, distance, offset);
		int b = calculateGraidentChannel(sourceB, destB, distance, offset);
		int color = ((a << 24) & 0xFF000000) | ((r << 16) & 0xFF0000) | ((g << 8) & 0xFF00) | (b & 0xFF);
		setColor(color);
	}

	private int calculateGraidentChannel(int sourceChannel, int destChannel, int distance, int offset) {
		if (sourceChannel != destChannel) {
			// The move is |source-dest| times offset/distance, truncated and taken from the source
			// side; for example 200 to 100 at ratio 0.25 gives 175.
			float ratio = (float) offset / distance;
			int pos = (int) (Math.abs(sourceChannel - destChannel) * ratio);
			if (sourceChannel > destChannel)
				sourceChannel -= pos;
			else
				sourceChannel += pos;
		}
		return sourceChannel;
	}

	public void fillRadialGradient(int startColor, int endColor, int x, int y, int width, int height) {
		int sourceA = (startColor >> 24) & 0xFF;
		int sourceR = (startColor >> 16) & 0xFF;
		int sourceG = (startColor >> 8) & 0xFF;
		int sourceB = startColor & 0xFF;
		int destA = (endColor >> 24) & 0xFF;
		int destR = (endColor >> 16) & 0xFF;
		int destG = (endColor >> 8) & 0xFF;
		int destB = endColor & 0xFF;
		int oldColor = getColor();
		int originalHeight = height;
		// shrink the ellipse by one pixel on each side per step
		for (; width > 0 && height > 0; width -= 2, height -= 2) {
			// The offset is the current height over the original, so the outer ellipse (ratio 1)
			// gets the end color and the inner ones move toward the start color. Shrinking by 2
			// and stepping x and y by 1 keeps the ellipses concentric until either size reaches 0.
			updateGradientColor(sourceA, sourceR, sourceG, sourceB, destA, destR, destG, destB, originalHeight,
					height);
			fillArc(x, y, width, height, 0, 360, getColor());
			x++;
			y++;
		}
		setColor(oldColor);
	}

	public abstract void setClearDepth(float depth);

	public abstract void clearDepth();

	public abstract void setRenderTarget2D(RenderTarget2D target);

	public abstract void drawObject3D(Graph[] graphs, int start, int count);

	public abstract void drawObject3D(Object3D object);

	public abstract void blendFunction(byte src, byte dst);
}
