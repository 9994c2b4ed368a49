/*
 * Draws this container's children over and over on a grid that covers the part of the viewport
 * overlapping the element's own box. The grid spacing and scroll come from database variables.
 * drawLocal first finds the viewport's bounding box in local coordinates and returns early if it
 * misses the element. It then advances the stored scroll offset, wraps it into one tile step, and
 * draws the children once per grid cell. Because curOffsetX and curOffsetY persist between calls,
 * every drawLocal call moves the scroll forward. The static scratch vectors are shared by all
 * instances.
 */
package cn.zenvivik.frame.graph.extend;

import cn.zenvivik.DisplaySystem;
import cn.zenvivik.frame.Camera;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Rectangle;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;
import cn.zenvivik.util.buffer.TmpManage;

import java.io.IOException;

/**
 * 循环平铺显示子元素的容器
 */
public class LoopGraph extends GraphContainer 
{
	/**
	 * Scratch values shared by every LoopGraph and overwritten on each drawLocal call, so they
	 * hold nothing between frames.
	 */
	static Vector2f temp = new Vector2f();
	static Vector2f temp1 = new Vector2f();
	static Vector2f temp2 = new Vector2f();
	static Vector2f temp3 = new Vector2f();
	static Vector2f sResult = new Vector2f();
	static Vector2f eResult = new Vector2f();
	static Rectangle resultRec = new Rectangle();
	
	/**
	 * Tile size in pixels; it is added to the gap value to get the distance from one tile origin
	 * to the next.
	 */
	public int oriW; //一张背景图的宽
	public int oriH; //一张背景图的高
	
	/**
	 * moveVX, moveVY, gapX, gapY, offsetX and offsetY are variable ids resolved through gVar; an
	 * id of 0 means the value is taken as 0.
	 */
	public int moveVX; //X轴速度
	public int moveVY; //Y轴速度
	
	/**
	 * Scroll accumulated across frames: each draw adds the current speed variable's value.
	 */
	public float curOffsetX;
	public float curOffsetY;
	
	public int gapX; //图片间隔
	public int gapY; //图片间隔
	
	public int offsetX; //x轴偏移
	public int offsetY; //y轴偏移
	
