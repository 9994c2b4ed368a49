/*
 * Moves a graph along a quarter-ellipse arc from start to end, with curLenth as the swept angle in
 * degrees up to a fixed 90. Axis-aligned paths fall back to linear interpolation, and isLeftOval
 * picks which corner the arc bends around.
 */
package cn.zenvivik.frame.event.path;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 四分之一椭圆弧路径
 */
public class OvalPath extends BasePath {
	public final static int degree = 90;
	/**
	 * A static scratch vector shared by all instances.
	 */
	public static Vector2f temp = new Vector2f();
	/**
	 * 曲线是否在左侧
	 */
	public boolean isLeftOval = true;

	@Override
	public void init(Graph g, float endx, float endy, boolean isReverse) {
		super.init(g, endx, endy,isReverse);
		// Replaces the geometric distance so the end is reached at 90 degrees.
		lenth = degree;
	}

	/**
	 * 按已运动的角度算出当前位置
	 */
	@Override
	public void calSelfPos(Graph g) {
		float offsetX = end.x - start.x,offsetY = end.z - start.z;
		switch (specialPathType) {
		case 1: // x轴向固定
			// Linear: the fraction curLenth/90 of the offset.
			g.setForcePos((int) start.x, (int) (start.z + curLenth / degree
					* offsetY));
			break;
		case 2: // y轴向固定
			g.setForcePos(
					(int) (start.x + curLenth / degree
							* offsetX),
					(int) start.z);
			break;
		case 3: // 两个轴向都在变化，按圆弧算
			// Pivots on (end.x, start.z) for a left curve, else on (start.x, end.z). At 0 degrees the point is start, and at 90 it is end.
			float rad = FastMath
					.toRadians(curLenth);
			if (isLeftOval) {
				temp.set(end.x, start.z);
				// Example: start (0,0), end (10,20), left, at 45°: x = 10 − 7.07 → 2 and z = 14.14
				// → 14.
				g.setForcePos((int) (temp.x - FastMath.cos(rad) * offsetX),
						      (int) (temp.z + FastMath.sin(rad) * offsetY));
			} else {
				temp.set(start.x, end.z);
				g.setForcePos((int) (temp.x + FastMath.sin(rad) * offsetX),
						      (int) (temp.z - FastMath.cos(rad) * offsetY));
			}
			break;
		}
		float scalar = 1;
		if (scalarID != 0)
			scalar = Database.getIns().gVar(scalarID);
		curLenth += scalar;
	}

	@Override
	public void writePath(Writer dos) throws IOException {
		// isLeftOval is the only field serialized after the shared header.
		dos.writeBoolean(isLeftOval);
	}

	@Override
	public void readPath(Reader dis) throws IOException {
		isLeftOval = dis.readBoolean();
	}

	@Override
	public BasePath getCopy() {
		OvalPath op = new OvalPath();
		op.isLeftOval = isLeftOval;
		return op;
	}

	@Override
	public int getEventType() {
		return 99;
	}
}
