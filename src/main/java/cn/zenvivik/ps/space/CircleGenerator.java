/*
 * Emits particles on or inside an ellipse with radii rx and ry, rotated by rotate and centred on
 * cposition. compile fills pathList with points around the ellipse for Border, Inside and Swing.
 * Content samples a point directly in generate, and every other mode falls through to the base
 * class. For Inside and Swing, both the point count and lastTime follow lifeTime times timeScale.
 */
package cn.zenvivik.ps.space;

import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.GeneratorBehaviour;
import cn.zenvivik.ps.Particle;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**圆生成器**/
public class CircleGenerator extends BasePathSpace
{
	//=======================动态变量=======================
	public float rx=50.0f,ry=50.0f;
	public float rotate=0.0f;//旋转角度
	
	//=================实现GeneratorSpace接口===============
	@Override
	public byte getType()
	{
		return Circle;
	}

	/**生成粒子**/
	@Override
	public void generate(Particle part,SpaceInfo si)
	{
		switch(motionType)
		{
		case Content:
			//x=r*sinα,y=r*cosα
			float xr=1/rx;
			// Picks an integer x in roughly [-rx, rx). acos then sin gives the column's
			// half-height ry*sqrt(1-(x/rx)^2): for example rx=ry=50 and x=30 give y=40, so k falls
			// in [-40, 40).
			int i=(int)((int)generator.getFloat(rx*2)-rx);
			float fValue=FastMath.acos(i*xr);
			float y=Math.abs(ry*FastMath.sin(fValue));
			int k=(int)((int)generator.getFloat(y*2)-y);
			Vector2f tmp=rotateVector(i, k,rotate);
			part.position.set(tmp.x+cposition.x,tmp.z+cposition.y,0.0f);
			setDirection(part);
			break;
			default:
				super.generate(part, si);
		}
	}
	
	//=======================辅助方法=======================
	
	@Override
	public void compile(GeneratorBehaviour gb)
	{
		center.set(cposition);//中心
		switch(motionType)
		{
		case Border:
		{
			Vector2f tmp;
			// The point count grows with the larger radius: rx 50 and ry 30 give 102 points spaced
			// 2π/102 apart.
			int max=(int)(rx>ry?rx:ry)+1;
			int count=max*2;
			pathList.array=new Object[count];
			float ratio=(float)(Math.PI*2)/count;
			for(int i=0;i<count;i++)
			{
				float v=i*ratio;
				tmp=rotateVector(FastMath.cos(v)*rx, FastMath.sin(v)*ry,rotate);
				pathList.array[i]=new Vector3f(tmp.x+cposition.x,tmp.z+cposition.y,0);
			}
		}
		break;
		case Inside:
		case Swing:
		{
			Vector2f tmp;
			
			int count=(int)(gb.lifeTime*timeScale*pathList.getResolution());
			// One extra slot holds angle 2π, repeating the first point so the timed path closes.
			pathList.array=new Object[count+1];
			float ratio=(float)(Math.PI*2)/count;
			for(int i=0;i<=count;i++)
			{
				float v=i*ratio;
				tmp=rotateVector(FastMath.cos(v)*rx, FastMath.sin(v)*ry,rotate);
				pathList.array[i]=new Vector3f(tmp.x+cposition.x,tmp.z+cposition.y,0);
			}
			pathList.lastTime=gb.lifeTime*timeScale;
		}
		break;
		}
	}
	
	@Override
	public void setResolution(int resolution)
	{
	}
	
	/**载入参数**/
	@Override
	public void readObject(Reader dis)
	{
		super.readObject(dis);
		rx=dis.readFloat();
		ry=dis.readFloat();
		rotate=dis.readFloat();
	}
	/**存储参数**/
	@Override
	public void writeObject(Writer dos)
	{
		super.writeObject(dos);
		dos.writeFloat(rx);
		dos.writeFloat(ry);
		dos.writeFloat(rotate);
	}
}
