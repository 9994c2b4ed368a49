package cn.zenvivik;

import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

/**
 * 图像的视口 从NDC空间变换到视口空间 == 在坐标系上取一块映射到NDC空间
 */
public class ViewPort {
	
	int viewX;
	int viewY;
	int viewW;
	int viewH;
	
	public ViewPort(int _viewX, int _viewY, int _viewW, int _viewH){
		viewX = _viewX;
		viewY = _viewY;
		viewW = _viewW;
		viewH = _viewH;
	}
	
	/**视口宽高比**/
	float aspectRatio(){
		// aspectRatio returns 0 and project/unproject return null, so callers must handle both.
		return 0;
	}
	
	/**
	 * 投影到ViewPort下获取NDC
	 * @param source 源坐标
	 * @param projection P空间
	 * @param view V空间
	 * @param world W空间
	 * @return 裁剪空间里的点
	 */
	public Vector3f project(Vector3f source, Matrix4f projection,
			Matrix4f view, Matrix4f world){
		return null;
	}
	
	/**
	 * unproject是project的逆变换
	 * @param source
	 * @param projection
	 * @param view
	 * @param world
	 * @return
	 */
	public Vector3f unproject(Vector3f source, Matrix4f projection,
			Matrix4f view, Matrix4f world){
		return null;
	}
	
}
