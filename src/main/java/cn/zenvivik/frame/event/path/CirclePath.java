/*
 * Moves a graph around an ellipse centred on where the graph stands when the event runs. doEvent
 * sets the radii, resolves the start and end angles from global variables, and stores the angular
 * span in degrees as lenth. It then snaps the graph to the start angle. calSelfPos turns curLenth
 * into the current angle. The init override skips the line geometry and only resets progress,
 * swapping angles and endpoints for a reverse sweep, while BasePath.getCurGraphPos handles what
 * happens at the end.
 */
package cn.zenvivik.frame.event.path;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 圆形（椭圆）路径
 */
public class CirclePath extends BasePath {
	/**
	 * 圆运动的中心
	 */
	public float centerX, centerY;
	/**
	 * 圆运动的半径
	 */
	public float rx, ry;
	/**
	 * 起始的角度
	 */
	public short startDegreenId = 0;
	/**
	 * 结束的角度
	 */
	public short endDegreenId = 0;
	/**
	 * Toggled each time init is called with reverse set, so SwingLoop alternates the sweep
	 * direction.
	 */
	boolean isReverse=false;
	float startDegreen=0;
	/**
	 * doEvent always replaces this default with an angle from start + 360 or from a variable.
	 */
	float endDegreen=359;
	public void init(Graph g, float endx, float endy,boolean isReverse) {
		curLenth = 0;
		this.isReverse=isReverse?!this.isReverse:this.isReverse;
		if(isReverse){
			float temp=startDegreen;
			startDegreen= endDegreen;
			endDegreen=temp;
			Vector2f tv=start;
			start=end;
			end=tv;
		}
	}
	@Override
	public void writePath(Writer dos) throws IOException {
		dos.writeShort(startDegreenId);
		dos.writeShort(endDegreenId);
	}

	@Override
	public void readPath(Reader dis) throws IOException {
		startDegreenId = dis.readShort();
		endDegreenId = dis.readShort();
	}
	/**
	 * 以图形当前位置为圆心，计算半径、起止角度和起止点
	 */
	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			centerX=g.getX();
			centerY=g.getZ();
			switch (endType) {
			case 0:
				rx =engine.gVar(var_x)-g.getX();
				ry=engine.gVar(var_y)-g.getZ();
				break;
			case 1:
				rx =engine.gVar(var_x);
				ry=engine.gVar(var_y);
				break;
			}
			// An index of 0 keeps the current startDegreen, which is 0 at first and the previous
			// value afterwards.
			if(startDegreenId!=0){
				startDegreen=Database.getIns().gVar(startDegreenId);
			}
			// With no end variable, the default is one full turn.
			endDegreen=startDegreen+360;
			if(endDegreenId!=0){
				endDegreen=Database.getIns().gVar(endDegreenId);
			}
			lenth=endDegreen-startDegreen;
			while(lenth<0)lenth+=360;
			float sx=rx * FastMath.cos(FastMath.toRadians(startDegreen));
			float sy=ry * FastMath.sin(FastMath.toRadians(startDegreen));
			float ex=rx * FastMath.cos(FastMath.toRadians(endDegreen));
			float ey=ry * FastMath.sin(FastMath.toRadians(endDegreen));
			// The graph is snapped onto the circle at the start angle before moving.
			g.setForcePos(centerX + sx,
					   centerY + sy);
			start.set(centerX + sx,
							   centerY + sy);
			end.set(centerX + ex,
							centerY + ey);
			// CirclePath.init ignores ex and ey; without reversal it only resets curLenth.
			init(g, ex,ey,false);
			g.pi = this;
		}
		block.next();
	}
	@Override
	public BasePath getCopy() {
		// Only the angle indices are copied, since centre, radii and angles are recomputed on each
		// doEvent.
		CirclePath cp=new CirclePath();
		cp.startDegreenId=this.startDegreenId;
		cp.endDegreenId=this.endDegreenId;
		return cp;
	}
	@Override
	public void calSelfPos(Graph g) {
		float degreen=startDegreen;
		// After a swap startDegreen holds the old end angle. For example, a 0–90 sweep next runs
		// from 90 down to 0.
		if(isReverse)degreen-=curLenth;
		else  degreen+=curLenth;
		float gx=rx * FastMath.cos(FastMath.toRadians(degreen));
		float gy=ry * FastMath.sin(FastMath.toRadians(degreen));
		g.setForcePos(centerX + gx,
				      centerY + gy);
		// The step in degrees per call comes from a variable, defaulting to 1.
		float scalar = 1;
		if (scalarID != 0)
			scalar = Database.getIns().gVar(scalarID);
		curLenth += scalar;
	}

	@Override
	public int getEventType() {
		return 113;
	}

}
