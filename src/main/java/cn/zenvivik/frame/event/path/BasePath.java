/*
 * Abstract base for events that move a Graph along a path. doEvent reads an end point from two
 * global variables, either absolute or relative to the graph, and calls init. init fills start,
 * end, length and direction data, then the event installs itself as the graph's pi. getCurGraphPos
 * lets the subclass place the graph and advance curLenth through calSelfPos, then applies the
 * pathType rule once curLenth reaches lenth. Serialization writes a shared header followed by
 * writePath, and copy pairs getCopy for subclass fields with the header fields.
 */
package cn.zenvivik.frame.event.path;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.event.Event;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

/**
 * 包涵基础路径操作
 */
public abstract class BasePath extends Event {
	public byte version = 0;
	/**
	 * 0 takes the variables as absolute end coordinates and 1 as offsets from the graph's
	 * position; any other value leaves the end at (0,0).
	 */
	public byte endType = 0;
	public boolean isRefDes = false;
	/**
	 * var_x and var_y are global variable indices, not coordinates.
	 */
	public short var_y;
	public short var_x;
	/**
	 * 路径类型
	 */
	public byte pathType = 0;
	/**
	 * 变量的缩放系数，用于扩大，或者缩小运动的速度
	 */
	public short scalarID = 0;
	/**
	 * 是否属于硬控制
	 */
	public boolean isForce;
	/**
	 * 起始点
	 */
	public Vector2f start = new Vector2f();
	/**
	 * 结束点
	 */
	public Vector2f end = new Vector2f();
	/**
	 * 总的路线长度
	 */
	public float lenth;
	public static final byte DestStop = 0;//运动到终点静止
	public static final byte StartToDestLoop = DestStop + 1;//运动到终点后从起始点开始继续运动
	public static final byte SwingLoop = StartToDestLoop+1;//运动到终点后，反方向从终点回到起始点
	/**
	 * getCurGraphPos has no case for DestDirection, so reaching its extended end changes nothing.
	 */
	public static final byte DestDirection=SwingLoop+1;//当前点的方向持续向外运动
	

	public byte getPathType() {
		return pathType;
	}

	public void setPathType(byte isLoop) {
		this.pathType = isLoop;
	}

	public short getScalarID() {
		return scalarID;
	}

	public void setScalarID(short scalarID) {
		this.scalarID = scalarID;
	}

	public boolean isForce() {
		return isForce;
	}

	public void setForce(boolean isForce) {
		this.isForce = isForce;
	}

	public void writeObject(Writer dos) throws IOException {
		// The header order must match readObject, which reads the same fields without the event
		// type byte.
		dos.writeByte(getEventType());
		dos.writeByte(version);
		dos.writeByte(endType);
		dos.writeShort(var_x);
		dos.writeShort(var_y);
		dos.writeByte(pathType);
		dos.writeBoolean(isForce);
		dos.writeShort(scalarID);
		writePath(dos);
	}

	public void readObject(Reader dis) throws IOException {
		version = dis.readByte();
		endType = dis.readByte();
		var_x = dis.readShort();
		var_y = dis.readShort();
		pathType = dis.readByte();
		isForce = dis.readBoolean();
		scalarID = dis.readShort();
		readPath(dis);
	}
	/**
	 * 当前已运动的长度
	 */
	public float curLenth;
	/**
	 * 直线的斜率及其倒数
	 */
	public float k, invK;
	/**
	 * 移动方向
	 */
	public byte signX, signY;
	/**
	 * 特殊路径类型的，x轴向平移，y轴向平移，以及斜率
	 */
	public byte specialPathType=-1;

