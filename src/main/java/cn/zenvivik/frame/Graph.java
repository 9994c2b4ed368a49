/*
 * Defines the abstract base for every drawable element: it holds the position, alpha, motion and
 * physics state shared by all element kinds and turns that state into draw calls. Numeric type
 * codes feed a static factory that reads an element from a stream, and readObject and writeObject
 * must keep one exact field order. Each tick, update runs the attached event logic, copies the
 * physics body's pose back into the element and applies any path. Collision contacts are grouped
 * per other element in allCollideGraph, and the query, force and event-dispatch helpers then read
 * that list.
 */
package cn.zenvivik.frame;

import cn.zenvivik.DisplaySystem;
import cn.zenvivik.Time;
import cn.zenvivik.frame.database.DataObject;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.database.PhysBodyDef;
import cn.zenvivik.frame.database.PhysMap;
import cn.zenvivik.frame.database.PhysWorld;
import cn.zenvivik.frame.event.EventActor;
import cn.zenvivik.frame.event.EventGroup;
import cn.zenvivik.frame.event.path.BasePath;
import cn.zenvivik.frame.graph.Actor;
import cn.zenvivik.frame.graph.ArcGraph;
import cn.zenvivik.frame.graph.BoolGraph;
import cn.zenvivik.frame.graph.ImageGraph;
import cn.zenvivik.frame.graph.LineGraph;
import cn.zenvivik.frame.graph.NumGraph;
import cn.zenvivik.frame.graph.PathGraph;
import cn.zenvivik.frame.graph.RectGraph;
import cn.zenvivik.frame.graph.RoundRectGraph;
import cn.zenvivik.frame.graph.TextGraph;
import cn.zenvivik.frame.graph.TileGroupGraph;
import cn.zenvivik.frame.graph.TouchGraph;
import cn.zenvivik.frame.graph.TriangleGraph;
import cn.zenvivik.frame.graph.extend.ActorArrayGraph;
import cn.zenvivik.frame.graph.extend.ArcSampleContainerGraph;
import cn.zenvivik.frame.graph.extend.BoolContainerArrayGraph;
import cn.zenvivik.frame.graph.extend.ClipContainerGraph;
import cn.zenvivik.frame.graph.extend.ClipImageGraph;
import cn.zenvivik.frame.graph.extend.ClipLoadingGraph;
import cn.zenvivik.frame.graph.extend.FlashImageGraph;
import cn.zenvivik.frame.graph.extend.FreeSampleContainerGraph;
import cn.zenvivik.frame.graph.extend.GraphGroupGraph;
import cn.zenvivik.frame.graph.extend.GridSampleContainerGraph;
import cn.zenvivik.frame.graph.extend.ImageArrayGraph;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.frame.graph.extend.LineSampleContainerGraph;
import cn.zenvivik.frame.graph.extend.LineScrollGraph;
import cn.zenvivik.frame.graph.extend.LoopGraph;
import cn.zenvivik.frame.graph.extend.Map3DGraph;
import cn.zenvivik.frame.graph.extend.MapGraph;
import cn.zenvivik.frame.graph.extend.ModuleGraph;
import cn.zenvivik.frame.graph.extend.ModuleGroupGraph;
import cn.zenvivik.frame.graph.extend.StringArrayGraph;
import cn.zenvivik.frame.graph.key.KeyEvent;
import cn.zenvivik.frame.graph.key.KeyGroup;
import cn.zenvivik.frame.graph.key.KeyItem;
import cn.zenvivik.frame.graph.time.Segment;
import cn.zenvivik.frame.graph.time.TimeLayer;
import cn.zenvivik.frame.graph.time.TimeLine;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.frame.graph3d.Path3DGraph;
import cn.zenvivik.frame.motion.SingleDataMotion;
import cn.zenvivik.frame.motion.TwoDataMotion;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.Object3D;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;
import java.util.Vector;

import org.jbox2d.collision.WorldManifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.Filter;
import org.jbox2d.dynamics.Fixture;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;

/** 图形类，是对所有可见图象的抽象
 * 
 */
public abstract class Graph extends TransObj {
	/**
	 * Type codes returned by getType and read back by load to pick the subclass. Code 15 has no
	 * constant, so load returns null for it.
	 */
	public static final int Null = 0;
	public static final int ActorGraph = 1;
	public static final int ImageGraph = 2;
	public static final int RectGraph = 3;
	public static final int LineGraph = 4;
	public static final int ArcGraph = 5;
	public static final int TriangleGraph = 6;
	public static final int PathGraph = 7;
	public static final int BoolGraph=8;
	 public static final int KeyEvent= 9;// key event
	 public static final int KeyGroup=10;
	 public static final int KeyItem=11;//keyItem
	public static final int TimeLine=12;
	public static final int TimeLayer=13;
	public static final int Segment=14;
	
