/*
 * Holds a rectangle as a centre, half extents and four corners rotated about that centre, for
 * ShyBox2d's collision test.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector2f;

public class ShyBox2dObj {
	Vector2f pos=new Vector2f();//中点值
	Vector2f wh=new Vector2f();//宽高
	Vector2f p1=new Vector2f();//左上
	Vector2f p2=new Vector2f();//右上
	Vector2f p3=new Vector2f();//右下
	Vector2f p4=new Vector2f();//左下
	float dis=0;//距离
	float angle=0;
	protected float offsetDistance;
	public void set(float x,float z,float w,float h,float a){
		pos.set(x, z);
		wh.set(w, h);
		// w and h are half extents: before rotation the corners sit at the centre plus or minus w
		// and h.
		p1.set(x-w, z+h);
		p2.set(x+w, z+h);
		p3.set(x+w, z-h);
		p4.set(x-w, z-h);
		// Each corner offset is rotated by a about the centre. a=0 leaves it unchanged; with
		// centre (0,0), w=2, h=1 and a=π/2, p1 moves from (-2,1) to (1,2).
		p1.set((p1.x-x)*FastMath.cos(a)+(p1.z-z)*FastMath.sin(a)+x, -(p1.x-x)*FastMath.sin(a)+(p1.z-z)*FastMath.cos(a)+z);
		p2.set((p2.x-x)*FastMath.cos(a)+(p2.z-z)*FastMath.sin(a)+x, -(p2.x-x)*FastMath.sin(a)+(p2.z-z)*FastMath.cos(a)+z);
		p3.set((p3.x-x)*FastMath.cos(a)+(p3.z-z)*FastMath.sin(a)+x, -(p3.x-x)*FastMath.sin(a)+(p3.z-z)*FastMath.cos(a)+z);
		p4.set((p4.x-x)*FastMath.cos(a)+(p4.z-z)*FastMath.sin(a)+x, -(p4.x-x)*FastMath.sin(a)+(p4.z-z)*FastMath.cos(a)+z);
		dis=0;
		angle=a;
	}
	
	public Vector2f getV(int i){
		// The index is taken modulo 4, so callers can ask for i+1 and i+2 past the last corner.
		switch(i%4){
			case 0:
				return p1;
			case 1:
				return p2;
			case 2:
				return p3;
			case 3:
				return p4;
		}
		return p1;
		
	}
	
}
