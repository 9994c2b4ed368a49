/*
 * Describes a gear joint that couples existing revolute or prismatic joints of the same module
 * through a ratio. Only the ratio is serialized beyond the base fields.
 */
package cn.zenvivik.frame.joint;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.database.JointModule;
import cn.zenvivik.frame.database.Map;
import cn.zenvivik.frame.graph.extend.JointModuleGraph;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

import org.jbox2d.dynamics.joints.GearJointDef;
import org.jbox2d.dynamics.joints.JointDef;

public class GearJointInfo extends JointInfo {
	public float ratio = 1;

	@Override
	public int getType() {
		return GearJoint;
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		super.readObject(dis);
		ratio = dis.readFloat();
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		dos.writeFloat(ratio);
	}

	@Override
	public JointDef createJointDef(Map m, JointModuleGraph graph) {
		GearJointDef def = new GearJointDef();
		super.setBasicJointDef(def, graph);
		JointModule module = Database.getIns().jointModules[graph.moduleId];
		JointInfo[] all = module.jointDefs;
		// Entry i of the module's jointDefs pairs with graph.joints[i]. Those entries get g1 and
		// g2 only when their own createJointDef runs, so they must be built before this one.
		for (int i = 0; i < all.length; i++) {
			JointInfo one = all[i];
			if (one == null)
				continue;
			if(one.getType() != PrismaticJoint && one.getType() != RevoluteJoint)
				continue;
			// A joint touching body A becomes joint1. Otherwise, one touching body B becomes
			// joint2.
			if(one.g1 == g1 || one.g2 == g1)
				def.joint1 = graph.joints[i];
			else if(one.g1 == g2 || one.g2 == g2)
				def.joint2 = graph.joints[i];
		}
		def.ratio = ratio;
		return def;
	}
}
