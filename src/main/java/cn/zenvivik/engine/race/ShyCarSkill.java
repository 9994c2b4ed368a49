/*
 * Tracks timed skill effects for the race through static counters and flags shared by all callers.
 * A setter loads a counter and raises its flag. update, called once per tick, counts positive
 * counters down, keeps the flag on while a counter is negative and clears it at zero.
 */
package cn.zenvivik.engine.race;

public class ShyCarSkill {
	
	private static int FlyKeepTime=0;			//小飞机持续时间
	public static int CarAroundKeepTime=0;			//车包围 持续时间
	private static int CrossKeepTime=0;			//跨道技能持续时间
	private static int PauseAIKeepTime=0;		//冰冻技能持续时间
	private static int SpeedUpKeepTime=0;		//加速技能持续时间

	
	
	public static boolean isFlyGold=false;		//是否变小飞机
	public static boolean isCarAround=false;		//车是否被拖尾包围
	public static boolean isCross=false;			//车是否进入跨道模式
	public static boolean isPauseAI=false;		//是否冰冻
	public static boolean isSpeedUp=false;		//加速
	
	
	/**重置当前的技能信息
	 * 
	 */
	public static void reSetData(){
		// Only counters and flags are cleared; the player car's cross mode is left as it is.
		FlyKeepTime=0;			
		CarAroundKeepTime=0;
		CrossKeepTime=0;
		PauseAIKeepTime=0;
		SpeedUpKeepTime=0;
		isCross=false;
		isFlyGold=false;
		isCarAround=false;
		isPauseAI=false;
		isSpeedUp=false;
	}
	
	/**设置持续时间
	 * @param frame
	 */
	public static void setGoldFlyFrame(int frame){
		FlyKeepTime=frame;
		isFlyGold=true;
	}
	/**
	 * 设置车的包围
	 * @param frame
	 */
	public static void setCarAroundFrame(int frame){
		CarAroundKeepTime=frame;
		isCarAround=true;
	}
	/**设置车跨道模式
	 * @param frame
	 */
	public static void setCarCrossFrame(int frame){
		CrossKeepTime=frame;
		isCross=true;
		// Cross mode is also pushed to the player car, and update switches it back off on every
		// call while its counter is zero.
		if(RaceEngine.curEngine.player!=null){
			RaceEngine.curEngine.player.setCarCross(true);
		}
	}
	/**设置车暂停AI时间
	 * @param frame
	 */
	public static void setPauseAiFrame(int frame){
		PauseAIKeepTime=frame;
		isPauseAI=true;
	}
	
	/**设置加速时间
	 * @param frame
	 */
	public static void setSpeedUpFrame(int frame){
		SpeedUpKeepTime=frame;
		isSpeedUp=true;
	}

	public static void update(){
		// A counter of 3 keeps the flag on through three calls (3, 2, 1) and turns it off on the
		// fourth; a negative counter never ends the effect.
		if(FlyKeepTime>0){
			isFlyGold=true;
			FlyKeepTime--;
		}
		else if(FlyKeepTime<0){
			isFlyGold=true;
		}
		else{
			isFlyGold=false;
		}
		
		if(CarAroundKeepTime>0){
			isCarAround=true;
			CarAroundKeepTime--;
		}
		else if(CarAroundKeepTime<0){
			isCarAround=true;
		}
		else{
			isCarAround=false;
		}
		if(CrossKeepTime>0){
			isCross=true;
			CrossKeepTime--;
		}
		else if(CrossKeepTime<0){
			isCross=true;
		}
		else{
			isCross=false;
			if(RaceEngine.curEngine.player!=null){
				RaceEngine.curEngine.player.setCarCross(false);
			}
		}
		if(PauseAIKeepTime>0){
			isPauseAI=true;
			PauseAIKeepTime--;
		}else if(PauseAIKeepTime<0){
			isPauseAI=true;
		}else{
			isPauseAI=false;
		}
		
		if(SpeedUpKeepTime>0){
			isSpeedUp=true;
			SpeedUpKeepTime--;
		}else if(SpeedUpKeepTime<0){
			isSpeedUp=true;
		}else{
			isSpeedUp=false;
		}
		
	}
}
