/*
 * Holds the list of generator spaces, starting with one PointGenerator, and forwards compile and
 * setResolution to each in list order. The stored form is a short count, then for each entry one
 * type byte followed by that space's own fields.
 */
package cn.zenvivik.ps.space;

import cn.zenvivik.ps.GeneratorBehaviour;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.util.Vector;

/**
 * 生成器空间管理类
 */
public class GeneratorSpaceManage 
{
	//=============空间内部对象=============
	public Vector allSpace=new Vector();//空间数组

	//=================Constructor=================
	public GeneratorSpaceManage()
	{
		allSpace.add(new PointGenerator());//添加默认空间(点)
	}

	//=============空间体系结构设计=============
	/**编译**/
	public void compile(GeneratorBehaviour generatorBehaviour)
	{
		for(int k=0;k<allSpace.size();k++)
		{
			GeneratorSpace space=(GeneratorSpace)allSpace.get(k);
			space.compile(generatorBehaviour);
		}
	}
	/**设置更新频率**/
	public void setResolution(int resolution)
	{
		for(int k=0;k<allSpace.size();k++)
		{
			GeneratorSpace space=(GeneratorSpace)allSpace.get(k);
			space.setResolution(resolution);
		}
	}

	/**载入参数**/
	public void readObject(Reader dis)
	{
		// Clearing drops the default point, so a stored count of zero leaves the list empty.
		allSpace.clear();
		int count=dis.readShort();
		for(int k=0;k<count;k++)
		{
			GeneratorSpace space=GeneratorSpace.load(dis);
			allSpace.add(space);
		}
	}
	/**存储参数**/
	public void writeObject(Writer dos)
	{
		dos.writeShort(allSpace.size());
		for(int k=0;k<allSpace.size();k++)
		{
			GeneratorSpace space=(GeneratorSpace)allSpace.get(k);
			// Written before the fields because GeneratorSpace.load reads it to choose the
			// subclass.
			dos.writeByte(space.getType());
			space.writeObject(dos);
		}
	}
}
