/*
 * Holds the settings of a revolute joint, stores them in a binary stream after the base joint
 * data, and turns them into a JBox2D RevoluteJointDef. readObject and writeObject must list the
 * fields in the same order, including torque before speed. createJointDef scales the integer
 * anchors by the X and Z scales of g1 and g2.
 */
package cn.zenvivik.frame.joint;

import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.joints.JointDef;
import org.jbox2d.dynamics.joints.RevoluteJointDef;

public class RevoluteJointInfo extends JointInfo {
	/**
	 * Anchors are written as 16-bit shorts, so a save and load keeps only values from -32768 to
	 * 32767.
	 */
	public int localAX, localAY;
	public int localBX, localBY;
	public boolean enableLimit=false;
	public float lowerAngle=0,upperAngle=0;
	public boolean enableMotor=false;
	public float motorSpeed=0,maxMotorTorque=0;
	@Override
	public int getType() {
		// Fixed kind code; WeldJointInfo returns 8, so the two kinds report different values.
		return 1;
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		// Base joint data comes first, matching the order in writeObject.
		super.readObject(dis);
		localAX = dis.readShort();
		localAY = dis.readShort();
		localBX = dis.readShort();
		localBY = dis.readShort();
		
		enableLimit = dis.readBoolean();
		lowerAngle = dis.readFloat();
		upperAngle = dis.readFloat();
		enableMotor = dis.readBoolean();
		maxMotorTorque = dis.readFloat();
		motorSpeed = dis.readFloat();
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeShort(localAX);
		dos.writeShort(localAY);
		dos.writeShort(localBX);
		dos.writeShort(localBY);
		
		dos.writeBoolean(enableLimit);
		dos.writeFloat(lowerAngle);
		dos.writeFloat(upperAngle);
		dos.writeBoolean(enableMotor);
		dos.writeFloat(maxMotorTorque);
		dos.writeFloat(motorSpeed);
	}


	@Override
	public JointDef createJointDef(Map map, JointModuleGraph jointModuleGraph) {
		RevoluteJointDef rev = new RevoluteJointDef();
		super.setBasicJointDef(rev, jointModuleGraph);
		// Anchor values are integer units times the scale: localAX 10 with a scale of 0.5 gives 5.
		rev.localAnchorA.set(localAX*g1.getScaleX(), localAY*g1.getScaleZ());
		rev.localAnchorB.set(localBX*g2.getScaleX(), localBY*g2.getScaleZ());
		// JBox2D measures the joint angle from this value, so the pose at creation counts as zero.
		// Graph angles are degrees: for example, 90 minus 30 gives 60, pi/3 radians, and the
		// limits are relative to that.
		rev.referenceAngle=FastMath.toRadians(g2.getAngle()-g1.getAngle());
		// The limit angles pass through as stored, without the degree conversion applied to
		// referenceAngle.
		rev.enableLimit=enableLimit;
		rev.lowerAngle=lowerAngle;
		rev.upperAngle=upperAngle;
		rev.enableMotor=enableMotor;
		rev.maxMotorTorque=maxMotorTorque;
		rev.motorSpeed=motorSpeed;
		return rev;
	}


}
