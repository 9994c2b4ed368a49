/*
 * Moves a graph through the point list of Database.globalPath[pathid], mapped through the graph's
 * current transform. init passes the last point (the first when reversed) to BasePath.init as the
 * end point, so the pathType rules apply. It then replaces the length with the last point index.
 * calSelfPos uses curLenth as an index into the points.
 */
package cn.zenvivik.frame.event.path;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph.PathGraph;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;
import cn.zenvivik.util.buffer.TmpManage;

import java.io.IOException;

public class CustomPath extends BasePath {
	public short pathid;
	public PathGraph pg;
	/**
	 * A static scratch vector shared by all instances.
	 */
	public static Vector2f temp=new Vector2f();
	float scalar=1;
	boolean isReverse=false;
	@Override
	public void init(Graph g, float endx, float endy,boolean isReverse) {
		pg = Database.getIns().globalPath[pathid];
		// Index of the last point, which becomes lenth below.
		int len = pg.points_x.length-1;
		Transform2D trans=TmpManage.getTransform2D();
		g.upadateTransform(trans);
		this.isReverse=(isReverse?!this.isReverse:this.isReverse);
		if(this.isReverse){
			temp.set(pg.points_x[0],
					  pg.points_y[0]);
			Transform2D.mul_local(trans,temp);
		}else{
			 temp.set(pg.points_x[len],
					  pg.points_y[len]);
			 Transform2D.mul_local(trans,temp);
		}
		// Overwrites the geometric length that BasePath.init computed with the point count.
		super.init(g, temp.getX(),temp.getZ(),isReverse) ;
		lenth = len;
		curLenth = 0;
		if(scalarID!=0)
		scalar=FastMath.abs(Database.getIns().gVar(scalarID));
	}
	
	@Override
	public void calSelfPos(Graph g) {
		// Reversed sweeps index from the end. The cast truncates, so a step of 0.5 uses each point
		// twice.
		int x=pg.points_x[isReverse?(int)(lenth-curLenth):(int)curLenth];
		int y=pg.points_y[isReverse?(int)(lenth-curLenth):(int)curLenth];
		temp.set(x,y);
		Transform2D trans=TmpManage.getTransform2D();
		// The transform is read again each step, so the path follows the graph's current
		// transform.
		g.upadateTransform(trans);
		Transform2D.mul_local(trans,temp);
		g.setForcePos(temp.x,temp.z);
		curLenth+=scalar;
	}

	@Override
	public void writePath(Writer dos) throws IOException {
		dos.writeShort(pathid);
	}

	@Override
	public void readPath(Reader dis) throws IOException {
		pathid =dis.readShort();
	}

	@Override
	public BasePath getCopy() {
		CustomPath path=new CustomPath();
		path.pathid=this.pathid;
		return path;
	}

	@Override
	public int getEventType() {
		return 111;
	}
}