	@Override
	public void doEvent(Database engine, EventActor owner, EventGroup block) {
		Graph g = owner.getGraph();
		if (g != null) {
			float ex=0,ey=0;
			switch (endType) {
			case 0:
				ex=engine.gVar(var_x);
				ey=engine.gVar(var_y);
				break;
			case 1:
				ex=engine.gVar(var_x) + g.getX();
				// The graph's Z is used as the second planar coordinate, matching Vector2f's x/z
				// pair.
				ey=engine.gVar(var_y) + g.getZ();
				break;
			}
			init(g,ex,ey,false);
			// Setting pi makes this path the graph's active one; the DestStop case clears it
			// again.
			g.pi = this;
		}
		block.next();

	}
	
	@Override
	public Event copy() {
		// getCopy builds the subclass instance with its own fields, and the shared header is
		// copied onto it here.
		BasePath p = getCopy();
		p.version = version;
		p.endType = endType;
		p.var_x = var_x;
		p.var_y = var_y;
		p.pathType = pathType;
		p.isForce = isForce;
		p.scalarID = scalarID;
		return p;
	}
	/**
	 * 初始化轨迹位置
	 * @param g
	 * @param endx
	 * @param endy
	 */
	public void init(Graph g, float endx, float endy,boolean isReverse) {
		start.set(g.getX(), g.getZ());
		switch (pathType) {
		case DestDirection:
			// Pushes the end 99999 times farther along the same direction. For example, from (0,0)
			// toward (1,2), end becomes (99999,199998).
			end.set(g.getX() + (endx - g.getX()) * 99999,g.getZ()
					+ (endy - g.getZ()) * 99999);
			break;
		default:
			end.set(endx, endy);
		}
		float offsetX=end.x - start.x;
		float offsetY=end.z - start.z;
		// specialPathType: 0 is no movement and leaves lenth as it was, 1 is vertical, 2 is
		// horizontal, 3 is diagonal with slope k.
		if (offsetX == 0 && offsetY == 0){ 
			specialPathType=0;
		}else
		if (offsetX == 0) {
			specialPathType=1;
			lenth=Math.abs(offsetY);
			signY = (byte) (offsetY > 0 ? 1 : -1);
		} else if (offsetY == 0) {
			specialPathType=2;
			lenth = Math.abs(offsetX);
			signX = (byte) (offsetX > 0 ? 1 : -1);
		} else {
			specialPathType=3;
			k = offsetY / offsetX;
			invK = 1 / k;
			lenth = (float) Math
					.sqrt(offsetX * offsetX + offsetY * offsetY);
			signX = (byte) (offsetX > 0 ? 1 : -1);
			signY = (byte) (offsetY > 0 ? 1 : -1);
		}
		curLenth = 0;
	}
	/**
	 * 计算图形在路径上的当前位置，并处理到达终点后的行为
	 * @param g
	 */
	public void getCurGraphPos(Graph g) {
		// A zero-length path returns without moving or advancing, and g.pi stays set.
		if(specialPathType==0){
			return;
		}
		// calSelfPos places the graph and then adds the step, so the end check sees the already
		// advanced curLenth.
		calSelfPos(g);
		if (curLenth >= lenth) {
			switch (pathType) {
			case DestStop://到达终点后直接停止
				g.setForcePos((int) end.x, (int) end.z);
				g.pi = null;
				break;
			case SwingLoop:
				// Snaps to the end, then re-initializes with the old start as target and reverse
				// set, so the next sweep runs back.
				g.setForcePos((int) end.x, (int) end.z);
				init(g, start.x, start.z,true);
				break;
			case StartToDestLoop:
				// Snaps back to start and re-initializes toward the same end, restarting the same
				// sweep.
				curLenth=0;
				g.setForcePos((int)start.x, (int)start.z);
				init(g, end.x, end.z,false);
				break;
			}
		}
	}

	/**
	 * Subclass-specific fields, written after the shared header.
	 */
	public abstract void writePath(Writer dos) throws IOException;

	public abstract void readPath(Reader dis) throws IOException;

	/**
	 * Returns a new subclass instance carrying its own serialized fields.
	 */
	public abstract BasePath getCopy();
	/**
	 * 实时的坐标公式
	 * @param g
	 */
	public abstract void calSelfPos(Graph g);
}
