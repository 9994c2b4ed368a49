/*
 * Writes touch or mouse readings from MouseManage into global variables, then always lets the
 * event group continue. type picks the reading, and varId1 and varId2 are the target variable ids,
 * read and written as shorts after the type byte. Most modes copy an x/y pair, while the length
 * modes store a squared distance in varId1 only. The map and graph modes pass screen points
 * through Transform2D.mulT before storing them. The static temp vector is shared by every instance
 * and is overwritten by each transform.
 */
package cn.zenvivik.frame.event.mouse;

import cn.zenvivik.Sys;
import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.graph.RectangularGraph;
import cn.zenvivik.io.MouseManage;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class GetTouchInfo extends Event {
	public static Vector2f temp = new Vector2f();
	public static final byte GetCurXY = 0;
	public static final byte GetStartXY = 1;
	public static final byte GetDragXY = 2;
	public static final byte GetClickXY = 3;
	public static final byte GetReleaseXY = 4;
	public static final byte GetMapXY = 5;
	public static final byte GetStartLength = 6;
	public static final byte GetStartOffsetXY = 7;
	public static final byte GetLastLength = 8;
	public static final byte GetLastOffsetXY = 9;
	public static final byte GetCurGraphXY = 10;
	public static final byte GetRelatively = 11;
	public static final byte GetGestureXYSpeed = 12;
	public byte type = GetCurXY;
	public int varId1;
	public int varId2;

	public int getEventType() {
		return 21;
	}

	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getEventType());
		dos.writeByte(type);
		dos.writeShort(varId1);
		dos.writeShort(varId2);
	}

	public void readObject(Reader dis) throws IOException {
		type = dis.readByte();
		varId1 = dis.readShort();
		varId2 = dis.readShort();
	}

	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		int x, y;
		switch (type) {
		case GetCurXY:
			engine.gVarSet(varId1, MouseManage.getX());
			engine.gVarSet(varId2, MouseManage.getY());
			break;
		case GetStartXY:
			engine.gVarSet(varId1, MouseManage.getStartX());
			engine.gVarSet(varId2, MouseManage.getStartY());
			break;
		case GetDragXY:
			engine.gVarSet(varId1, MouseManage.getDragX());
			engine.gVarSet(varId2, MouseManage.getDragY());
			break;
		case GetClickXY:
			engine.gVarSet(varId1, MouseManage.getClickX());
			engine.gVarSet(varId2, MouseManage.getClickY());
			break;
		case GetReleaseXY:
			engine.gVarSet(varId1, MouseManage.getReleaseX());
			engine.gVarSet(varId2, MouseManage.getReleaseY());
			break;
		case GetMapXY: {
			x = MouseManage.getX();
			y = MouseManage.getY();

			// 获得当前映射对象
			Map map = Map.curMap;
			if (map != null) {
				Transform2D trans = map.getTransform();
				temp.set(x, y);
				// temp is replaced by the returned vector; its z component carries the second
				// coordinate, which is stored in varId2.
				temp = Transform2D.mulT(trans, temp);
				// 值赋值
				engine.gVarSet(varId1, (int) temp.x);
				engine.gVarSet(varId2, (int) temp.z);
			}
		}
			break;
		case GetStartLength:
			// Squared distance from the press start, with no square root: a move of 3 right and 4
			// down stores 25.
			x = MouseManage.getX() - MouseManage.getStartX();
			y = MouseManage.getY() - MouseManage.getStartY();
			engine.gVarSet(varId1, (x * x + y * y));
			break;
		case GetStartOffsetXY:
			engine.gVarSet(varId1, MouseManage.getX() - MouseManage.getStartX());
			engine.gVarSet(varId2, MouseManage.getY() - MouseManage.getStartY());
			break;
		case GetLastLength:
			// Same squared length, but over the last drag step instead of from the start point.
			x = MouseManage.getLastDragMoveX();
			y = MouseManage.getLastDragMoveY();
			engine.gVarSet(varId1, (x * x + y * y));
			break;
		case GetLastOffsetXY:
			engine.gVarSet(varId1, MouseManage.getLastDragMoveX());
			engine.gVarSet(varId2, MouseManage.getLastDragMoveY());
			break;
		case GetCurGraphXY: {
			if (Sys.isOpenSystemEvent()) {// 使用多点触摸
				Graph g = owner.getGraph();
				if (g != null) {

					// owner.graph is cast to RectangularGraph, so this mode needs the owner's
					// graph to be one; only its height is used, as a circle of radius height/2.
					RectangularGraph g1 = (RectangularGraph) owner.graph;
					float _h = g1.height;
					float _w = g1.width;

					Transform2D trans = g.getLastObjTrans();
					if (trans != null) {
						// Checks every touch index from 0 through curMaxIndex inclusive; when
						// several touches fall inside, the last one in index order sets the value.
						for (int i = 0; i <= MouseManage.curMaxIndex; i++) {
							int px = MouseManage.touchX[i];
							int py = MouseManage.touchY[i];

							temp.set(px, py);

							Vector2f result = Transform2D.mulT(trans, temp);

							// Local coordinates are truncated to whole numbers before the circle
							// test.
							float touchX = (int) result.x;
							float touchY = (int) result.z;

							// 触摸点在图片内时，取其相对图片中心的角度
							if ((touchX * touchX + touchY * touchY) < ((_h / 2.0f) * (_h / 2.0f))) {
								x = (int) engine.gVar(varId2);
								// Example: height 40 gives a squared radius of 400; a local touch
								// at (0, 10) has 100, so it is inside, and atan2(10, 0) stores 90
								// degrees.
								float a = FastMath.toDegrees(FastMath.atan2(touchY, touchX));
								engine.gVarSet(varId1, a);

							}
						}

					}
				}
			}
		}
			break;

		case GetRelatively: {
			if (Sys.isOpenSystemEvent()) {// 通过多点触摸获取图片相对坐标

				Graph g = owner.getGraph();
				if (g != null) {

					RectangularGraph g1 = (RectangularGraph) owner.graph;
					float _h = g1.height;
					float _w = g1.width;

					Transform2D trans = g.getLastObjTrans();
					if (trans != null) {
						for (int i = 0; i <= MouseManage.curMaxIndex; i++) {
							int px = MouseManage.touchX[i];
							int py = MouseManage.touchY[i];

							temp.set(px, py);

							Vector2f result = Transform2D.mulT(trans, temp);

							float touchX = (int) result.x;
							float touchY = (int) result.z;

							if ((touchX * touchX + touchY * touchY) < ((_h / 2.0f) * (_h / 2.0f))) {

								// Stores the graph's position plus the local touch offset: a graph
								// at x 100, z 50 touched at local (5, -3) yields 105 and 47.
								engine.gVarSet(varId1, g.getX() + touchX);
								engine.gVarSet(varId2, g.getZ() + touchY);
							}

						}

					}
				}
			}
			break;

		}

		case GetGestureXYSpeed:
			if (Sys.isOpenSystemEvent()) {

			}
			break;
		}

		// Reached in every mode, including those that change nothing because no map, graph or
		// transform is available.
		block.next();
	}

	public Event copy() {
		GetTouchInfo event = new GetTouchInfo();
		event.type = type;
		event.varId1 = varId1;
		event.varId2 = varId2;
		return event;
	}
}
