/*
 * Emits particles along a stored polyline, read and written as a short count followed by x, y and
 * z floats for each point. compile sets lastTime to lifeTime times timeScale. That replaces the
 * value readObject derived from the point count and the resolution.
 */
package cn.zenvivik.ps.space;

import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.GeneratorBehaviour;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**路径生成器**/
public class PathGenerator extends BasePathSpace
{
	//=======================Overide模式=======================
	//=================实现GeneratorSpace接口===============
	@Override
	public void setResolution(int resolution)
	{
	}

	@Override
	public void compile(GeneratorBehaviour gb)
	{
		pathList.lastTime=gb.lifeTime*timeScale;
	}

	@Override
	public byte getType()
	{
		return Path;
	}

	/**载入参数**/
	@Override
	public void readObject(Reader dis)
	{
		super.readObject(dis);
		int len=dis.readShort();
		pathList.array=new Object[len];
		for(int i=0;i<len;i++)
		{
			pathList.array[i]=new Vector3f(dis.readFloat(),dis.readFloat(),dis.readFloat());
		}
		pathList.lastTime=len/pathList.getResolution();
	}
	/**存储参数**/
	@Override
	public void writeObject(Writer dos)
	{
		super.writeObject(dos);
		// Written as a short, matching the readShort in readObject.
		dos.writeShort(pathList.array.length);//len
		for(int i=0;i<pathList.array.length;i++)
		{
			dos.writeFloat(((Vector3f)pathList.array[i]).x);
			dos.writeFloat(((Vector3f)pathList.array[i]).y);
			dos.writeFloat(((Vector3f)pathList.array[i]).z);
		}
	}
}