	public static final int ActorArrayGraph = 16;
	public static final int ArcSampleContainerGraph = 17;
	public static final int BoolContainerArrayGraph = 18;
	public static final int ClipContainerGraph = 19;
	public static final int ClipImageGraph = 20;
	public static final int ClipLoadingGraph = 21;
	public static final int FlashImageGraph = 22;
	public static final int FreeSampleContainerGraph = 23;
	public static final int GridSampleContainerGraph = 24;
	public static final int ImageArrayGraph = 25;
	public static final int LineSampleContainerGraph = 26;
	public static final int LineScrollGraph = 27;
	public static final int MapGraph = 28;
	public static final int ModuleGraph = 29;
	public static final int ModuleGroupGraph = 30;
	public static final int StringArrayGraph = 31;
	public static final int TextGraph = 32;
	public static final int TouchGraph = 33;
	public static final int RoundRectGraph=34;
	public static final int JointModuleGraph=35;//joint segment for module
	/**
	 * Code 36 makes load build a NumGraph.
	 */
	public static final int NunGraph=36;
	public static final int GraphGroupGraph=37;
	public static final int LoopGraph=38;
	public static final int TileGroupGraph=39;
	
	public static final int GModel3DGraph = 40;
	public static final int Path3DGraph = 41;
	public static final int Map3DGraph = 42;
	

	/**
	 * Alpha runs from 0 (transparent) to 255 (opaque); draw passes it to the Graphics before
	 * drawLocal, and drawMotion may overwrite it.
	 */
	protected int alpha = 255; // 透明度
	private Body body;
	private EventActor event;// 事件处理类
	/**
	 * Optional tweens that drawMotion reads. Each holds a source and a destination value that are
	 * blended by a ratio.
	 */
	public TwoDataMotion motion;
	public SingleDataMotion alphaM, scaleM, angleM;
	/**
	 * When portPos or portScale is set, draw maps the position or the scale through
	 * DisplaySystem's port conversion.
	 */
	public boolean portPos = false, portScale = false;
	private DataObject dataObject;
	/**
	 * Index into Database's globalEvent vector, or -1 for none. update binds the shared controller
	 * to this element before running it.
	 */
	public short parentEvent = -1;// 该图元对应的父控制器的全局ID,主要为actor类保留
	public BasePath pi = null;
	Time timer;
	//runtime data
	public short tileX=-1,tileZ=-1,tileIndex=-1;//the tile info
	/**
	 * Written and read as a single byte, and copyTo carries it over.
	 */
	public byte group = 0;//the group boundView support
	public short m_actorID=-1;
	public short m_shellID=-1;
	public Graph[] bindGraph;
	public boolean isReadyDelete=false;
	/**
	 * Builds names such as "hero_cpy2" for name "hero" and j = 2.
	 */
	public String getCopyName(int j){
		return getName()+"_cpy"+j;
	}

