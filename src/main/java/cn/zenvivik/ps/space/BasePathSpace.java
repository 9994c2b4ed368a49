/*
 * Base for shapes that place particles on points held in pathList, which subclasses fill in
 * compile. generate picks a point at random for Border and Content, or by the age in SpaceInfo for
 * Inside (looping) and Swing (back and forth). setDirection then aims the particle toward or away
 * from center. readObject and writeObject add five fields after the parent's, in one fixed order.
 * rotateVector returns the shared static rotateTmp, so each call overwrites the previous result.
 */
package cn.zenvivik.ps.space;

import cn.zenvivik.math.Matrix2f;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.Particle;
import cn.zenvivik.ps.valuelists.SimpleValueListp3f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

/**路径生成器**/
public abstract class BasePathSpace extends GeneratorSpace
{
	public final static int Border=0;
	public final static int Inside=1;
	public final static int Outside=2;
	public final static int Content=3;
	
	/**
	 * Swing shares the value 2 with Outside, so a motionType of 2 runs the Swing case in generate.
	 */
	public final static int Loop=1;
	public final static int Swing=2;
	
	//=======================动态变量=======================
	public static Vector2f rotateTmp=new Vector2f();
	public static Matrix2f matrix=new Matrix2f();
	
	public SimpleValueListp3f pathList=new SimpleValueListp3f();
	public byte motionType=Border;
	public float timeScale=1.0f;
	public float offsettime=0.0f;
	public boolean isReDir=false;

	public Vector3f center=new Vector3f();
	public byte dirType;//类型:1,向心 2,离心

	@Override
	public void generate(Particle part, SpaceInfo si)
	{
		float curAge;
		switch(motionType)
		{
		case Border:
		case Content:
			part.position.set((Vector3f)pathList.array[(int)generator.getInt(pathList.array.length)]);
			break;
		case BasePathSpace.Inside:
			// Wraps the caller's age into [0, lastTime) in place. Example with lastTime 4,
			// offsettime 0.25 and age 3: forward gives (4+1+3)%4=0, reversed gives (4+1-3)%4=2.
			si.age%=pathList.lastTime;
			curAge=offsettime*pathList.lastTime;
			if(isReDir)curAge=pathList.lastTime+curAge-si.age;
			else curAge=pathList.lastTime+curAge+si.age;
			curAge%=pathList.lastTime;
			part.position.set((Vector3f)pathList.getValueAt(curAge));
			break;
		case Swing:
			si.age%=pathList.lastTime*2.0f;
			curAge=offsettime*pathList.lastTime;
			if(isReDir)curAge=pathList.lastTime*3.0f+curAge+si.age;
			else curAge=pathList.lastTime*2.0f+curAge+si.age;
			curAge%=pathList.lastTime*2.0f;
			// The second half of the 2*lastTime period is mirrored, so with lastTime 4 a curAge of
			// 6 reads the point at 2. isReDir adds lastTime, which starts the swing half a period
			// later.
			if(curAge>pathList.lastTime)part.position.set((Vector3f)pathList.getValueAt(pathList.lastTime*2.0f-curAge));
			else part.position.set((Vector3f)pathList.getValueAt(curAge));
			break;
		}
		setDirection(part);
	}
	public void setDirection(Particle part)
	{
		// Any dirType other than 1 or 2 leaves this zero vector.
		part.direction.set(0,0,0);
		switch(dirType)
		{
		case 1:
			part.direction.set(center.x-part.position.x,
					center.y-part.position.y,
					center.z-part.position.z);
			part.direction.normalizeLocal();
			break;
		case 2:
			part.direction.set(part.position.x-center.x,
					part.position.y-center.y,
					part.position.z-center.z);
			part.direction.normalizeLocal();
			break;
		}
	}
	
	/**载入参数**/
	@Override
	public void readObject(Reader dis)
	{
		super.readObject(dis);
		timeScale=dis.readFloat();
		motionType=dis.readByte();
		offsettime=dis.readFloat();
		isReDir=dis.readBoolean();
		dirType=dis.readByte();
	}
	/**存储参数**/
	@Override
	public void writeObject(Writer dos)
	{
		super.writeObject(dos);
		dos.writeFloat(timeScale);
		dos.writeByte(motionType);
		dos.writeFloat(offsettime);
		dos.writeBoolean(isReDir);
		dos.writeByte(dirType);
	}
	public static Vector2f rotateVector(float x,float y,float r)
	{
		matrix.setAngle(r);
		rotateTmp.set(x,y);
		matrix.mul(rotateTmp,rotateTmp);
		return rotateTmp;
	}
}
