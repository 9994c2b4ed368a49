/*
 * Timer with two uses that share the same fields. waitTime counts calls or summed frame time until
 * a target is passed. initTime, stopTime, startTime and getTime form a count-up or count-down
 * stopwatch on the Sys clock that stops at destTime. Use one instance for only one of these at a
 * time.
 */
package cn.zenvivik;

public class Time
{
	public boolean isUp = true;
	public float initTime = 0;
	public float destTime = 0;
	
	public float startTime = 0;
	public boolean isStop = false;

	/**
	 * 每帧等待时间
	 * @param isFrame 帧值
	 * @param time 目标时间
	 * @return 等待是否完成
	 */
	public boolean waitTime(boolean isFrame,float time){
		if(time < 0){
			time = -time;
		}
		// A new target, or a nonzero initTime, resets the wait and returns false. For
		// waitTime(true, 3) the first call resets, calls two to four raise startTime to 1, 2 and
		// 3, and the fifth passes 3 and returns true. initTime then equals 3, so the next call
		// starts a fresh wait.
		if(initTime == 0 && destTime == time){
			if(isStop){
				startTime += 1;
				if(startTime > destTime){
					startTime = destTime;
					initTime = startTime;
					return true;
				}
			}
			else{
				startTime += Sys.getFrameTime();
				if(startTime > destTime){
					startTime = destTime;
					initTime = startTime;
					return true;
				}
			}
		}
		else{
			initTime = 0;
			startTime = 0;
			destTime = time;
			isStop = isFrame;
		}
		
		return false;
	}
	
	/**
	 * 初始化计时时间，如果起始大于终止则计时减少到该值停止
	 * @param initTime 起始时间
	 * @param destTime 终止时间
	 */
	public void initTime(float initTime,float destTime){
		this.initTime = initTime;
		this.destTime = destTime;
		if(initTime < destTime)isUp = true;
		else isUp = false;
		this.startTime = Sys.getTime();
		this.isStop = false;
	}
	
	/**
	 * 暂停计时
	 * @param isPause
	 */
	public void pauseTime(boolean isPause){
		if(isPause){
			stopTime();
		}
		else{
			startTime();
		}
	}
	
	/**
	 * 继续计时
	 */
	public void startTime(){
		if(isStop){
			startTime = Sys.getTime();
			isStop = false;
		}
	}
	
	/**
	 * 停止计时
	 */
	public void stopTime(){
		if(!isStop){
			// Folds the elapsed time into initTime so a stopped getTime returns the frozen value.
			// For initTime(10, 0) at Sys time 5, stopping at 8 stores 7; startTime later resumes
			// counting down from 7.
			float currentTime = Sys.getTime() - startTime;
			if(isUp){
				currentTime += initTime;
			}
			else{
				currentTime = initTime - currentTime;
			}
			initTime = currentTime;
			isStop = true;
		}
	}
	
	/**
	 * 计算时间是否到指定时间
	 * @return 当前时间
	 */
	public int getTime(){
		float currentTime;
		if(isStop){
			currentTime =  initTime;
		}
		else{
			currentTime = Sys.getTime() - startTime;
			if(isUp){
				
				/**正计时终止**/
				currentTime += initTime;
				if(currentTime > destTime){
					currentTime = destTime;
				}
			}
			else{
				/**倒计时终止**/
				currentTime = initTime - currentTime;
				if(currentTime < destTime){
					currentTime = destTime;
				}
			}
		}
		// The cast truncates toward zero, so 6.9 seconds reads as 6.
		return (int) currentTime;
	}
}
