/*
 * Loads the native library megjb when the Android application starts, printing a marker before and
 * after.
 */
package cn.zenvivik;

import android.app.Application;

public class CmgameApplication extends Application{
	
	@Override
	public void onCreate(){
		try{
		System.out.println("Application:start");
		System.loadLibrary("megjb");
		System.out.println("Application:end");
		}catch(Exception e){
		}
		
	}

}