	public Graph() {
		super("graph");
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	/**
	 * Moves the element and, if it has a physics body, moves the body to the same point while
	 * keeping its current angle. Without this the next update would pull the element back to the
	 * body's position.
	 */
	public void setForcePos(float x,float y){
		super.setPos(x,y);
		tempPos.set(x,y);
		if (body!=null){
			body.setTransform(tempPos, body.getAngle());
		}
	}
	
	/**
	 * Applies the same translate, rotate, uniform scale and centre offset as draw, without port
	 * mapping or alpha. Each call must be paired with postTransform, which pops the matrix pushed
	 * here.
	 */
	public void preTransform(Graphics g){
		g.pushMatrix();
		g.translate(getX(), getZ());
		g.rotate(rotY);
		g.scale(getScaleX(),getScaleX());
		g.translate(-getCenterX(), -getCenterZ());
	}
	
	public void postTransform(Graphics g){
		g.popMatrix();
	}
	
	/**
	 * A flag that asks the next draw to capture the matrix after the position translate (and after
	 * port mapping) into lastObjTrans.
	 */
	public boolean isNeedUpdateObjTrans;
	public Transform2D lastObjTrans;
	/**
	 * Sets the flag so the next draw records the full drawing matrix. It returns null until a draw
	 * has run with the flag set.
	 */
	public Transform2D getLastDrawTrans(){
		isNeedUpdateDrawTrans = true;
		return lastDrawTrans;
	}
	/**
	 * Works like getLastDrawTrans, but for the matrix that holds only the translation.
	 */
	public Transform2D getLastObjTrans(){
		isNeedUpdateObjTrans = true;
		return lastObjTrans;
	}
	
	/**
	 * The native object renders first. A subclass may also return an Object3D, which is drawn
	 * after it; the base class returns none.
	 */
	public void render3D(Graphics g) {
		if (nativeObject != null)
			nativeObject.render3D(g);

		// native py can render directly ,so need test firstly
		Object3D obj3d = getUpdatedObject3D();
		if (obj3d != null) {
			g.drawObject3D(obj3d);
		}
	}

	// more quickly
	public void render3DBatch(Graphics g, Graph[] sources, int startIdx,
			int items) {
		// Hands a run of elements to Graphics in one call. It draws sources[startIdx] through
		// sources[startIdx + items - 1] and does not use this instance's state.
		g.drawObject3D(sources, startIdx, items);
	}
	public boolean isNeedUpdateDrawTrans;
	public Transform2D lastDrawTrans;
	/**
	 * The matrix steps run in this order: translate to (x, z), capture the object transform, map
	 * the port position, rotate, scale, then offset by minus the centre so the centre becomes the
	 * rotation pivot. The colour and the matrix are restored at the end, so drawLocal may change
	 * both.
	 */
	public void draw(Graphics g) {
		int color = g.getColor();// 保存当前颜色
		g.pushMatrix();
		g.translate(this.getX(), this.getZ()); // 设置全局偏移
		// portPos needs lastObjTrans too, so the matrix is captured whenever either flag is set.
		if (isNeedUpdateObjTrans||portPos)
		{
			if (lastObjTrans==null){
				lastObjTrans = new Transform2D();
			}
			g.get(lastObjTrans);
		}
		if (portPos) {
			// The current world position is converted to port coordinates, brought back into local
			// space with mulT, and the extra offset is applied as integers.
			tempPos.set(lastObjTrans.position.x,lastObjTrans.position.z);
			Vector2f v=Transform2D.mulT(lastObjTrans, DisplaySystem.getPortPos(tempPos.x,tempPos.y));
			g.translate((int) v.x, (int)v.z);
			
		}
		g.rotate(rotY);
		// getScaleX is used for both axes, so the scale is uniform unless portScale applies
		// different port factors per axis.
		g.scale((portScale ? DisplaySystem.getPortScaledX() : 1f) * getScaleX(),
				(portScale ? DisplaySystem.getPortScaledY() : 1f) * getScaleX());
		g.translate(-getCenterX(), -getCenterZ());
		g.setAlpha(this.alpha);
		if (isNeedUpdateDrawTrans){
			if (lastDrawTrans==null){
				lastDrawTrans = new Transform2D();
			}
			g.get(lastDrawTrans);
		}
	
		this.drawLocal(g);
		g.popMatrix();
		g.setColor(color);
	}

	public void load() {
	}
	
	/**
	 * Blends every motion that is present with ratio, where 0 gives the source value and 1 the
	 * destination. Example: alphaM going from 0 to 255 at ratio 0.5 gives alpha 127. The element
	 * is then drawn.
	 */
	public void drawMotion(Graphics g,float ratio) {
		if (alphaM != null)
			alpha = (int) (alphaM.data1Src + ((alphaM.data1Des - alphaM.data1Src) * ratio));
		if (scaleM != null)
			setScaleX( (scaleM.data1Src + ((scaleM.data1Des - scaleM.data1Src) * ratio)));
		if (angleM != null)
			rotY = (angleM.data1Src + ((angleM.data1Des - angleM.data1Src) * ratio));

		// A path motion takes priority over the linear motion. With pointsCount 5 the count is 4,
		// so ratio 0.5 picks point 2 and ratio 1 picks the last point. The point is added to the
		// path's own origin.
		if (pathMotion != null) {
			short count = (short) (pathMotion.pointsCount - 1);
			this.setX(pathMotion.getX()
					+ pathMotion.points_x[(int) (count * (ratio))]);
			this.setZ(pathMotion.getZ()
					+ pathMotion.points_y[(int) (count * (ratio))]);
		} else {
			if (motion != null) {
				this.setX((int) (motion.data1Src + ((motion.data1Des - motion.data1Src) * ratio)));
				this.setZ((int) (motion.data2Src + ((motion.data2Des - motion.data2Src) * ratio)));
			}
		}
		draw(g);
	}

	/**
	 * @return Returns the event.
	 */
	public EventActor getEvent() {
		return event;
	}

	/**
	 * @param event
	 *            The event to set.
	 */
	public void setEvent(EventActor event) {
		this.event = event;
	}

	/**
	 * @return Returns the dataObject.
	 */
	public DataObject getDataObject() {
		return dataObject;
	}

	/**
	 * @param dataObject
	 *            The dataObject to set.
	 */
	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	/**
	 * Creates an empty EventActor bound to this element on first use, so the caller always gets a
	 * switch array.
	 */
	public boolean[] getInterSwitch() {
		if (event == null) {
			event = new EventActor();
			event.graph = this;
		}
		return event.interSwitch;
	}

	/*
	 * 返回图元的类型
	 */
	public abstract int getType();

	/**
	 * Order matters: the native object runs first, then the shared parent controller, then the
	 * element's own event, then physics sync, then the path. The physics and path steps can
	 * overwrite positions that the event logic set.
	 */
	public void update(int tick) {
		if (nativeObject != null)
			nativeObject.update(tick);

		if (parentEvent != -1) {
			// The global controller is shared. Its graph and switches are rebound to this element
			// each tick before it runs, so its state reflects whichever element updated last.
			EventActor ea = ((EventActor) Database.getIns().globalEvent.elementAt(parentEvent));
			if (ea != null) {
				ea.graph = this;
				ea.interSwitch = getInterSwitch();
				ea.update();
			}
		}
		if (event != null) {
			event.update();
		}
		if (body != null) {
			// Pose is copied only while the physics world is not paused. The angle goes from
			// radians to degrees, and the position is truncated to int.
			if (!((PhysWorld) body.getWorld()).isPause) {
				this.setAngle(FastMath.toDegrees(body.getAngle()));
				this.setPos((int) body.getPosition().x, (int) body.getPosition().y);
			}
		}
		if (pi != null) {
			pi.getCurGraphPos(this);
		}
	}

	/**
	 * Reads fields in exactly the order writeObject writes them. Every optional part is introduced
	 * by a flag byte, and 1 means present. Only the body definition is loaded here; the body
	 * itself is created later by reloadBodyDef or resetBodyInfo.
	 */
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		byte result = dis.readByte();
		if (result == 1) {
			event = new EventActor(null);
			event.setGraph(this);
			event.readObject(dis);
		}
		byte flag = dis.readByte();
		if (flag == 1) {
			bodydef = new PhysBodyDef();
			bodydef.readObject(dis);

		}

		this.alpha = dis.readInt();

		flag = dis.readByte();
		if (flag == 1) {
			motion = new TwoDataMotion();
			motion.readObject(dis);
		}

		flag = dis.readByte();
		if (flag == 1) {
			alphaM = new SingleDataMotion();
			alphaM.readObject(dis);
		}

		flag = dis.readByte();
		if (flag == 1) {
			scaleM = new SingleDataMotion();
			scaleM.readObject(dis);
		}

		flag = dis.readByte();
		if (flag == 1) {
			angleM = new SingleDataMotion();
			angleM.readObject(dis);
		}
		flag = dis.readByte();
		if (flag == 1) {
			dataObject = new DataObject();
			dataObject.readObject(dis);
		}
		// The trailing fields (zone array, parent controller index, port flags, group) are read
		// unconditionally and must stay in step with writeObject.
		this.acitveZone = dis.readShortArray();
		this.parentEvent = dis.readShort();
		this.portPos = dis.readBoolean();
		this.portScale = dis.readBoolean();
		this.group = (byte) dis.readByte();
	}

