/*
 * Tests whether two rotated rectangles built by ShyBox2dObj overlap, by checking whether any
 * corner of the second lies inside the first using angles at the corners.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector2f;

public class ShyBox2d {
	
	/**
	 * 检查两个2d矩形碰撞
	 */
	public static boolean checkCollide(ShyBox2dObj obj1,ShyBox2dObj obj2){
		boolean isC;
		// Corner k of obj2 counts as inside when, at every corner of obj1, the angle toward it is
		// no wider than the interior angle there; getV wraps indices past 3. Only obj2's corners
		// are tested.
		for(int k=0;k<4;k++){
			isC=true;
			for(int i=0;i<4;i++){
				float a1=getThreePointAngle(obj1.getV(i), obj1.getV(i+1), obj1.getV(i+2));
				float a1_=getThreePointAngle(obj1.getV(i), obj1.getV(i+1), obj2.getV(k));
				if(a1<a1_){
					isC=false;
				}
			}
			if(isC){
				//计算距离，这里的dis暂时用在顶点侵入矩形的距离
				Vector2f cp=obj1.pos.subtract(obj2.pos);
				float lencp=cp.len();
				// dis becomes wh.z minus the distance between the two centres.
				obj1.dis=obj1.wh.z-lencp;
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 三点求解的两线夹角，v2为顶点
	 * @param v1
	 * @param v2
	 * @param v3
	 * @return float 0~π的弧度
	 */
	public static float getThreePointAngle(Vector2f v1,Vector2f v2,Vector2f v3){
		Vector2f v1_ = v1.subtract(v2);
		Vector2f v2_ = v3.subtract(v2);
		// The cosine comes from the dot product over both lengths, so acos gives a value from 0 to
		// π.
		float cosa=Vector2f.dot(v1_, v2_)/(v1_.len()*v2_.len());
	    return FastMath.acos(cosa);
	}

	/**
	 * 返回dis减去两点间dst2的值
	 */
	public float outInrectDis(Vector2f p1,Vector2f p2,float dis){
		float f=p1.dst2(p2);
		return dis-f;
	}
	
	/**
	 * 线段相交判定
	 * @return
	 */
	public boolean jugedLineCross(){
			
		return false;
		
	}

}
