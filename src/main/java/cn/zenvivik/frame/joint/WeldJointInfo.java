/*
 * Holds the anchor points of a weld joint, stores them after the base joint data, and builds a
 * JBox2D WeldJointDef from them. readObject and writeObject handle the four anchors as shorts in
 * the same order.
 */
package cn.zenvivik.frame.joint;

import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.joints.JointDef;
import org.jbox2d.dynamics.joints.WeldJointDef;

public class WeldJointInfo extends JointInfo {
	/**
	 * Written as shorts, so a save and load keeps only values from -32768 to 32767.
	 */
	public int localAX, localAY;
	public int localBX, localBY;

	@Override
	public int getType() {
		// Fixed kind code, distinct from the revolute joint's 1.
		return 8;
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		localAX = dis.readShort();
		localAY = dis.readShort();
		localBX = dis.readShort();
		localBY = dis.readShort();
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeShort(localAX);
		dos.writeShort(localAY);
		dos.writeShort(localBX);
		dos.writeShort(localBY);
	}
	
	@Override
	public JointDef createJointDef(Map map, JointModuleGraph jointModuleGraph) {
		WeldJointDef w = new WeldJointDef();
		super.setBasicJointDef(w, jointModuleGraph);
		// As in the revolute joint, anchors are scaled by each side's X and Z scale: localBY 4
		// with a Z scale of 2 gives 8.
		w.localAnchorA.set(localAX*g1.getScaleX(), localAY*g1.getScaleZ());
		w.localAnchorB.set(localBX*g2.getScaleX(), localBY*g2.getScaleZ());
		// The relative angle at creation (graph angles are degrees) is the angle the weld holds.
		w.referenceAngle=FastMath.toRadians(g2.getAngle()-g1.getAngle());
		return w;
	}
}
