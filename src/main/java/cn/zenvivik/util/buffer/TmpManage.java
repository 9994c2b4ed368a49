/*
 * Holds one static Transform2D that every caller of getTransform2D shares.
 */
package cn.zenvivik.util.buffer;

import cn.zenvivik.math.Transform2D;

public class TmpManage {
	
	public static Transform2D tmpTrans = new Transform2D();
	
	public static Transform2D getTransform2D(){
		return tmpTrans;
	}

}
