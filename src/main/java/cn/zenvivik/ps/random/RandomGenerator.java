/*
 * Fills one static table of 62500 floats in [0,1) from java.util.Random when the class loads. Each
 * instance walks that table from a random start, so a draw is one array read and values repeat
 * across draws.
 */
package cn.zenvivik.ps.random;

import java.util.Random;

/**随机数生成器(为了比生成JDK生成得更快(均匀分布),就不保证这个类的所有方法都随机了)**/
public class RandomGenerator
{
	static int amount=62500;
	static float[] floats=new float[amount];
	static Random gen=new Random();
	int count=0;
	static {
		for(int i=0;i<floats.length;i++)floats[i]=gen.nextFloat();
	}
	public RandomGenerator()
	{
		count=gen.nextInt(amount);//randomize the count to avoid Generators synchronized
	}
	//float[0.0f-1.0f)
	public float nextFloat()
	{
		count++;
		// Jumping to a new random index keeps count below amount.
		if(count==amount)count=gen.nextInt(amount);
		return floats[count];
	}
	//int[0-x)
	public int getInt(int x)
	{
		float y=nextFloat();
		return (int)(y*x);
	}
	//float[0.0f-x)
	public float getFloat(float x)
	{
		return nextFloat()*x;
	}
	public boolean nextBoolean()
	{
		return nextFloat()*1.0f>0.5;
	}
}
