/*
 * Describes a prismatic joint: local anchors, a slide axis, a translation limit and a motor, all
 * serialized after the base fields. createJointDef scales anchors and limits by graph scale and
 * normalizes the axis. It also takes the current angle between the two graphs as the reference
 * angle.
 */
package cn.zenvivik.frame.joint;

import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.joints.JointDef;
import org.jbox2d.dynamics.joints.PrismaticJointDef;

public class PrismaticJointInfo extends JointInfo{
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
		return PrismaticJoint;
	}
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		// Read order mirrors writeObject, and a mismatch shifts every later value.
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
		PrismaticJointDef def = new PrismaticJointDef();
		super.setBasicJointDef(def, graph);
		// g1 and g2 are only valid after setBasicJointDef. Anchor x uses the X scale and anchor y
		// the Z scale of that body's graph.
		def.localAnchorA.set(localAX*g1.getScaleX(), localAY*g1.getScaleZ());
		def.localAnchorB.set(localBX*g2.getScaleX(), localBY*g2.getScaleZ());
		def.localAxis1.set(axisX, axisY);
		// Normalizing turns the stored integer axis into a unit vector; for example, (3, 4)
		// becomes (0.6, 0.8).
		def.localAxis1.normalize();
		// The current angle difference becomes the zero pose. Graph angles are degrees: for
		// example, g1 at 30 and g2 at 90 give pi/3 radians.
		def.referenceAngle = FastMath.toRadians(g2.getAngle()-g1.getAngle());

		def.enableLimit = enableLimit;
		// Limits use the joint graph's X scale; for example, an upper limit of 50 at scale 0.2
		// gives 10.
		def.lowerTranslation = lowerTranslation*graph.getScaleX();
		def.upperTranslation = upperTranslation*graph.getScaleX();

		def.enableMotor = enableMotor;
		// Motor force and speed are not scaled.
		def.maxMotorForce = maxMotorForce;
		def.motorSpeed = motorSpeed;
		return def;
	}
}
