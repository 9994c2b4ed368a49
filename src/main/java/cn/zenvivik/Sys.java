/*
 * Holds engine-wide state in static fields: elapsed time, frame time, frame count, pause and event
 * switches, FPS, GPU and notification settings. These are read and written through static
 * accessors. Time uses getTime and getFrameTime as its clock, and GameAppBase reads the
 * notification fields in onPause to start InformService.
 */
package cn.zenvivik;

/**
 * 全局系统类
 */
public class Sys {
	
	/**当前游戏运行时间**/
	public static float time = 0;
	
	/**当前渲染帧时间**/
	public static float frameTime = 0;
	
	/**是否开启系统事件: true 开启**/
	public static boolean isOpenSystemEvent = true;
	
	/**当前运行帧数**/
	public static int frameCount = 0;
	
	/**系统暂停: true 暂停**/
	public static boolean isSystemPause = false;
	
	/**系统是否异步刷新**/
	public static boolean isSystemVelocity = false;
	
	/**是否开启FPS计算**/
	public static boolean isOpenFps = false;
	
	/**是否开启通知**/
	public static boolean isSystemNotification = false;
	
	/**通知绑定变量**/
	public static int notificationBindVar = 0;
	
	/**横幅通知文案**/
	public static String notificationText = "";
	
	/**通知标题**/
	public static String notificationTitle = "";
	
	/**通知内容**/
	public static String notificationContent = "";
	
	/**是否开启 HighPerformance GPU**/
	public static boolean isHighPerformance = false;
	
	/**获取操作系统**/
	public static String getOS(){
		return null;
	}
	
	/**获取虚拟机最大内存**/
	public static int getMaxHeapSize(){
		return 0;
	}
	
	/**获取虚拟机当前占用内存**/
	public static int getCurHeapSize(){
		return 0;
	}
	
	/**获取系统是否支持3D**/
	public static boolean isSupport3D(){
		return false;
	}
	
	/**获取系统是否支持多点触控**/
	public static boolean isSupportMultiTouch(){
		return false;
	}
	
	/**获取系统是否支持GPS定位**/
	public static boolean isSupportLocation(){
		return false;
	}
	
	/**获取系统是否支持重力感应**/
	public static boolean isSupportSesor(){
		return false;
	}
	
	/**获取当前系统服务ID**/
	public int getSystemServiceId(){
		return 0;
	}
	
	/**获取游戏当前运行时间**/
	public static float getTime() {
		// Seconds counter that Time uses as its clock for initTime, startTime, stopTime and
		// getTime.
		return time;
	}

	/**获取当前渲染帧时间**/
	public static float getFrameTime() {
		// Added to Time's counter on each waitTime call when waiting by time rather than by calls.
		return frameTime;
	}

	/**获取当前游戏是否开启系统事件**/
	public static boolean isOpenSystemEvent() {
		return isOpenSystemEvent;
	}

	/**设置当前游戏是否开启系统事件**/
	public static void setOpenSystemEvent(boolean _isOpenSystemEvent) {
		Sys.isOpenSystemEvent = _isOpenSystemEvent;
	}

	/**获取当前游戏执行帧数**/
	public static int getFrameCount() {
		return frameCount;
	}

	/**获取当前游戏是否处于后台 true暂停**/
	public static boolean isSystemPause() {
		// When system events are switched off, this always reports not paused, whatever
		// isSystemPause holds.
		if(!isOpenSystemEvent()){
			return false;
		}
		return isSystemPause;
	}

	/**获取当前系统是否开启异步帧刷新**/
	public static boolean isSystemVelocity() {
		return isSystemVelocity;
	}

	/**设置当前系统是否开启异步帧刷新**/
	public static void setSystemVelocity(boolean isSystemVelocity) {
		Sys.isSystemVelocity = isSystemVelocity;
	}

	/**获取FPS是否开启，true为开启，默认false**/
	public static boolean isOpenFps() {
		return isOpenFps;
	}

	/**设置FPS是否开启，true为开启，默认false**/
	public static void setOpenFps(boolean isOpenFps) {
		Sys.isOpenFps = isOpenFps;
	}
	
}
