/*
 * Holds every added ResObj in one static Vector shared across the program.
 */
package cn.zenvivik.res;

import java.util.Vector;

public class ResPool {

	public static Vector pool = new Vector();
	
	public static void addRes(ResObj res){
		pool.addElement(res);
	}
	
	public static void resetPOol(){
	}
}
