/*
 * Emits every particle at cposition with a zero direction; it has no compile or resolution work.
 */
package cn.zenvivik.ps.space;

import cn.zenvivik.ps.GeneratorBehaviour;
import cn.zenvivik.ps.Particle;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**点生成器**/
public class PointGenerator extends GeneratorSpace
{

	//=================实现GeneratorSpace接口===============
	@Override
	public byte getType()
	{
		return Point;
	}
	//=============空间体系结构设计=============
	@Override
	public void generate(Particle part, SpaceInfo si)
	{
		// Both vectors are overwritten on each call, so nothing the particle held before in these
		// two fields remains.
		part.direction.set(0, 0, 0);
		part.position.set(cposition);
	}

	@Override
	public void setResolution(int resolution)
	{
	}

	@Override
	public void compile(GeneratorBehaviour generatorBehaviour)
	{
	}
	
	public void reset()
	{
	}
	
	/**载入参数**/
	@Override
	public void readObject(Reader dis)
	{
		// Adds no fields, so its stored form is just the base's rateScale and three position
		// floats.
		super.readObject(dis);
	}
	/**存储参数**/
	@Override
	public void writeObject(Writer dos)
	{
		super.writeObject(dos);
	}
}
