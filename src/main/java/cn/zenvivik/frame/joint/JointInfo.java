/*
 * Base for saved joint descriptions linking two graphs of a joint module. Subclasses call super
 * first when reading and writing, so the stream holds a type byte, then collideConnected and the
 * two graph indices as shorts, then the subclass fields. load reads the type byte to pick the
 * subclass. Each createJointDef calls setBasicJointDef, which resolves the indices to graphs and
 * bodies.
 */
package cn.zenvivik.frame.joint;

import cn.zenvivik.frame.Graph;
import cn.zenvivik.frame.database.JointModule;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.joints.JointDef;

public abstract class JointInfo {
	/**
	 * These codes are the type byte that writeObject writes and load switches on.
	 */
	public static final int RevoluteJoint = 1;
	public static final int PrismaticJoint = 2;
	public static final int DistanceJoint = 3;
	public static final int PulleyJoint = 4;
	public static final int MouseJoint = 5;
	public static final int GearJoint = 6;
	public static final int LineJoint = 7;
	public static final int WeldJoint = 8;
	public static final int FrictionJoint = 9;
	public int type = 0;
	public boolean collideConnected = false;

	public int graph1;
	public int graph2;

	/**
	 * Set by setBasicJointDef, so null until a joint def has been built from this info.
	 */
	public Graph g1;
	public Graph g2;

	public static JointInfo load(Reader dis, JointModule module) throws IOException {
		JointInfo info = null;
		byte type = dis.readByte();
		switch (type) {
		case RevoluteJoint:
			info = new RevoluteJointInfo();
			break;
		case PrismaticJoint:
			info = new PrismaticJointInfo();
			break;
		case DistanceJoint:
			info = new DistanceJointInfo();
			break;
		case PulleyJoint:
			info = new PulleyJointInfo();
			break;
		case MouseJoint:
			info = new MouseJointInfo();
			break;
		case GearJoint:
			info = new GearJointInfo();
			break;
		case LineJoint:
			info = new LineJointInfo();
			break;
		case WeldJoint:
			info = new WeldJointInfo();
			break;
		case FrictionJoint:
			info = new FrictionJointInfo();
			break;
		}
		info.readObject(dis);
		return info;
	}

	public void readObject(Reader dis) throws IOException {
		collideConnected = dis.readBoolean();
		graph1 = dis.readShort();
		graph2 = dis.readShort();
	}
	public void writeObject(Writer dos) throws IOException {
		dos.writeByte(getType());
		dos.writeBoolean(collideConnected);
		dos.writeShort(graph1);
		dos.writeShort(graph2);
	}
	public void setBasicJointDef(JointDef def, JointModuleGraph graph) {
		def.collideConnected = collideConnected;
		// graph1 and graph2 index the joint graph's commonGraphs array.
		g1 = graph.commonGraphs[graph1];
		g2 = graph.commonGraphs[graph2];
		def.bodyA = g1.getBody();
		def.bodyA.getInertia();
		def.bodyA.getMass();
		def.bodyB = g2.getBody();
	}
	public abstract JointDef createJointDef(Map m, JointModuleGraph graph);

	public abstract int getType();
}
