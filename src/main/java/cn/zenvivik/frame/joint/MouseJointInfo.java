/*
 * Describes a mouse joint by its maximum force, frequency and damping. These are stored as floats
 * after the base fields and copied unchanged into a jbox2d MouseJointDef.
 */
package cn.zenvivik.frame.joint;

import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.joints.JointDef;
import org.jbox2d.dynamics.joints.MouseJointDef;

public class MouseJointInfo extends JointInfo{
	public float maxForce = 0;
	public float frequencyHz = 0;
	public float dampingRatio = 0;
	@Override
	public int getType() {
		return MouseJoint;
	}
	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		maxForce = dis.readFloat();
		frequencyHz = dis.readFloat();
		dampingRatio = dis.readFloat();
	}
	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeFloat(maxForce);
		dos.writeFloat(frequencyHz);
		dos.writeFloat(dampingRatio);
	}
	@Override
	public JointDef createJointDef(Map m, JointModuleGraph graph) {
		MouseJointDef def = new MouseJointDef();
		// Bodies come from graph1 and graph2 via setBasicJointDef, and no anchor or target point
		// is set here.
		super.setBasicJointDef(def, graph);
		def.maxForce = maxForce;
		def.frequencyHz = frequencyHz;
		def.dampingRatio = dampingRatio;
		return def;
	}
}
