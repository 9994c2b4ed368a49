/*
 * Abstract base for emitter shapes: each subclass reports a type code, places a particle in
 * generate and prepares its data in compile. All share a position, a rate scale and their own
 * RandomGenerator cursor. load reads a type byte, builds the matching subclass and then lets it
 * read its own fields, which begin with the four floats read here.
 */
package cn.zenvivik.ps.space;

import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.GeneratorBehaviour;
import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.random.RandomGenerator;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**
 * 生成器空间抽象类
 */
public abstract class GeneratorSpace 
{
	/**
	 * These codes are the type bytes read by load, so changing them changes how stored data is
	 * read.
	 */
	public final static int Point		=0;
	public final static int Line		=1;
	public final static int Rect		=2;
	public final static int Circle	=3;
	public final static int Path		=4;
	
	//==================粒子系统空间区域类型====================

	//=============1-生成器相关属性=============
	public Vector3f cposition=new Vector3f();//坐标位置
	
	protected RandomGenerator generator=new RandomGenerator();//随机数生成
	public float rateScale=1.0f;
	
	//=================Overide模式=================
	/**返回生成器类型**/
	public abstract byte getType();
	//=============空间体系结构设计=============
	/**生成粒子**/
	public abstract void generate(Particle part,SpaceInfo si);
	/**编译**/
	public abstract void compile(GeneratorBehaviour gb);
	/**设置更新频率**/
	public abstract void setResolution(int resolution);
	
	//=============文件IO=============
	/**载入参数**/
	
	public void readObject(Reader dis)
	{
		rateScale=dis.readFloat();
		cposition.x=dis.readFloat();
		cposition.y=dis.readFloat();
		cposition.z=dis.readFloat();
	}
	/**存储参数**/
	public void writeObject(Writer dos)
	{
		dos.writeFloat(rateScale);
		dos.writeFloat(cposition.x);
		dos.writeFloat(cposition.y);
		dos.writeFloat(cposition.z);
	}
	
	//=============工厂方法=============
	public static GeneratorSpace load(Reader dis)
	{
		// A byte outside 0 to 4 leaves space null, so readObject below throws
		// NullPointerException.
		byte type=dis.readByte();
		GeneratorSpace space=null;
		
		switch(type)
		{
		case Point:
			space=new PointGenerator();
			break;
		case Line:
			space=new LineGenerator();
			break;
		case Rect:
			space=new RectGenerator();
			break;
		case Circle:
			space=new CircleGenerator();
			break;
		case Path:
			space=new PathGenerator();
			break;
		}
		space.readObject(dis);
		return space;
	}
}