	public short acitveZone[];

	/**
	 * Event and dataObject get new instances for the copy. The body definition, the motion objects
	 * and the zone array are assigned by reference, so the copy shares them with this element. No
	 * body, path or native object is carried over.
	 */
	public void copyTo(Graph o) {
		super.copyTo(o);
		if (this.event != null)
			o.event = event.genNewEvent(o);
		
		o.bodydef = this.bodydef;
		o.setY(this.getY());
		o.alpha = this.alpha;
		o.motion = this.motion;
		o.alphaM = this.alphaM;
		o.scaleM = this.scaleM;
		o.angleM = this.angleM;
		o.portPos = this.portPos;
		o.portScale = this.portScale;
		if(this.dataObject != null) {
			o.dataObject = dataObject.copy();
		}
		o.acitveZone = this.acitveZone;
		o.parentEvent = this.parentEvent;
		o.m_actorID = this.m_actorID;
		o.group = this.group;
	}

	public abstract Graph copy();

	/**
	 * Each optional field becomes flag byte 0, or flag byte 1 followed by its data. Any change
	 * here needs the matching change in readObject.
	 */
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		if (event == null) {
			dos.writeByte(0);
		} else {
			dos.writeByte(1);
			event.writeObject(dos);
		}
		if (bodydef == null) {
			dos.writeByte(0);
		} else {
			dos.writeByte(1);
			bodydef.writeObject(dos);
		}
		dos.writeInt(this.alpha);
		if (motion != null) {
			dos.writeByte(1);
			motion.writeObject(dos);
		} else {
			dos.writeByte(0);
		}
		if (alphaM != null) {
			dos.writeByte(1);
			alphaM.writeObject(dos);
		} else {
			dos.writeByte(0);
		}
		if (scaleM != null) {
			dos.writeByte(1);
			scaleM.writeObject(dos);
		} else {
			dos.writeByte(0);
		}
		if (angleM != null) {
			dos.writeByte(1);
			angleM.writeObject(dos);
		} else {
			dos.writeByte(0);
		}
		if (dataObject != null) {
			dos.writeByte(1);
			dataObject.writeObject(dos);
		} else {
			dos.writeByte(0);
		}
		dos.writeShortArray(acitveZone);
		dos.writeShort(parentEvent);
		dos.writeBoolean(portPos);
		dos.writeBoolean(portScale);
		dos.writeByte(group);
		

	}

	/*
	 * 根据动画数据进行初始化，由子类实现
	 */
	public abstract void changeAction(int index, boolean loop);

	// 子类动画是否处理结束
	public abstract boolean isActionOver();

	public abstract void drawLocal(Graphics g);

	public abstract int getActionIndex();

	public abstract void getBoundBox(short[] box);

	/**
	 * Reads a one-byte type code, builds the matching subclass and lets it read its own data. An
	 * unknown code returns null and reads nothing more, so the rest of that element's bytes stay
	 * in the stream.
	 */
	public static Graph load(Reader dis) throws IOException {
		Graph result = null;
		int type = dis.readByte();
		switch (type) {
		case ActorGraph:
			result = new Actor();
			break;
		case ImageGraph:
			result = new ImageGraph();
			break;
		case RectGraph:
			result = new RectGraph();
			break;
		case LineGraph:
			result = new LineGraph();
			break;
		case ArcGraph:
			result = new ArcGraph();
			break;
		case TriangleGraph:
			result = new TriangleGraph();
			break;
		case PathGraph:
			result = new PathGraph();
			break;
		case BoolGraph:
			result = new BoolGraph();
			break;
		case KeyEvent:
			result = new KeyEvent();
			break;
		case KeyGroup:
			result = new KeyGroup();
			break;
		case KeyItem:
			result = new KeyItem();
			break;
		case TimeLine:
			result=new TimeLine();
			break;
		case TimeLayer:
			result=new TimeLayer();
			break;
		case Segment:
			result=new Segment();
			break;
		case ActorArrayGraph:
			result = new ActorArrayGraph();
			break;
		case ArcSampleContainerGraph:
			result = new ArcSampleContainerGraph();
			break;
		case BoolContainerArrayGraph:
			result = new BoolContainerArrayGraph();
			break;
		case ClipContainerGraph:
			result = new ClipContainerGraph();
			break;
		case ClipImageGraph:
			result = new ClipImageGraph();
			break;
		case ClipLoadingGraph:
			result = new ClipLoadingGraph();
			break;
		case FlashImageGraph:
			result = new FlashImageGraph();
			break;
		case FreeSampleContainerGraph:
			result = new FreeSampleContainerGraph();
			break;
		case GridSampleContainerGraph:
			result = new GridSampleContainerGraph();
			break;
		case ImageArrayGraph:
			result = new ImageArrayGraph();
			break;
		case LineSampleContainerGraph:
			result = new LineSampleContainerGraph();
			break;
		case LineScrollGraph:
			result = new LineScrollGraph();
			break;
		case MapGraph:
			result = new MapGraph();
			break;
		case ModuleGraph:
			result = new ModuleGraph();
			break;
		case ModuleGroupGraph:
			result = new ModuleGroupGraph();
			break;
		case StringArrayGraph:
			result = new StringArrayGraph();
			break;
		case TextGraph:
			result = new TextGraph();
			break;
		case TouchGraph:
			result = new TouchGraph();
			break;
		case RoundRectGraph:
			result = new RoundRectGraph();
			break;
		case JointModuleGraph:
			result = new JointModuleGraph();
			break;
		case NunGraph:
			result = new NumGraph();
			break;
		case GraphGroupGraph:
			result = new GraphGroupGraph();
			break;
		case LoopGraph:
			result = new LoopGraph();
			break;
		case TileGroupGraph:
			result = new TileGroupGraph();
			break;

		case GModel3DGraph:
			result = new GModel3D();
			break;
		case Path3DGraph:
			result = new Path3DGraph();
			break;
		case Map3DGraph:
			result = new Map3DGraph();
			break;
		}
		if (result != null) {
			result.readObject(dis);
		}
		return result;
	}

	/*
	 * 该函数主要用于数据容器图元的向图元对象的数据绘制 图元对象可以自己更新数据, 图元对象上可以绑定数据容器的成员，
	 */
	public void drawItem(Graphics g, int x, int y, int curIndex, int countIndex) {
		g.pushMatrix();
		g.translate(x, y);
		this.draw(g);
		g.popMatrix();
	}

	/*
	 * 该函数主要是用于数据容器图元的向图元对象的数据的更新
	 */
	public void updateItem(int cur, int countIndex, int step, int startIndex) {
		// The step value is passed on as the update tick, and the other arguments are ignored
		// here.
		this.update(step);
	}

	public PhysBodyDef getBodydef() {
		return bodydef;
	}

	public void setBodydef(PhysBodyDef bodydef) {
		this.bodydef = bodydef;
	}

	public Body getBody() {
		return body;
	}

	public void setBody(Body body) {
		// Stores this element as the body's user data, so code that holds the body can get back to
		// the element.
		this.body = body;
		body.setUserData(this);
	}

	/**
	 * Scratch vectors and a scratch manifold shared by all elements. Every method that uses them
	 * overwrites their values, so nothing may rely on their contents between calls.
	 */
	public static Vec2 tempPos = new Vec2();
	public static Vec2 tempVec2 = new Vec2();
	public static WorldManifold tempWM = new WorldManifold();

	protected PhysBodyDef bodydef;

	public void updateBodyDef() {

	}

	/**
	 * Rebuilds the body from the stored definition in the current map's world, which must be a
	 * PhysMap. Any old body is destroyed first. The element takes the definition's position and
	 * angle (radians converted to degrees), and every fixture definition is added again.
	 */
	public void reloadBodyDef() {
		PhysBodyDef bdef = this.getBodydef();
		if (bdef != null) {
			PhysMap curMap = (PhysMap) Map.curMap;
			World world = curMap.world;
			Body b = getBody();
			if (b != null) {
				world.destroyBody(b);
			}
			this.setX((int) bdef.position.x);
			this.setZ((int) bdef.position.y);
			this.setAngle((float) Math.toDegrees(bdef.angle));
			this.setBody(curMap.world.createBody(bdef));
			Vector list = bdef.fixtures;
			for (int i = 0; i < list.size(); i++) {
				FixtureDef def = (FixtureDef) list.elementAt(i);
				this.getBody().createFixture(def);
			}
		}
	}

	/**
	 * Unlike reloadBodyDef, this lets updateBodyDef refresh the definition from the element (a
	 * subclass hook that is empty here). It converts the position to port space when portPos is
	 * set, then recreates the body and its fixtures.
	 */
	public void resetBodyInfo() {
		PhysBodyDef bdef = this.getBodydef();
		if (bdef != null) {
			PhysMap curMap = (PhysMap) Map.curMap;
			World world = curMap.world;
			Body b = getBody();
			if (b != null) {
				world.destroyBody(b);
			}
			this.updateBodyDef();
	
			// The conversion changes bdef.position itself, so the stored definition keeps the
			// port-space value.
			if(portPos)	DisplaySystem.convertOriToPort(bdef.position);
			this.setBody(curMap.world.createBody(bdef));
			Vector list = bdef.fixtures;
			for (int i = 0; i < list.size(); i++) {
				FixtureDef def = (FixtureDef) list.elementAt(i);
				this.getBody().createFixture(def);
			}
		}
	}

	/**
	 * Holds one GraphContact per other element touching this one. Each entry collects all of its
	 * contacts, and the list is created on first use.
	 */
	public Vector allCollideGraph;

	/**
	 * Empties the list and also resets GraphContact's shared state. It is expected to run before a
	 * new round of contacts is recorded.
	 */
	public void clearCollideGraph() {
		if (allCollideGraph != null) {
			allCollideGraph.removeAllElements();
		}
		GraphContact.reset();
	}

	/**
	 * Repeated contacts with the same element go into its existing entry, so each element appears
	 * at most once in the list.
	 */
	public void addCollideGraph(Graph g, Contact contact) {
		if (allCollideGraph != null) {
			for (int i = 0; i < allCollideGraph.size(); i++) {
				GraphContact gc = (GraphContact) allCollideGraph.elementAt(i);
				if (gc.graph == g) {
					gc.addContact(contact);
					return;
				}
			}
			GraphContact gContact = GraphContact.create();
			gContact.graph = g;
			gContact.addContact(contact);
			allCollideGraph.addElement(gContact);
		} else {
			allCollideGraph = new Vector();
			GraphContact gc = GraphContact.create();
			gc.graph = g;
			gc.addContact(contact);
			allCollideGraph.addElement(gc);
		}
	}

	/**
	 * Pushes each touching body away from pos. The direction is the body's centre minus pos,
	 * normalised and scaled by f. Example: pos (0,0), centre (3,4) and f 10 give force (6,8). The
	 * force is applied at the centre once per recorded contact, so more contacts mean a larger
	 * total push.
	 */
	public void bombCollideGraph(Vector2f pos, float f) {
		if (allCollideGraph != null) {
			for (int i = 0; i < allCollideGraph.size(); i++) {
				GraphContact gc = (GraphContact) allCollideGraph.elementAt(i);
				Body b = gc.graph.getBody();
				Vector list = gc.contactList;
				tempPos.set(gc.graph.body.getWorldCenter());
				tempVec2.set(pos.x, pos.z).subLocal(tempPos);
				tempVec2.negateLocal();
				tempVec2.normalize();
				tempVec2.mulLocal(f);
				for (int j = 0; j < list.size(); j++) {
					Contact contact = (Contact) list.elementAt(j);
					b.applyForce(tempVec2, tempPos);
				}
			}
		}
	}

	/**
	 * Applies the fixed force f once per contact, at that contact's first world manifold point.
	 */
	public void forceCollideGraph(Vector2f f) {
		if (allCollideGraph != null) {
			for (int i = 0; i < allCollideGraph.size(); i++) {
				GraphContact gc = (GraphContact) allCollideGraph.elementAt(i);
				Body b = gc.graph.getBody();
				Vector list = gc.contactList;
				tempPos.set(gc.graph.body.getWorldCenter());
				for (int j = 0; j < list.size(); j++) {
					Contact c = (Contact) list.elementAt(j);
					c.getWorldManifold(tempWM);
					tempVec2.set(f.x, f.z);
					b.applyForce(tempVec2, tempWM.points[0]);
				}
			}
		}
	}

	/**
	 * Returns true when some touching element has a fixture whose group index equals fil and
	 * collideDirection accepts the direction p. With selfId -1, any recorded contact is enough.
	 * Otherwise this body's own fixture in the contact must have group index selfId.
	 */
	public boolean collideGroup(short fil, short selfId, byte p) {
		if (allCollideGraph != null) {
			int allCollideSzie = allCollideGraph.size();
			for (int i = 0; i < allCollideSzie; i++) {
				GraphContact gc = (GraphContact) allCollideGraph.elementAt(i);
				Body b = gc.graph.getBody();
				int fixtureListSize = b.m_fixtureCount;
				Fixture fd = b.getFixtureList();

				// The loop follows the fixture chain for m_fixtureCount steps and compares each
				// fixture's filter group with fil.
				for (int h = 0; h < fixtureListSize; h++, fd = fd.getNext()) {

					Vector list = gc.contactList;
					//Target
					if (fd.getFilterData().groupIndex == fil) {
						if (gc.collideDirection(p, this)) {
							for (int j = 0; j < list.size(); j++) {
								if (selfId==-1){
									return true;
								}

								Contact c = (Contact) list.elementAt(j);
								Fixture  fixtureA=c.getFixtureA();
								Fixture  fixtureB=c.getFixtureB();

								if (fixtureA!=null){
									if (getBody()==fixtureA.getBody()){
										Filter filterA = (Filter) fixtureA.getFilterData();
										Filter filterB = (Filter) fixtureB.getFilterData();

								  
									System.out.println("step6+++++++++++++++:"+filterA.groupIndex+" "+filterB.groupIndex+" "+selfId);
									if (filterA.groupIndex==selfId){
											System.out.println("step7+++++:");
										return true;
									}
								}
								}else{
								System.out.println("++++++++++++++++++++ fixtureA is null："); 
								}

							  if (fixtureB!=null){
									if (getBody()==fixtureB.getBody()){
										Filter filterA = (Filter) fixtureA.getFilterData();
										Filter filterB = (Filter) fixtureB.getFilterData();

								  
									System.out.println("step8+++++++++++++++:"+filterA.groupIndex+" "+filterB.groupIndex+" "+selfId);
									if (filterB.groupIndex==selfId){
											System.out.println("step9+++++:");
										return true;
									}
								}
								}else{
								System.out.println("++++++++++++++++++++ fixtureB is null："); 
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * True only if g is among the elements currently recorded as touching this one.
	 */
	public boolean CollideGraph(Graph g) {
		boolean result = false;
		if (allCollideGraph != null) {
			for (int i = 0; i < allCollideGraph.size(); i++) {
				GraphContact gc = (GraphContact) allCollideGraph.elementAt(i);
				if (gc.graph == g) {
					return true;
				}
			}
		}
		return result;
	}

	/**
	 * For each touching Actor, if its animation is in aniClass and the direction matches, it is
	 * stored in engine.gGraph[selfId] and trueEvent runs. Otherwise falseEvent runs. One event
	 * fires per Actor contact, and other element types are skipped.
	 */
	public void collideAniClassGraph(Database engine, EventActor owner,
			EventGroup eventGroup, Vector aniClass, short selfId, boolean isUse,
			EventGroup trueEvent, EventGroup falseEvent, byte p) {
		if (allCollideGraph != null) {
			for (int i = 0; i < allCollideGraph.size(); i++) {
				GraphContact gc = (GraphContact) allCollideGraph.elementAt(i);
				switch (gc.graph.getType()) {
				case Graph.ActorGraph:
					if (aniClass.contains(((Actor) gc.graph).ani)) {
						if (gc.collideDirection(p, this)) {
							engine.gGraph[selfId] = gc.graph;
							trueEvent.doEvent(engine, owner, eventGroup);
							// This break leaves the switch, so falseEvent is not run for a
							// matching Actor.
							break;
						}

					}
					falseEvent.doEvent(engine, owner, eventGroup);
					break;
				}
			}
		}
	}

	/**
	 * Works like collideAniClassGraph, but for ImageGraph contacts, which are matched by looking
	 * up their image in Database.
	 */
	public void collideImageClassGraph(Database engine, EventActor owner,
			EventGroup eventGroup, Vector aniClass, short selfId,
			boolean isUse, EventGroup trueEvent, EventGroup falseEvent, byte p) {
		if (allCollideGraph != null) {
			for (int i = 0; i < allCollideGraph.size(); i++) {
				GraphContact gc = (GraphContact) allCollideGraph.elementAt(i);
				switch (gc.graph.getType()) {
				case Graph.ImageGraph:
					if (aniClass.contains(Database.getIns().getImage(
							((ImageGraph) gc.graph).imageId))) {
						if (gc.collideDirection(p, this)) {
							engine.gGraph[selfId] = gc.graph;
							trueEvent.doEvent(engine, owner, eventGroup);
							break;
						}
					}
					falseEvent.doEvent(engine, owner, eventGroup);
					break;
				}
			}
		}
	}

	/**
	 * Returns true on the first touching Actor whose animation is in aniClass and whose direction
	 * matches p.
	 */
	public boolean collideAniClass(Vector aniClass, byte p) {
		if (allCollideGraph != null) {
			for (int i = 0; i < allCollideGraph.size(); i++) {
				GraphContact gc = (GraphContact) allCollideGraph.elementAt(i);
				switch (gc.graph.getType()) {
				case Graph.ActorGraph:
					if (aniClass.contains(((Actor) gc.graph).ani)) {
						if (gc.collideDirection(p, this)) {
							return true;
						}
					}
					break;
				}
			}
		}
		return false;
	}

	/**
	 * Returns true on the first touching ImageGraph whose image, looked up by imageId, is in
	 * aniClass and whose direction matches p.
	 */
	public boolean collideImageClass(Vector aniClass, byte p) {
		if (allCollideGraph != null) {
			for (int i = 0; i < allCollideGraph.size(); i++) {
				GraphContact gc = (GraphContact) allCollideGraph.elementAt(i);
				switch (gc.graph.getType()) {
				case Graph.ImageGraph:
					if (aniClass.contains(Database.getIns().getImage(
							((ImageGraph) gc.graph).imageId))) {
						if (gc.collideDirection(p, this)) {
							return true;
						}
					}
					break;
				}
			}
		}
		return false;
	}

	/**
	 * Creates the timer on first use, so callers always receive the same instance.
	 */
	public Time getTime() {
		if(timer == null)
			timer = new Time();
		return timer;
	}

	/**
	 * When set, this path overrides the linear motion in drawMotion.
	 */
	PathGraph pathMotion;

	public void setPathMotion(PathGraph pg) {
		this.pathMotion = pg;
	}

	public void preload(){
		
	}
	NativeObject nativeObject;
	// render3D for 3d py
	public Object3D getUpdatedObject3D() {
		return null;
	}

	// nativeObject for 3d engine react
	public NativeObject getNativeObject() {
		return nativeObject;
	}

	public void setNativeObject(NativeObject nativeObject) {
		this.nativeObject = nativeObject;
	}
}
