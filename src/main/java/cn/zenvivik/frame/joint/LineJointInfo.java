/*
 * Describes a line joint: local anchors, an axis, a translation limit and a motor. These are
 * serialized after the base fields and turned into a jbox2d LineJointDef. The layout matches the
 * prismatic description, but this one sets no reference angle and does not normalize the axis.
 */
package cn.zenvivik.frame.joint;

import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.joints.JointDef;
import org.jbox2d.dynamics.joints.LineJointDef;

public class LineJointInfo extends JointInfo{
	public int localAX, localAY;
	public int localBX, localBY;
	public int axisX, axisY;

	public boolean enableLimit = false;
	public float lowerTranslation = 0;
	public float upperTranslation = 0;

	public boolean enableMotor = false;
	public float maxMotorForce = 0;
	public float motorSpeed = 0;
	@Override
	public int getType() {
		return LineJoint;
	}
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		// The read order, including the two booleans ahead of their float pairs, must match
		// writeObject.
		localAX = dis.readShort();
		localAY = dis.readShort();
		localBX = dis.readShort();
		localBY = dis.readShort();
		
		axisX = dis.readShort();
		axisY = dis.readShort();

		enableLimit = dis.readBoolean();
		lowerTranslation = dis.readFloat();
		upperTranslation = dis.readFloat();

		enableMotor = dis.readBoolean();
		maxMotorForce = dis.readFloat();
		motorSpeed = dis.readFloat();
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeShort(localAX);
		dos.writeShort(localAY);
		dos.writeShort(localBX);
		dos.writeShort(localBY);
		
		dos.writeShort(axisX);
		dos.writeShort(axisY);

		dos.writeBoolean(enableLimit);
		dos.writeFloat(lowerTranslation);
		dos.writeFloat(upperTranslation);

		dos.writeBoolean(enableMotor);
		dos.writeFloat(maxMotorForce);
		dos.writeFloat(motorSpeed);
	}
	@Override
	public JointDef createJointDef(Map m, JointModuleGraph graph) {
		LineJointDef def = new LineJointDef();
		super.setBasicJointDef(def, graph);
		def.localAnchorA.set(localAX*g1.getScaleX(), localAY*g1.getScaleZ());
		def.localAnchorB.set(localBX*g2.getScaleX(), localBY*g2.getScaleZ());
		// The axis goes in as the stored integer components, with no scaling.
		def.localAxisA.set(axisX, axisY);

		def.enableLimit = enableLimit;
		// Limits scale by the joint graph's X scale, so -20 at scale 0.1 becomes -2.
		def.lowerTranslation = lowerTranslation*graph.getScaleX();
		def.upperTranslation = upperTranslation*graph.getScaleX();

		def.enableMotor = enableMotor;
		// Motor force and speed are passed unscaled.
		def.maxMotorForce = maxMotorForce;
		def.motorSpeed = motorSpeed;
		return def;
	}
}
