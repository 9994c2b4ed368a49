/*
 * Emits particles along the segment from cposition to otherPoint, which default to -50 and 50 on
 * x. compile rebuilds pathList as two keyframes and compiles them. generate is inherited, so the
 * motion modes of BasePathSpace decide where on the segment a particle lands.
 */
package cn.zenvivik.ps.space;

import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.GeneratorBehaviour;
import cn.zenvivik.ps.values.GenericValue;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**线生成器**/
public class LineGenerator extends BasePathSpace
{
	//=======================动态变量=======================
	public Vector3f otherPoint=new Vector3f();

	//=======================Overide模式=======================

	//=================实现GeneratorSpace接口===============
	public LineGenerator()
	{
		cposition.set(-50.0f,0.0f,0.0f);
		otherPoint.set(50.0f,0.0f,0.0f);
	}
	
	@Override
	public void compile(GeneratorBehaviour generatorBehaviour)
	{
		// Cleared first so repeated compiles do not pile up keyframes.
		pathList.values.removeAllElements();
		GenericValue gv=new GenericValue();
		gv.time=0.0f;
		// The keyframes hold the cposition and otherPoint objects themselves, not copies.
		gv.value=cposition;
		pathList.values.add(gv);
		
		gv=new GenericValue();
		// The end keyframe sits at lifeTime times timeScale; for example 2 and 1.5 give 3.
		gv.time=generatorBehaviour.lifeTime*timeScale;
		gv.value=otherPoint;
		pathList.values.add(gv);
		
		pathList.compileArray();
	}
	
	@Override
	public void setResolution(int resolution)
	{
	}
	
	@Override
	public byte getType()
	{
		return Line;
	}
	
	/**载入参数**/
	@Override
	public void readObject(Reader dis)
	{
		super.readObject(dis);
		otherPoint.x=dis.readFloat();
		otherPoint.y=dis.readFloat();
		otherPoint.z=dis.readFloat();
	}
	/**存储参数**/
	@Override
	public void writeObject(Writer dos)
	{
		super.writeObject(dos);
		dos.writeFloat(otherPoint.x);
		dos.writeFloat(otherPoint.y);
		dos.writeFloat(otherPoint.z);
	}
}