	@Override
	public void drawLocal(Graphics g) 
	{
		float sX = 0;
		float sY = 0;
		float eX = 0;
		float eY = 0;
		Transform2D trans = null;
		// With a shell id, the viewport is the current map's camera rectangle in world coordinates
		// and trans comes from upadateTransform. Otherwise the viewport is the screen from (0,0),
		// and trans is taken from the graphics state.
		if(this.m_shellID != -1)
		{
			Camera camera = Map.curMap.camera;
			sX = camera.cameraX;
			sY = camera.cameraY;
			eX = camera.cameraX + camera.cameraW;
			eY = camera.cameraY + camera.cameraH;
			
			trans = TmpManage.getTransform2D();
			upadateTransform(trans);
		}
		else
		{
			if(trans == null)
			{
				trans = new Transform2D();
			}
			eX = (float) DisplaySystem.getScreenWidth();
			eY = (float) DisplaySystem.getScreenHeight();
			g.get(trans);
		}
		// All four viewport corners are mapped through trans and combined by min and max, because
		// after a rotation any corner can be the extreme one; the second component of each vector
		// is z.
		temp.set(sX, sY);
		Transform2D.mulT_Local(trans, temp);
		temp3.set(eX, eY);
		Transform2D.mulT_Local(trans, temp3);
		sResult.set(temp).min_local(temp3);
		eResult.set(temp3).max_local(temp);
		
		temp1.set(eX, sY);
		Transform2D.mulT_Local(trans, temp1);
		sResult.min_local(temp1);
		eResult.max_local(temp1);
		
		temp2.set(sX, eY);
		Transform2D.mulT_Local(trans, temp2);
		sResult.min_local(temp2);
		eResult.max_local(temp2);
		resultRec.set(sResult.x, sResult.z, eResult.x-sResult.x, eResult.z-sResult.z);
		
		// Nothing is drawn, and the scroll does not advance, when the visible box misses the
		// element's rectangle.
		if(!resultRec.intersects_local(startX, startY, width, height))
		{
			return;
		}
		
		float realOffsetX = 0;
		float realOffsetY = 0;
		if(this.offsetX!=0)
		{
			realOffsetX= Database.getIns().gVar(this.offsetX);
		}
		if(this.offsetY!=0)
		{
			realOffsetY= Database.getIns().gVar(this.offsetY);
		}
		float realGapX = 0;
		float realGapY = 0;
		if(this.gapX!=0)
		{
			realGapX= Database.getIns().gVar(this.gapX);
		}
		if(this.gapY!=0)
		{
			realGapY= Database.getIns().gVar(this.gapY);
		}
		// Step = gap + tile size, e.g. gap 10 and oriW 100 give a step of 110.
		realGapX +=this.oriW;
		realGapY +=this.oriH;
		
		//根据循环速度，更新偏移量
		if(this.moveVX != 0)
		{
			float realMoveVX= Database.getIns().gVar(this.moveVX);
			this.curOffsetX += realMoveVX;
		}
		realOffsetX += this.curOffsetX;
		// Wraps the offset into [0, step): with step 110, -250 becomes -30 after two steps and 80
		// after a third; 300 gives 300 % 110 = 80.
		while(realOffsetX < 0)
		{
			realOffsetX += realGapX;
		}
		realOffsetX = realOffsetX % realGapX;
		if(this.moveVY != 0)
		{
			float realMoveVY = Database.getIns().gVar(this.moveVY);
			this.curOffsetY += realMoveVY;
		}
		realOffsetY += this.curOffsetY;
		while(realOffsetY < 0)
		{
			realOffsetY += realGapY;
		}
		realOffsetY = realOffsetY % realGapY;
		// The first tile starts left of and above the element's origin by the wrapped offset, so
		// the tiles scroll while still covering the origin.
		int realStartX = (int) (startX-realOffsetX);
		int realStartY = (int) (startY-realOffsetY);
		
		int rsx = realStartX;
		int rsy = realStartY;
		// Skips whole tiles that lie before the visible box. For example, realStartX -80, box x
		// 300 and step 110 give count (380/110) = 3 and rsx = 250, a tile that still reaches past
		// 300.
		if(rsx < resultRec.x)
		{
			int count = (int) ((resultRec.x - realStartX)/realGapX);
			rsx = (int) (count*realGapX) + realStartX;
		}
		if(rsy < resultRec.y)
		{
			int count = (int) ((resultRec.y - realStartY)/realGapY);
			rsy = (int) (count*realGapY) + realStartY;
		}
		
		// The end is clamped to the element's far edges, so no tile starts outside the element's
		// box.
		int rex = (int) (resultRec.x + resultRec.width);
		int rey = (int) (resultRec.y + resultRec.height);
		if(rex > startX+width)
		{
			rex = startX+width;
		}
		if(rey > startY+height)
		{
			rey = startY+height;
		}
		
		// Each cell shifts the graphics by the cell origin, draws all children, then shifts back
		// so the next cell starts from the same base.
		for(float x=rsx; x<rex; x+=realGapX)
		{
			for(float y=rsy; y<rey; y+=realGapY)
			{
				g.translate(x, y);
				super.drawLocal(g);
				g.translate(-x, -y);
			}
		}
	}
	
	@Override
	public int getType() {
		// writeObject writes this code as a leading byte that readObject does not read, so the
		// caller must consume it before calling readObject.
		return 38;
	}
	
	@Override
	public void writeObject(Writer dos) throws IOException 
	{
		dos.writeByte(getType());
		super.writeObject(dos);
		// Field order must match readObject exactly; the variable ids go out as shorts, so only
		// values in short range survive a round trip.
		dos.writeInt(this.oriW);
		dos.writeInt(this.oriH);
		dos.writeShort(this.moveVX);
		dos.writeShort(this.moveVY);
		dos.writeShort(this.gapX);
		dos.writeShort(this.gapY);
		dos.writeShort(this.offsetX);
		dos.writeShort(this.offsetY);
	}
	
	@Override
	public void readObject(Reader dis) throws IOException 
	{
		super.readObject(dis);
		this.oriW = dis.readInt();
		this.oriH = dis.readInt();
		this.moveVX = dis.readShort();
		this.moveVY = dis.readShort();
		this.gapX = dis.readShort();
		this.gapY = dis.readShort();
		this.offsetX = dis.readShort();
		this.offsetY = dis.readShort();
	}

	@Override
	public Graph copy() {
		LoopGraph lg = new LoopGraph();
		// curOffsetX and curOffsetY are not copied, so a copy starts its scroll at zero.
		this.copyTo(lg);
		lg.oriW = this.oriW;
		lg.oriH = this.oriH;
		lg.moveVX = this.moveVX;
		lg.moveVY = this.moveVY;
		lg.gapX = this.gapX;
		lg.gapY = this.gapY;
		lg.offsetX = this.offsetX;
		lg.offsetY = this.offsetY;
		return lg;
	}
}
