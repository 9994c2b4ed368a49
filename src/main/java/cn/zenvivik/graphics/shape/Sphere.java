/*
 * Sphere only passes its type byte to Object3D and adds nothing.
 */
package cn.zenvivik.graphics.shape;

import cn.zenvivik.graphics.Object3D;

public class Sphere extends Object3D {
	public Sphere(byte type){
		super(type);
	}
}
