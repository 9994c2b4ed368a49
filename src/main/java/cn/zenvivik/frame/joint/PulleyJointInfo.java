/*
 * Describes a pulley joint: local anchors, ground anchors given in each body's local frame, stored
 * rope lengths and a ratio. createJointDef converts each ground anchor to world space through its
 * body's transform. It then derives the rope lengths and their maxima from the bodies' current
 * positions.
 */
package cn.zenvivik.frame.joint;

import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;
import cn.zenvivik.util.buffer.TmpManage;

import java.io.IOException;

import org.jbox2d.dynamics.joints.JointDef;
import org.jbox2d.dynamics.joints.PulleyJointDef;

public class PulleyJointInfo extends JointInfo {
	public int localAX, localAY;
	public int localBX, localBY;
	public int groundAX, groundAY;
	public int groundBX, groundBY;
	public int lengthA;
	public int lengthB;
	public float ratio = 1;

	@Override
	public int getType() {
		return PulleyJoint;
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		// Read order mirrors writeObject, including lengthA and lengthB read as shorts before the
		// float ratio.
		localAX = dis.readShort();
		localAY = dis.readShort();
		localBX = dis.readShort();
		localBY = dis.readShort();
		
		groundAX = dis.readShort();
		groundAY = dis.readShort();
		groundBX = dis.readShort();
		groundBY = dis.readShort();
		lengthA = dis.readShort();
		lengthB = dis.readShort();
		ratio = dis.readFloat();
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeShort(localAX);
		dos.writeShort(localAY);
		dos.writeShort(localBX);
		dos.writeShort(localBY);
		
		dos.writeShort(groundAX);
		dos.writeShort(groundAY);
		dos.writeShort(groundBX);
		dos.writeShort(groundBY);
		dos.writeShort(lengthA);
		dos.writeShort(lengthB);
		dos.writeFloat(ratio);
	}

	@Override
	public JointDef createJointDef(Map m, JointModuleGraph g) {
		PulleyJointDef def = new PulleyJointDef();
		super.setBasicJointDef(def, g);
		def.localAnchorA.set(localAX*g1.getScaleX(), localAY*g1.getScaleZ());
		def.localAnchorB.set(localBX*g2.getScaleX(), localBY*g2.getScaleZ());

		Transform2D trans = TmpManage.getTransform2D();
		// One temporary transform serves both bodies, so ground point A is computed before the
		// transform is refilled for g2.
		g1.upadateTransform(trans);
		Vector2f realGroundA = Transform2D.mul(trans, new Vector2f(groundAX, groundAY));
		
		g2.upadateTransform(trans);
		Vector2f realGroundB = Transform2D.mul(trans, new Vector2f(groundBX, groundBY));
		
		// Vector2f holds its second coordinate in z, which becomes the jbox2d y.
		def.groundAnchorA.set(realGroundA.x, realGroundA.z);
		def.groundAnchorB.set(realGroundB.x, realGroundB.z);
		def.ratio = ratio;
		// Rope length is the distance from the world ground anchor to the graph's position.
		def.lengthA = realGroundA.dst(g1.getX(), g1.getZ());
		def.lengthB = realGroundB.dst(g2.getX(), g2.getZ());
		// As jbox2d's PulleyJointDef.initialize: each rope may grow until the other is at the
		// minimum length 2.
		def.maxLengthA = def.lengthA + ratio * (def.lengthB - 2);
		// For example, lengthA 10, lengthB 6 and ratio 2 give maxLengthA 10 + 2*4 = 18 and
		// maxLengthB 8/2 + 6 = 10.
		def.maxLengthB = (def.lengthA - 2) / ratio + def.lengthB;
		return def;
	}
}
