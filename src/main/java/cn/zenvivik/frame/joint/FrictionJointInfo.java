/*
 * Describes a friction joint: two local anchors stored as shorts, plus a maximum force and torque.
 * These are read and written after the base fields and converted to a jbox2d FrictionJointDef.
 */
package cn.zenvivik.frame.joint;

import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.joints.FrictionJointDef;
import org.jbox2d.dynamics.joints.JointDef;

public class FrictionJointInfo extends JointInfo{
	public int localAX, localAY;
	public int localBX, localBY;
	
	public float maxForce = 0;
	public float maxTorque = 0;
	@Override
	public int getType() {
		return FrictionJoint;
	}
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		// Read order mirrors writeObject, and changing one side breaks reading of saved data.
		localAX = dis.readShort();
		localAY = dis.readShort();
		localBX = dis.readShort();
		localBY = dis.readShort();
		
		maxForce = dis.readFloat();
		maxTorque = dis.readFloat();
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeShort(localAX);
		dos.writeShort(localAY);
		dos.writeShort(localBX);
		dos.writeShort(localBY);
		
		dos.writeFloat(maxForce);
		dos.writeFloat(maxTorque);
	}
	@Override
	public JointDef createJointDef(Map m, JointModuleGraph graph) {
		FrictionJointDef def = new FrictionJointDef();
		super.setBasicJointDef(def, graph);
		// Anchors are scaled by each body's graph, with x by its X scale and y by its Z scale.
		def.localAnchorA.set(localAX*g1.getScaleX(), localAY*g1.getScaleZ());
		def.localAnchorB.set(localBX*g2.getScaleX(), localBY*g2.getScaleZ());
		
		// Force and torque pass through unscaled.
		def.maxForce = maxForce;
		def.maxTorque = maxTorque;
		return def;
	}
}
