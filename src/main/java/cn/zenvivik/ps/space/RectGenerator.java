/*
 * Emits particles on or inside a cwidth by chight rectangle whose unrotated corner is cposition,
 * turned by rotate about its own centre. Content samples a point directly in generate. Border,
 * Inside and Swing get five corner keyframes from compile, timed by distance along the perimeter
 * and ending back at the start, and then use the base class to pick points. center is set to the
 * rectangle's centre so setDirection aims toward or away from it.
 */
package cn.zenvivik.ps.space;

import cn.zenvivik.math.Vector2f;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.GeneratorBehaviour;
import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.values.GenericValue;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**矩形生成器**/
public class RectGenerator extends BasePathSpace
{
	//=======================动态变量=======================
	public float cwidth=100.0f,chight=100.0f;
	public float rotate=0.0f;//旋转角度
	
	//=======================Overide模式=======================

	//=================实现GeneratorSpace接口===============
	@Override
	public byte getType()
	{
		return Rect;
	}

	//=============空间体系结构设计=============
	@Override
	public void generate(Particle part, SpaceInfo si)
	{
		switch(motionType)
		{
		case Content:
			float cwidth_half=cwidth/2.0f;
			float chight_half=chight/2.0f;
			// Offsets are truncated to integers in about [-w/2, w/2) and [-h/2, h/2). Rotating
			// them and then adding cposition plus the half sizes rotates the sample about the
			// centre.
			int i=(int)((int)generator.getFloat(cwidth)-cwidth_half);
			int k=(int)((int)generator.getFloat(chight)-chight_half);
			Vector2f tmp=rotateVector(i,k,rotate);
			part.position.set(cposition.x+cwidth_half+tmp.x,cposition.y+chight_half+tmp.z,0);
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
		// Cleared in every mode, so Content leaves no keyframes behind.
		pathList.values.removeAllElements();
		float cwidth_half=cwidth/2.0f;
		float chight_half=chight/2.0f;
		Vector2f tmp;
		switch(motionType)
		{
		case Border:
		case Inside:
		case Swing:
			//依次连接四个角,终点回到起点
			GenericValue gv=new GenericValue();
			gv.time=0.0f;
			tmp=rotateVector(-cwidth_half, -chight_half, rotate);
			gv.value=new Vector3f(cposition.x+cwidth_half+tmp.x,cposition.y+chight_half+tmp.z,0);
			pathList.values.add(gv);
			
			gv=new GenericValue();
			// Each corner's time is its distance along the perimeter divided by 2(w+h), times the
			// full time. With w 100, h 50 and lifeTime*timeScale 6, the corners fall at 0, 1, 3, 4
			// and 6.
			gv.time=gb.lifeTime*timeScale*chight/((chight+cwidth)*2);
			tmp=rotateVector(-cwidth_half, chight_half, rotate);
			gv.value=new Vector3f(cposition.x+cwidth_half+tmp.x,cposition.y+chight_half+tmp.z,0);
			pathList.values.add(gv);
			
			gv=new GenericValue();
			gv.time=gb.lifeTime*timeScale*(chight+cwidth)/((chight+cwidth)*2);
			tmp=rotateVector(cwidth_half, chight_half, rotate);
			gv.value=new Vector3f(cposition.x+cwidth_half+tmp.x,cposition.y+chight_half+tmp.z,0);
			pathList.values.add(gv);
			
			gv=new GenericValue();
			gv.time=gb.lifeTime*timeScale*(chight*2+cwidth)/((chight+cwidth)*2);
			tmp=rotateVector(cwidth_half, -chight_half, rotate);
			gv.value=new Vector3f(cposition.x+cwidth_half+tmp.x,cposition.y+chight_half+tmp.z,0);
			pathList.values.add(gv);
			
			gv=new GenericValue();
			gv.time=gb.lifeTime*timeScale;
			tmp=rotateVector(-cwidth_half, -chight_half, rotate);
			gv.value=new Vector3f(cposition.x+cwidth_half+tmp.x,cposition.y+chight_half+tmp.z,0);
			pathList.values.add(gv);
			pathList.compileArray();
			break;
		}
		center.set(cposition.x+cwidth/2,cposition.y+chight/2,0);//中心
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
		cwidth=dis.readFloat();
		chight=dis.readFloat();
		rotate=dis.readFloat();
	}
	/**存储参数**/
	@Override
	public void writeObject(Writer dos)
	{
		super.writeObject(dos);
		dos.writeFloat(cwidth);
		dos.writeFloat(chight);
		dos.writeFloat(rotate);
	}
}
