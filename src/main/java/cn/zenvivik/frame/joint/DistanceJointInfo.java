/*
 * Describes a distance joint. After the shared base fields it stores two local anchors as shorts,
 * then length, frequency and damping as floats, and turns them into a jbox2d DistanceJointDef.
 */
package cn.zenvivik.frame.joint;

import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.joints.DistanceJointDef;
import org.jbox2d.dynamics.joints.JointDef;

public class DistanceJointInfo extends JointInfo {
	public int localAX, localAY;
	public int localBX, localBY;
	public float length;
	public float frequencyHz = 0;
	public float dampingRatio = 0;
	@Override
	public int getType() {
		return DistanceJoint;
	}
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		// Fields must be read in exactly the order writeObject writes them.
		localAX = dis.readShort();
		localAY = dis.readShort();
		localBX = dis.readShort();
		localBY = dis.readShort();
		
		length = dis.readFloat();
		frequencyHz = dis.readFloat();
		dampingRatio = dis.readFloat();
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeShort(localAX);
		dos.writeShort(localAY);
		dos.writeShort(localBX);
		dos.writeShort(localBY);
		
		dos.writeFloat(length);
		dos.writeFloat(frequencyHz);
		dos.writeFloat(dampingRatio);
	}
	@Override
	public JointDef createJointDef(Map map, JointModuleGraph graph) {
		DistanceJointDef def = new DistanceJointDef();
		super.setBasicJointDef(def, graph);
		// setBasicJointDef must run first because it sets g1 and g2. The anchor's y uses the
		// graph's Z scale: for example, localAY 10 at scale 0.5 gives 5.
		def.localAnchorA.set(localAX*g1.getScaleX(), localAY*g1.getScaleZ());
		def.localAnchorB.set(localBX*g2.getScaleX(), localBY*g2.getScaleZ());
		// Length uses the joint graph's own X scale, not either body's.
		def.length = length*graph.getScaleX();
		def.frequencyHz = frequencyHz;
		def.dampingRatio = dampingRatio;
		return def;
	}
}
