/*
 * A GraphContainer that also holds joint definitions and a two-dimensional short table of bind
 * info, each written and read after the container's own data. Joints are loaded with a reference
 * to this module.
 */
package cn.zenvivik.frame.database;

import cn.zenvivik.frame.GraphContainer;
import cn.zenvivik.frame.joint.JointInfo;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class JointModule extends GraphContainer
{
	public JointInfo[] jointDefs;
	public short[][] bindInfo;

	public JointModule()
	{

	}

	public void draw(Graphics g)
	{
		// Shifts by the negative x and z position before drawing in local coordinates; this method
		// does not undo the shift.
		g.translate(-getX(), -getZ());

		super.drawLocal(g);
	}

	public void writeObject(Writer dos) throws IOException
	{
		super.writeObject(dos);

		// write joint
		int length = jointDefs.length;
		// The joint count is written as a short, then each joint and then bindInfo; readObject
		// reads them back in the same order.
		dos.writeShort((short) length);
		for (int i = 0; i < length; i++)
		{
			jointDefs[i].writeObject(dos);
		}

		dos.writeShortArray_D(bindInfo);
	}

	public void readObject(Reader dis) throws IOException
	{
		super.readObject(dis);

		// read joint
		int length = dis.readShort();
		jointDefs = new JointInfo[length];
		for (int i = 0; i < length; i++)
		{
			jointDefs[i] = JointInfo.load(dis, this);
		}

		bindInfo = dis.readShortArray_D();
	}
}
