/*
 * Drives the CPU cars of a race from one shared instance. Each update counts one tick on
 * aiBaseTime, sorts CarGroup by track distance, then runs lane changes and bomb drops in that
 * order, writing every decision into fields of the Car objects. setCars must run before update,
 * because it builds the comparator and picks the player car. A car takes part only once isAiWork
 * passes for it.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.math.FastMath;

import java.util.Arrays;
import java.util.Comparator;

//AI控制对象

public class ShyAiManager {
	int CarNum=0;									//当前场景的车辆总数
	public Car[] CarGroup;									//车辆列表，这里按顺序存储
	float changeSteerangle=0.002f;						 	//变换方向的步进值
	Car Player;												//获取当前自机
	public float aiBaseTime=0;								//AI的计时器
	public float aiWorkTime=0;								//AI开始工作的起始值
	static ShyAiManager instance;
	int CurrentChaseCarNum=0;
	public static ShyAiManager getAiController() {
		if(instance==null){
			instance=new ShyAiManager();
		}
		return instance;
	}
	public class AiChaseCfg{
		protected int ChaseCoolTime=0;//追逐做准备时间	
	}
	public ShyAiManager() {
		// The global start tick is read once here; a nonzero per-car aiConfig.aiWorkTime overrides
		// it in isAiWork.
		aiWorkTime=Database.getIns().gVar(RaceData.globalAIWork);
		aiBaseTime=0;
	}
	//设置参与比赛的车辆，非CPU的车为自机
	public void setCars(Car[] sc) {
		this.CarGroup=sc;
		CarNum=sc.length;
		ccr=new ComparatorCar();
		// Each car is named by its 1-based index. A car with isCPU false is renamed and becomes
		// Player, and if several are, the last one wins.
		for(int i=0;i<sc.length;i++)
		{
			sc[i].CarName="车"+(i+1);
			if(!sc[i].isCPU)
			{
				sc[i].CarName="主角的车";
				Player=sc[i];
			}
		}
		
	}
	/**
	 * 对当前的ai单位走循环遍历
	 * @param time
	 */
	public void update(float time) {
		// aiBaseTime advances by one per call whatever time is, so all AI timings count update
		// calls. The sort must come first because LaneChange and setUpBomb read neighbours by
		// array position.
		aiBaseTime++;
		sortCar();
		LaneChange();
		setUpBomb();
	}
	
	ComparatorCar ccr;
	
	//放炸弹
	public void setUpBomb(){
		for(int i=0;i<CarGroup.length-1;i++){
			if(CarGroup[i]==Player)continue;
			if(CarGroup[i].isGetRoadEnd)continue;
			//判断与玩家的距离
			float dis=Player.curDistance - CarGroup[i].curDistance;
			// Post-decrement compares the old value, so a countdown of 2 passes on the fourth call
			// (2, 1, 0, -1). A car whose AI is not yet working skips the reset below and checks
			// again on the next call.
			if(CarGroup[i].BombSetUpCheckTime--<0){
				if(dis>CarGroup[i].BombMinDistance&&dis<CarGroup[i].BombMaxDistance){
					//AI尚未开始工作时跳过该车
					if(!isAiWork(CarGroup[i]))continue;
					//判断炸弹数量和等级
					if(CarGroup[i].BombCount>0&&CarGroup[i].BombLv>0){
						CarGroup[i].isBomb=true;
						Database.getIns().gSwitch[RaceData.aiSetBomb] = true;
					}
				}
				CarGroup[i].BombSetUpCheckTime=CarGroup[i].BombSetUpCoolTime;
			}
			if(CarGroup[i].isBomb){
				if(CarGroup[i].bombDelay--<0){
					// Aims at this car's own lane offset when it is ahead of the player, otherwise
					// at the player's; the reload of 80 means the next armed bomb waits 82 calls.
					CarGroup[i].shutBomb(CarGroup[i].curDistance>Player.curDistance?CarGroup[i].distanceToRoadLine:Player.distanceToRoadLine);
					CarGroup[i].BombCount--;
					CarGroup[i].isBomb=false;
					CarGroup[i].bombDelay=80;
				}
			}
		}
	}
	
	//触发转向控制
	void LaneChange() {
		// Bpl holds the index of the car chosen to block the player, so the next iteration, which
		// reaches that same car, skips the avoid branch.
		int Bpl=-1;
		// Pairs each car i with i+1, the car just ahead of it after the ascending sort.
		for(int i=0;i<CarGroup.length-1;i++)
		{
			
			if(CarGroup[i]==Player)
			{
				if(i<CarGroup.length-1)
				{
					//自机前方的AI车在一定距离内时尝试拦截自机
					if(CarGroup[i + 1].cpuState!=3&&CarGroup[i + 1].isCouldBlocked&&(CarGroup[i + 1].curDistance - CarGroup[i].curDistance)<600
							&&CarGroup[i + 1].isCouldBlocked&&(CarGroup[i + 1].curDistance - CarGroup[i].curDistance)>100)
					{
						if(isAiWork(CarGroup[i + 1]))
						{
							float rl=CarGroup[i + 1].distanceToRoadLine-CarGroup[i].distanceToRoadLine;
							Bpl=i + 1;
							// Blocks only when the car's cool-down is over, the player is within 8
							// of the road line and the two lane offsets differ by at least 2;
							// state 5 then targets the player's offset.
							if(CarGroup[i + 1].blockColdTime<=0&&FastMath.abs(CarGroup[i].distanceToRoadLine)<8.0f&&FastMath.abs(rl)>=2.0f)
							{
								CarGroup[i + 1].cpuState=5;

								CarGroup[i + 1].blockDistance=CarGroup[i].distanceToRoadLine;
							}
						}
					}
					else{
						Bpl=-1;
					}
				}
			}
			else if(Bpl!=i&&CarGroup[i + 1].curDistance - CarGroup[i].curDistance<800)
			{
				//与前车同道时换道避让
				float rl=CarGroup[i + 1].distanceToRoadLine-CarGroup[i].distanceToRoadLine;
				// A CPU car within 800 behind a car whose offset is within 3 of its own switches
				// to state 6 and targets 5 units off that car; a leader at -2 gives 3, a leader at
				// 4 gives -1.
				if(CarGroup[i].cpuState!=3&&Math.abs(rl)<3.0f&&CarGroup[i].isCPU)
				{
					CarGroup[i].cpuState=6;
					if(CarGroup[i + 1].distanceToRoadLine<=0){
						CarGroup[i].blockDistance=CarGroup[i + 1].distanceToRoadLine+5.0f;
				}
					else{
						CarGroup[i].blockDistance=CarGroup[i + 1].distanceToRoadLine-5.0f;
				}
			}
			}
		}
	}
	//这里给车排序，一般在update时使用
	public void sortCar(){
		// Ascending by curDistance, so index 0 is last on the road and the final index leads.
		Arrays.sort(CarGroup,ccr);
		for(int i=CarNum-1;i>=0;i--){
			if(CarGroup[i]==Player)continue;
			if(!isAiWork(CarGroup[i]))continue;
			
			// A chase is a cycle: the trigger sets startChase, ChaseTime counts down to 0, and the
			// chase then lasts ChaseKeepTime calls or ends early once the car is ChaseOutDistance
			// ahead of its target. ChaseTime is then reloaded with the cool-down, and chaseNum
			// caps how many chases can start.
			if(!CarGroup[i].isChase&&CarGroup[i].startChase){
				CarGroup[i].ChaseTime--;
				if(CarGroup[i].ChaseTime<=0&&CarGroup[i].chaseNum>0){
					CarGroup[i].ChaseKTime=CarGroup[i].aiConfig.ChaseKeepTime;
					CarGroup[i].isChase=true;
					CarGroup[i].ChaseTarget=Player;
					CarGroup[i].chaseNum--;
					CarGroup[i].startChase=false;
				}
			}
			
			//触发追逐，需要满足机器人距离较近的时候触发
			if(!CarGroup[i].isChase&&CarGroup[i].chaseNum>0&&!CarGroup[i].startChase){
				// Triggers when the player is ahead by more than ChaseCheckDistance but less than
				// chaseCheckMaxDis. With 100 and 500 and the player at 1000, a car at 700 starts a
				// chase and a car at 950 does not.
				if(i>=0&&(CarGroup[i].curDistance+CarGroup[i].aiConfig.ChaseCheckDistance<Player.curDistance)&&(Player.curDistance-CarGroup[i].curDistance)<CarGroup[i].aiConfig.chaseCheckMaxDis){
					CarGroup[i].startChase=true;
				}
			}
			
			if(CarGroup[i].isChase){
				if(CarGroup[i].ChaseKTime>0){
					CarGroup[i].ChaseKTime--;
					if(CarGroup[i].ChaseTarget!=null&&CarGroup[i].curDistance>CarGroup[i].ChaseTarget.curDistance+CarGroup[i].aiConfig.ChaseOutDistance){
						CarGroup[i].ChaseTarget=null;
						CarGroup[i].isChase=false;
						CarGroup[i].ChaseTime=CarGroup[i].aiConfig.ChaseKeepCoolTime;
					}
					
				}
				else{
					CarGroup[i].ChaseTarget=null;
					CarGroup[i].isChase=false;
					CarGroup[i].ChaseTime=CarGroup[i].aiConfig.ChaseKeepCoolTime;
				}
			}
		
		}
		
	}
	
	//写默认的排序规则
	public class ComparatorCar implements Comparator<Car> {
		
		@Override
		public int compare(Car o1, Car o2) {
			return (new Float(o1.curDistance)).compareTo(new Float(o2.curDistance));
		}
		
	}
		
	/**
	 * A nonzero per-car aiWorkTime must be passed strictly (60 starts on tick 61), while the
	 * global value only has to be reached. A car without aiConfig never works.
	 */
	public boolean isAiWork(Car c){
		if(c.aiConfig==null)return false;
		if(c.aiConfig.aiWorkTime!=0){
			if(aiBaseTime>c.aiConfig.aiWorkTime){
				return true;
			}
		}else if(aiBaseTime>=aiWorkTime){
			return true;
		}
		
		return false;
	}
	
}
