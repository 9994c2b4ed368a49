/*
 * Static facade that lazily creates one platform sensor backend through Driver.globle, then caches
 * the accelerometer and compass it returns. Each getter builds its object only on the first call
 * and returns the cached one afterwards.
 */
package cn.zenvivik.sersor;

import cn.zenvivik.Driver;

public abstract class Sersor {
	
	private static Sersor globle;
	private static Accelerometer globleAccelerometer;
	private static Compass globleCompass;
	
	private static Sersor getGlobal(){
		if (globle == null)
			globle = Driver.globle.createNativeSersor();
		return globle;
	}
	
	public abstract Accelerometer getNativeAccelerometer();
	public static Accelerometer getAccelerometer(){
		// If no backend can be created, this returns null and tries again on the next call.
		if (globleAccelerometer == null && getGlobal()!=null){
			globleAccelerometer = getGlobal().getNativeAccelerometer();
		}
		return globleAccelerometer;
	}
	
	public abstract Compass getNativeCompass();
	public static Compass getCompass(){
		if (globleCompass == null){
			globleCompass = getGlobal().getNativeCompass();
		}
		return globleCompass;
	}
	
}
