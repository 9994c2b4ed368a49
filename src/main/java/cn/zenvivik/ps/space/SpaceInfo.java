/*
 * Run state passed to generate: a generated total, an age that BasePathSpace wraps in place, and a
 * pool built from the generator's number and max.
 */
package cn.zenvivik.ps.space;

import cn.zenvivik.ps.Generator;
import cn.zenvivik.ps.ParticlePool;
import cn.zenvivik.util.NumPool;

/**空间信息类**/
public class SpaceInfo
{
	public float totalGenerated=0;//总粒子数(或)时间
	public float age=0.0f;//用来计算path
	public NumPool particles;//链表(index优化)
	/**总粒子池**/
	public SpaceInfo(Generator gen,int max)
	{
		particles=new NumPool(gen.genData.getGb().number,new ParticlePool(max));
	}
}
