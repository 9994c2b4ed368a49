/*
 * Holds race settings and runtime state as static fields, most of them short numbers that serve as
 * indexes into the global variable, switch, mesh and array tables of the shared Database instance.
 * readObject loads every persisted field from a Reader in one fixed order, including nested
 * CarConfig and AICarConfig arrays, and writeObject writes the same fields in the same order. The
 * accessor methods then use the loaded indexes to read or change live game state through Database.
 * Some getters consume their value: they reset the slot after reading it. The ring, start and
 * arrow models are built from meshes that Database supplies.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.graphics.Material;
import cn.zenvivik.graphics.shape.Mesh;
import cn.zenvivik.util.Array;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class RaceData {

	public static boolean isOpen=false;
	
	public static float RoadOffsetData=0;
	
	public static float CarCollideData=0.8f;
	
	/**
	 * Read first by readObject, so the RoadWidth conversion and INV_ONE_METER both use the loaded
	 * value rather than this default of 20.
	 */
	public static float ONE_METER=20;
	
	/**
	 * Derived only and never written to the stream; readObject recomputes it after loading
	 * ONE_METER. With the default 20 it starts as 0.05. A loaded ONE_METER of 0 gives Infinity
	 * under float division, with no exception.
	 */
	public static float INV_ONE_METER=1/ONE_METER;
	
	/**
	 * The default 330 is a raw value; after readObject it holds the loaded value times 0.5 divided
	 * by ONE_METER, for example 330 * 0.5 / 20 = 8.25. writeObject writes whatever the field holds
	 * at that moment.
	 */
	public static float RoadWidth=330;
	
	public static float PlayerCarDistanceStartOffset=0;
	
	/**起点位置汽车水平方向偏移**/
	public static float CarStartHOffset=50;
	
	/**起点位置汽车水垂直方向偏移**/
	public static float CarStartVOffset=100;
	
	/**
	 * Fovy and the two camera distances are written and read as ints, unlike the short fields that
	 * follow; the stream layout depends on this.
	 */
	public static int Fovy=75;
	
	public static int CameraMinDistance=1;
	
	public static int CameraMaxDistance=500000;
	
	public static short OriginDistance=0;
	
	public static short OriginHeight=0;
	
	public static short DirectionHeightScale=0;
	
	public static short CameraCarTargetX=0;
	
	public static short CameraCarTargetY=0;
	
	public static short CameraCarTargetZ=0;
	
	public static short carID=0;
	
	/**
	 * Index of the Database variable that getCurMaxSpeed reads; the index itself is what gets
	 * serialized, not the speed.
	 */
	public static short playerMaxSpeed=0;
	
	/**
	 * Index of the Database variable that getCurAcc reads.
	 */
	public static short playerAcc=0;
	
	/**
	 * Index of a variable slot that holds a pending level; getMissileLev returns it and resets it
	 * to 0. bombLev, nitroLev and guilderLev work the same way through their own getters.
	 */
	public static short missileLev=0;
	
	public static short bombLev=0;
	
	public static short nitroLev=0;
	
	public static short guilderLev=0;
	
	public static short gravityY=0;
	
	public static short gold=0;
	
	/**
	 * Index of the variable that setCurRing overwrites; allRingCount and ringCountFlag are indexes
	 * that are only read back as shorts.
	 */
	public static short curRing=0;
	
	public static short allRingCount=0;
	
	public static short curRank=0;
	
	/**
	 * Index of the variable that setSpeed writes with a float.
	 */
	public static short curSpeed=0;
	
	/**
	 * Index of a counter variable that addCurMapGold raises by one on each call.
	 */
	public static short curMapGoldCount=0;
	
	public static short curEscapeCount=0;
	
	public static short curDestroyCount=0;
	
	public static short curCollectCount=0;
	
	/**
	 * Index of the variable that getCurRaceType reads and narrows to a byte.
	 */
	public static short curRaceType=0;

	/**
	 * Index of the variable that addCurRaceTimeLimited accumulates into and getCurRaceTimeLimited
	 * reads back as a whole number.
	 */
	public static short curRaceTimeLimited=0;
	
	/**
	 * 游戏暂停标记
	 */
	public static short isGamePause=0;
	
	/**
	 * 汽车左转
	 */
	public static short isLeftKey=0;
	
	/**
	 * 汽车右转
	 */
	public static short isRightKey=0;
	
	/**
	 * 游戏结束
	 */
	public static short isGameEnd=0;
	
	/**
	 * 是否是高配
	 */
	public static short isHighRender=0;
	
	/**
	 * 道路灯光，模型编号
	 */
	public static short lightMeshID=0;
	
	/**
	 * 起点图片
	 */
	public static short startMeshID=0;
	
	/**
	 * 车阴影图片编号
	 */
	public static short shadowImageId=0;
	
	public static float shadowStartX=0;
	
	public static float shadowStartY=0;
	
	public static float shadowEndX=0.5f;
	
	public static float shadowEndY=0.5f;
	
	/**
	 * 圈数模型
	  */
	public static short ringNumMeshID=0;

	/**十环**/
	public static short ringNum1MeshID=0;
	
	/**个环**/
	public static short ringNum2MeshID=0;
	
	
	/**
	 * 炸弹模型ID
	 */
	public static short bombMeshID=0;
	
	
	/**
	 * 导弹模型ID
	 */
	public static short missileMeshId=0;
	
	public static short goldParticleID=0;
	
	public static short equipParticleID=0;
	//（双倍氮气）
	public static short equipBShowParticleID=0;
	
	//（导弹与加速合体）
	public static short equipShowParticleID=0;
	
	public static short nitroParticleID=0;
	
	public static short misselParticleID=0;
	
	public static short explosionParticleID=0;
	
	public static short guiderParticleID=0;
	
	/**
	 * Index of the variable that setCollisionKind overwrites with the int it is given.
	 */
	public static short collisionKind=0;
	
	/**
	 * Like the other flag fields used with gSwitch below, this is an index into the Database
	 * switch array, not the flag value itself; an index outside that array throws when the
	 * accessor runs.
	 */
	public static short isPickUp=0;
	
	public static short isPerfectDefence=0;
	
	public static short isHit=0;
	
	public static short isClickLeft=0;
	
	public static short isClickRight=0;
	
	public static short isOpenClick=0;
	
	/**
	 * Filled only by readObject in this class; writeObject reads its length, so it must be
	 * non-null before a write.
	 */
	public static AICarConfig[] allAICarConfig;
	
	public static short timeMinute=0;
	
	public static short timeSecond=0;
	
	public static short timeMills=0;
	
	public static short minuteArray=0;
	
	public static short secondArray=0;
	
	public static short milliArray=0;
	
	public static short carAngle=0;
	
	public static short carRoate=0;
	
	public static short carCameraX=0;
	
	public static short carCameraY=0;
	
	public static short carCameraZ=0;
	
	public static short carHigh=0;
	
	public static short isCameraOrder=0;
	
	public static short cameraOrder=0;
	
	public static short cameraTime=0;
	
	public static short isCarFlyCold=0;
	
	public static short carFlyColdTime=0;
	
	public static short isCarAround=0;
	
	public static short carAroundTime=0;
	
	public static short isCarCross=0;
	
	public static short carCrossTime=0;
	
	public static short iscarPauseAi=0;
	
	public static short carPauseAiTime=0;
	
	public static short isCarSpeedUp=0;
	
	public static short carSpeedUpTime=0;
	
	public static short isFaceClick=0;
	
	public static short carChooseX=0;
	
	public static short carChooseZ=0;
	
	/**
	 * Index of a counter read by getTimeNodeNum and raised by one by addTimeNodeNum.
	 */
	public static short timeNodeNum=0;
	
	/**
	 * Index of a switch; getIsAutoControl exposes it as 1 or 0 rather than as a boolean.
	 */
	public static short isAutoControl=0;
 
	public static short isFirstPersonView=0;
	
	public static short isPointView=0;
	
	public static short isHidePropsAndAiCar=0;
	
	/**汽车初始速度百分比**/
	public static short carInitSpeedPercent=0;
	
	public static short CameraOffRight=0;
	
	public static short CameraOffFront=0;
	
	public static short CameraOffUp=0;
	
	/**视角是否是右下角**/
	public static short isRightSideView=0;
	
	public static short guilderTime=0;
	
	/**是否开启换车模式**/
	public static short isOpenChangCarMode=0;
	
	/**赛车配置列表**/
	private static CarConfig[] allCarConfig;
	
	/**
	 * Index of the variable that getChangCarConfigId reads.
	 */
	public static short changCarConfigId=0;
	
	/**氮气加速速度**/
	public static short boostExtV=0;
	
	/**
	 * Not serialized; getNitroLev sets it to the last non-zero nitro level it consumes, and
	 * nothing in this class resets it.
	 */
	public static int showPsLv=0;
	
	public static short hightOffWhenIsRightSideView=0;
	
	/**撞墙断氮气的速度百分比**/
	public static short deceleratePercentTouchBarrierOrDestroyItem=0;
	
	/**氮气箭头模型编号**/		
	public static short nitroArrowID=0;

	//系统导弹开关
	public static short SystemMissleSwitch=0;
	
	//系统导弹等级
	public static short SystemMissleLev=0;
	
	//横冲特效（车身）
	public static short crossCarbodyParticleID=0;
	
	
	//横冲特效（底盘）
	public static short crossCarbottomParticleID=0;
	
	//绕圈特效
	public static short carAroundParticleIDName=0;
	
	//圈数标记
	public static short ringCountFlag=0;
	
	//漂移标记
 	public static short isDrift=0;
 	
 	//堵车概率配置
 	public static short blockRate=0;
	
	public static short aiSetBomb=0;
	
	//可以漂移标记
	public static short isCanDrift=0;
	
	//风特效
	public static short windParticleID=0;

	//磁石吸特效(撞到道具的特效)
	public static short magnetParticleID=0;
	
	//金条撞击展示特效
	public static short goldBarParticleID=0;
	
	//金条数量
	public static short goldBarNum=0;
	
	//是否有漂移引导
	public static short isDriftGuideFlag=0;
	
	//右上角视角玩家角度调整百分比
	public static short rightSideViewAnglePercent=0;
	
	public static short rightOffWhenIsRightSideView=0;
	
	public static short frontOffWhenIsRightSideView=0;
	
	//双倍氮气道具持续时间
	public static short nitroEquipTime=0;
	
	//双倍氮气道具加速百分比
	public static short nitroEquipSpeedUp=0;
	
	//氮气道具持续时间
	public static short nitroPropsTime=0;
	
	//碰撞速度阈值
	public static short collideSpeedMin=0;
	
	//全局AI开关
	public static short globalAIWork=0;
	
	//车到玩家距离
	public static short carDistanceToPlayer=0;
	
	//压不同的时间对应的速度
	public static short driftPressTimeSpeedData=0;

	/**
	 * Null until setDriftPressTime runs; afterwards it holds the unboxed contents of the Database
	 * array picked by driftPressTimeSpeedData.
	 */
	public static  int[] speedLvArr=null;
	
	/**
	 * Always equal to speedLvArr.length once setDriftPressTime has run, so callers can loop
	 * without checking for null length.
	 */
	public static int speedLvNum=0;
	
	//不同速度的对应压的时间
	public static short  driftPressTimeData=0;
	
	/**
	 * Filled by setDriftPressTime from the array picked by driftPressTimeData; its length is taken
	 * separately from speedLvArr's and is not checked against it.
	 */
	public static  int[] driftPressTimeLvArr=null;
	
	public static int driftPressTimeLvNum=0;
	
	//排名赛标记
	public static short isRank=0;
	
	//排名奖励标记
	public static short rankArray=0;
	
	//排名结算
	public static short rankArrayResult=0;
	
	//更改最大速度
	public static short isChangeMaxSpeed=0;
	
	/**
	 * Three distinct codes, 1, 2 and 3; setCollisionKind stores whatever int it receives, so these
	 * are the values to compare the collisionKind slot against.
	 */
	public static final int COLLISION_BY_AI=0x01;
	
	public static final int COLLISION_BY_WALL=0x02;
	
	public static final int COLLISION_BY_MISSILE=0x03;
	
	public static final int RELIVE_COUNT=800;
			
	/**
	 * Replaces any existing list, including one loaded by readObject, with _size default CarConfig
	 * objects. A size of 0 gives an empty list, so every later lookup returns null.
	 */
	public static void InitCarConfigList(int _size)
	{
		allCarConfig=new CarConfig[_size];
		for (int i = 0; i < allCarConfig.length; i++) {
			allCarConfig[i]=new CarConfig();
		}
	}
	
	/**
	 * Bounds-checks the id and returns null for negative or too-large ids instead of throwing. On
	 * success it calls loadData on the entry each time before returning it. The list must already
	 * exist through InitCarConfigList or readObject; otherwise the length check throws.
	 */
	public static CarConfig GetCarConfig(int _carid)
	{
		if(_carid>=0 &&_carid<allCarConfig.length)
		{
			allCarConfig[_carid].loadData();
			return allCarConfig[_carid];
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Same bounds rule as GetCarConfig but returns the entry as it stands, without calling
	 * loadData.
	 */
	public static CarConfig GetCarConfigNoLoad(int _carid)
	{
		if(_carid>=0 &&_carid<allCarConfig.length)
		{
			return allCarConfig[_carid];
		}
		else
		{
			return null;
		}
	}
	

	/**
	 * Throws if neither InitCarConfigList nor readObject has created the list yet.
	 */
	public static int GetCarConfigLen(){
		return allCarConfig.length;
	}
	
	/**
	 * Writes the fields in an order that differs from their declaration order, for example
	 * curMapGoldCount before curRing. readObject must consume exactly this sequence, so any field
	 * added or moved here needs the same change at the same position there.
	 */
	public static void writeObject(Writer w) throws IOException
	{
		w.writeFloat(ONE_METER);
		w.writeFloat(RoadWidth);
		w.writeFloat(PlayerCarDistanceStartOffset);
		w.writeFloat(CarStartHOffset);
		w.writeFloat(CarStartVOffset);
		w.writeInt(Fovy);
		w.writeInt(CameraMinDistance);
		w.writeInt(CameraMaxDistance);
		w.writeShort(OriginDistance);
		w.writeShort(OriginHeight);
		w.writeShort(DirectionHeightScale);
		w.writeShort(CameraCarTargetX);
		w.writeShort(CameraCarTargetY);
		w.writeShort(CameraCarTargetZ);
		w.writeShort(carID);
		w.writeShort(playerMaxSpeed);
		w.writeShort(playerAcc);
		w.writeShort(missileLev);
		w.writeShort(bombLev);
		w.writeShort(nitroLev);
		w.writeShort(guilderLev);
		w.writeShort(gravityY);
		w.writeShort(gold);
		w.writeShort(curMapGoldCount);
		w.writeShort(curRing);
		w.writeShort(allRingCount);
		w.writeShort(curRank);
		w.writeShort(curSpeed);
		w.writeShort(isGamePause);
		w.writeShort(isLeftKey);
		w.writeShort(isRightKey);
		w.writeShort(isGameEnd);
		w.writeShort(isHighRender);
		// Each array is written as a short count followed by its elements, each element written by
		// its own writeObject. This caps the lists at 32767 entries, which matches readObject
		// reading the count back as a short.
		w.writeShort(allCarConfig.length);
		for (int i = 0; i < allCarConfig.length; i++) {
			allCarConfig[i].writeObject(w);
		}
		w.writeShort(allAICarConfig.length);
		for (int i = 0; i < allAICarConfig.length; i++) {
			allAICarConfig[i].writeObject(w);
		}
		w.writeShort(lightMeshID);
		w.writeShort(startMeshID);
		w.writeShort(shadowImageId);
		w.writeFloat(shadowStartX);
		w.writeFloat(shadowStartY);
		w.writeFloat(shadowEndX);
		w.writeFloat(shadowEndY);
		w.writeShort(bombMeshID);
		w.writeShort(missileMeshId);
		w.writeShort(goldParticleID);
		w.writeShort(equipParticleID);
		w.writeShort(equipBShowParticleID);
		w.writeShort(equipShowParticleID);
		w.writeShort(nitroParticleID);
		w.writeShort(misselParticleID);
		w.writeShort(explosionParticleID);
		w.writeShort(guiderParticleID);
		w.writeShort(collisionKind);
		w.writeShort(isPickUp);
		w.writeShort(isPerfectDefence);
		w.writeShort(isHit);
		w.writeShort(isClickLeft);
		w.writeShort(isClickRight);
		// These two floats sit in the middle of a run of shorts; the matching reads in readObject
		// are also floats at the same position.
		w.writeFloat(RoadOffsetData);
		w.writeFloat(CarCollideData);
		w.writeShort(isOpenClick);
		w.writeShort(ringNumMeshID);
		w.writeShort(ringNum1MeshID);
		w.writeShort(ringNum2MeshID);
		w.writeShort(timeMinute);
		w.writeShort(timeSecond);
		w.writeShort(timeMills);
		w.writeShort(minuteArray);
		w.writeShort(secondArray);
		w.writeShort(milliArray);
		w.writeShort(carAngle);
		w.writeShort(carRoate);
		w.writeShort(carCameraX);
		w.writeShort(carCameraY);
		w.writeShort(carCameraZ);
		w.writeShort(carHigh);
		w.writeShort(isCameraOrder);
		w.writeShort(cameraOrder);
		w.writeShort(cameraTime);
		w.writeShort(isCarFlyCold);
		w.writeShort(carFlyColdTime);
		w.writeShort(isCarAround);
		w.writeShort(carAroundTime);
		w.writeShort(isCarCross);
		w.writeShort(carCrossTime);
		w.writeShort(iscarPauseAi);
		w.writeShort(carPauseAiTime);
		w.writeShort(isCarSpeedUp);
		w.writeShort(carSpeedUpTime);
		w.writeShort(isFaceClick);
		w.writeShort(curDestroyCount);
		w.writeShort(curEscapeCount);
		w.writeShort(curCollectCount);
		w.writeShort(timeNodeNum);
		w.writeShort(carChooseX);
		w.writeShort(carChooseZ);
		w.writeShort(curRaceType);
		w.writeShort(curRaceTimeLimited);
		w.writeShort(isAutoControl);
		w.writeShort(isFirstPersonView);
		w.writeShort(isPointView);
		w.writeShort(isHidePropsAndAiCar);
		w.writeShort(carInitSpeedPercent);
		w.writeShort(CameraOffRight);
		w.writeShort(CameraOffFront);
		w.writeShort(CameraOffUp);
		w.writeShort(isRightSideView);
		w.writeShort(guilderTime);
		w.writeShort(isOpenChangCarMode);
		w.writeShort(changCarConfigId);
		w.writeShort(boostExtV);
		w.writeShort(hightOffWhenIsRightSideView);
		w.writeShort(deceleratePercentTouchBarrierOrDestroyItem);
		w.writeShort(SystemMissleSwitch);
		w.writeShort(SystemMissleLev);
		w.writeShort(nitroArrowID);
		w.writeShort(crossCarbodyParticleID);
		w.writeShort(crossCarbottomParticleID);
		w.writeShort(carAroundParticleIDName);		
		w.writeShort(ringCountFlag);	
		w.writeShort(isDrift);
		w.writeShort(blockRate);
		w.writeShort(aiSetBomb);
		w.writeShort(isCanDrift);
		w.writeShort(windParticleID);
		w.writeShort(magnetParticleID);
		w.writeShort(goldBarParticleID);
		w.writeShort(goldBarNum);
		w.writeShort(isDriftGuideFlag);
		w.writeShort(rightSideViewAnglePercent);
		w.writeShort(rightOffWhenIsRightSideView);
		w.writeShort(frontOffWhenIsRightSideView);
		w.writeShort(nitroEquipTime);
		w.writeShort(nitroEquipSpeedUp);
		w.writeShort(nitroPropsTime);
		w.writeShort(collideSpeedMin);
		w.writeShort(globalAIWork);
		w.writeShort(carDistanceToPlayer);
		w.writeShort(driftPressTimeSpeedData);
		w.writeShort(driftPressTimeData);
		w.writeShort(isRank);
		w.writeShort(rankArray);
		w.writeShort(rankArrayResult);
		w.writeShort(isChangeMaxSpeed);
	}
	
	/**
	 * Overwrites every persisted static field in the writeObject order, and replaces both config
	 * arrays with freshly built ones. The cached models, showPsLv and the drift arrays are not
	 * touched, so models built from old mesh ids stay cached.
	 */
	public static void readObject(Reader r) throws IOException
	{
		ONE_METER=r.readFloat();
		// Must follow the ONE_METER read and precede any use of INV_ONE_METER, because it is not
		// stored in the stream.
		INV_ONE_METER=1/ONE_METER;
		// Converts the stored width on load: it is halved and divided by ONE_METER, so the field
		// afterwards holds a different quantity from what was stored.
		RoadWidth=r.readFloat()*0.5f/ONE_METER;
		PlayerCarDistanceStartOffset=r.readFloat();
		CarStartHOffset=r.readFloat();
		CarStartVOffset=r.readFloat();
		Fovy=r.readInt();
		CameraMinDistance=r.readInt();
		CameraMaxDistance=r.readInt();
		OriginDistance=r.readShort();
		OriginHeight=r.readShort();
		DirectionHeightScale=r.readShort();
		CameraCarTargetX=r.readShort();
		CameraCarTargetY=r.readShort();
		CameraCarTargetZ=r.readShort();
		carID=r.readShort();
		playerMaxSpeed=r.readShort();
		playerAcc=r.readShort();
		missileLev=r.readShort();
		bombLev=r.readShort();
		nitroLev=r.readShort();
		guilderLev=r.readShort();
		gravityY=r.readShort();
		gold=r.readShort();
		curMapGoldCount=r.readShort();
		curRing=r.readShort();
		allRingCount=r.readShort();
		curRank=r.readShort();
		curSpeed=r.readShort();
		isGamePause=r.readShort();
		isLeftKey=r.readShort();
		isRightKey=r.readShort();
		isGameEnd=r.readShort();
		isHighRender=r.readShort();
		// A negative count from the stream makes the array allocation throw
		// NegativeArraySizeException, which leaves the earlier fields already overwritten.
		short count=r.readShort();
		allCarConfig=new CarConfig[count];
		for (int i = 0; i < count; i++) {
			// A new CarConfig is created per slot before its readObject call, because the array
			// from the previous line contains only nulls.
			allCarConfig[i]=new CarConfig();
			allCarConfig[i].readObject(r);
		}
		count=r.readShort();
		allAICarConfig=new AICarConfig[count];
		for (int i = 0; i < count; i++) {
			allAICarConfig[i]=new AICarConfig();
			allAICarConfig[i].readObject(r);
		}
		lightMeshID=r.readShort();
		startMeshID=r.readShort();
		shadowImageId=r.readShort();
		shadowStartX=r.readFloat();
		shadowStartY=r.readFloat();
		shadowEndX=r.readFloat();
		shadowEndY=r.readFloat();
		bombMeshID=r.readShort();
		missileMeshId=r.readShort();
		goldParticleID=r.readShort();
		equipParticleID=r.readShort();
		equipBShowParticleID=r.readShort();
		equipShowParticleID=r.readShort();
		nitroParticleID=r.readShort();
		misselParticleID=r.readShort();
		explosionParticleID=r.readShort();
		guiderParticleID=r.readShort();
		collisionKind=r.readShort();
		isPickUp=r.readShort();
		isPerfectDefence=r.readShort();
		isHit=r.readShort();
		isClickLeft=r.readShort();
		isClickRight=r.readShort();
		RoadOffsetData=r.readFloat();
		CarCollideData=r.readFloat();
		isOpenClick=r.readShort();
		ringNumMeshID=r.readShort();
		ringNum1MeshID=r.readShort();
		ringNum2MeshID=r.readShort();
		timeMinute=r.readShort();
		timeSecond=r.readShort();
		timeMills=r.readShort();
		minuteArray=r.readShort();
		secondArray=r.readShort();
		milliArray=r.readShort();
		carAngle=r.readShort();
		carRoate=r.readShort();
		carCameraX=r.readShort();
		carCameraY=r.readShort();
		carCameraZ=r.readShort();
		carHigh=r.readShort();
		isCameraOrder=r.readShort();
		cameraOrder=r.readShort();
		cameraTime=r.readShort();
		isCarFlyCold=r.readShort();
		carFlyColdTime=r.readShort();
		isCarAround=r.readShort();
		carAroundTime=r.readShort();
		isCarCross=r.readShort();
		carCrossTime=r.readShort();
		iscarPauseAi=r.readShort();
		carPauseAiTime=r.readShort();
		isCarSpeedUp=r.readShort();
		carSpeedUpTime=r.readShort();
		isFaceClick=r.readShort();
		curDestroyCount=r.readShort();
		curEscapeCount=r.readShort();
		curCollectCount=r.readShort();
		timeNodeNum=r.readShort();
		carChooseX=r.readShort();
		carChooseZ=r.readShort();
		curRaceType=r.readShort();
		curRaceTimeLimited=r.readShort();
		isAutoControl=r.readShort();
		isFirstPersonView=r.readShort();
		isPointView=r.readShort();
		isHidePropsAndAiCar=r.readShort();
		carInitSpeedPercent=r.readShort();
		CameraOffRight=r.readShort();
		CameraOffFront=r.readShort();
		CameraOffUp=r.readShort();
		isRightSideView=r.readShort();
		guilderTime=r.readShort();
		isOpenChangCarMode=r.readShort();
		changCarConfigId=r.readShort();
		boostExtV=r.readShort();
		hightOffWhenIsRightSideView=r.readShort();
		deceleratePercentTouchBarrierOrDestroyItem=r.readShort();
		SystemMissleSwitch=r.readShort();
		SystemMissleLev=r.readShort();
		nitroArrowID=r.readShort();
		crossCarbodyParticleID=r.readShort();
		crossCarbottomParticleID=r.readShort();
		carAroundParticleIDName=r.readShort();
		ringCountFlag=r.readShort();
		isDrift=r.readShort();
		blockRate=r.readShort();
		aiSetBomb=r.readShort();
		isCanDrift=r.readShort();
		windParticleID=r.readShort();
		magnetParticleID=r.readShort();
		goldBarParticleID=r.readShort();
		goldBarNum=r.readShort();
		isDriftGuideFlag=r.readShort();
		rightSideViewAnglePercent=r.readShort();
		rightOffWhenIsRightSideView=r.readShort();
		frontOffWhenIsRightSideView=r.readShort();		
		nitroEquipTime=r.readShort();
		nitroEquipSpeedUp=r.readShort();
		nitroPropsTime=r.readShort();
		collideSpeedMin=r.readShort();
		globalAIWork=r.readShort();
		carDistanceToPlayer=r.readShort();
		driftPressTimeSpeedData=r.readShort();
		driftPressTimeData=r.readShort();
		isRank=r.readShort();
		rankArray=r.readShort();
		rankArrayResult=r.readShort();
		isChangeMaxSpeed=r.readShort();
	}
		
	/**
	 * Lazy caches filled on the first call to the matching getter and then reused for every later
	 * call.
	 */
	public static GModel3D startMesh;
	public static GModel3D ringNumMesh;
	public static GModel3D ringNum1Mesh;
	public static GModel3D ringNum2Mesh;
    /**
     * Builds the model once from the mesh at startMeshID: it gives that mesh a texture material
     * from the mesh's own image, wraps it in a GModel3D and sets flag 2048. Later calls return the
     * same instance, even if startMeshID changes.
     */
    public static GModel3D getStartGraph(){
    	if(startMesh==null){
    		Mesh mesh=Database.getIns().getMesh(startMeshID);
			mesh.material=Material.getpositionTextureMaterialT(mesh.getImage());
			startMesh =new GModel3D(mesh);
			startMesh.setFlag(2048, true);
    	}
    	return startMesh;
    }
    
    
    /**
     * Follows the same build-once pattern as getStartGraph, using ringNumMeshID; the next two
     * getters repeat it for ringNum1MeshID and ringNum2MeshID with their own caches.
     */
    public static GModel3D getRingNumGraph(){
    	if(ringNumMesh==null){
    		Mesh mesh=Database.getIns().getMesh(ringNumMeshID);
    		mesh.material=Material.getpositionTextureMaterialT(mesh.getImage());
			ringNumMesh =new GModel3D(mesh);
			ringNumMesh.setFlag(2048, true);
    	}
    	return ringNumMesh;
    }
    
    public static GModel3D getRingNum1Graph(){
    	if(ringNum1Mesh==null){
    		Mesh mesh=Database.getIns().getMesh(ringNum1MeshID);
    		mesh.material=Material.getpositionTextureMaterialT(mesh.getImage());
			ringNum1Mesh =new GModel3D(mesh);
			ringNum1Mesh.setFlag(2048, true);
    	}
    	return ringNum1Mesh;
    }
    
    public static GModel3D getRingNum2Graph(){
    	if(ringNum2Mesh==null){
    		Mesh mesh=Database.getIns().getMesh(ringNum2MeshID);
    		mesh.material=Material.getpositionTextureMaterialT(mesh.getImage());
			ringNum2Mesh =new GModel3D(mesh);
			ringNum2Mesh.setFlag(2048, true);
    	}
    	return ringNum2Mesh;
    }
	
    
    /**
     * Returns the switch whose index is isGamePause, so the pause state lives in Database and not
     * in this class.
     */
    public static boolean pasue(){
    	return Database.getIns().gSwitch[isGamePause];
    }
     
    /**
     * Writes into the variable slot numbered by curSpeed; the short field itself is not changed.
     */
    public static void setSpeed(float f) {
    	 Database.getIns().gVarSet(curSpeed, f);
	}
   

    public static float getCurAcc(){
    	return Database.getIns().gVar(playerAcc);
    }
    
    public static float getCurMaxSpeed(){
    	return Database.getIns().gVar(playerMaxSpeed);
    }

	public static void setCurRing(short curRingCount) {
		Database.getIns().gVarSet(curRing, curRingCount);
	}

	public static short getAllRingCount() {
		return (short)Database.getIns().gVar(allRingCount);
	}
    
	public static short getRingCountFlag() {
		return (short)Database.getIns().gVar(ringCountFlag);
	}

	public static void setGameEnd(boolean isGetRoadEnd) {
		Database.getIns().gSwitch[isGameEnd]=isGetRoadEnd;
	}
	
	public static boolean isLowRender(){
		return !Database.getIns().gSwitch[isHighRender];
	}
	
	public static void setRank(int rank) {
		Database.getIns().gVarSet(curRank, rank);
	}

	/**
	 * Read-and-clear: it returns the pending level and writes 0 back when that level is non-zero,
	 * so a level of 2 is returned once and the next call returns 0. The float stored in Database
	 * is truncated to int first.
	 */
	public static int getMissileLev(){
   		int lev=(int)Database.getIns().gVar(missileLev);
   		if(lev!=0)
   			Database.getIns().gVarSet(missileLev, 0);
   		return lev;
   	}
   	
    public static int getBombLev(){
   		int lev=(int)Database.getIns().gVar(bombLev);
   		if(lev!=0)
   			Database.getIns().gVarSet(bombLev, 0);
   		return lev;
   	}
    
    /**
     * Same read-and-clear rule as getMissileLev, but a non-zero level is also copied into showPsLv
     * before the slot is reset.
     */
    public static int getNitroLev(){
   		int lev=(int)Database.getIns().gVar(nitroLev);
   		if(lev!=0)
   			showPsLv=lev;
   		if(lev!=0)
   			Database.getIns().gVarSet(nitroLev, 0);
   		return lev;
   	}
    
    public static int getGuilderLev(){
   		int lev=(int)Database.getIns().gVar(guilderLev);
   		if(lev!=0)
   			Database.getIns().gVarSet(guilderLev, 0);
   		return lev;
   	}

	/**
	 * Reads the float counter, truncates it to int, adds one and stores it back; with 4.0 stored
	 * the slot becomes 5. addCurCollectCount, addCurDestroyCount, addCurEscapeCount,
	 * addTimeNodeNum and addCurMapGoldBar follow the same steps.
	 */
	public static void addCurMapGold(){
    	int cur=(int)Database.getIns().gVar(curMapGoldCount);
    	Database.getIns().gVarSet(curMapGoldCount,cur+1);
    }

	public static void setCollisionKind(int type) {
		Database.getIns().gVarSet(collisionKind, type);
	}

	public static void setisPickUp(boolean ispick) {
		Database.getIns().gSwitch[isPickUp]=ispick;
	}
	
	public static void setIsPerfectDefence(boolean isDefence){
		Database.getIns().gSwitch[isPerfectDefence]=isDefence;
	}

	public static void setIsHit(boolean hit) {
		Database.getIns().gSwitch[isHit]=hit;
	}
	
	public static boolean getIsClickLeft() {
		return Database.getIns().gSwitch[isClickLeft];
	}
	
	public static boolean getIsClickRight() {
		return Database.getIns().gSwitch[isClickRight];
	}

	public static boolean getIsOpenClick() {
		return Database.getIns().gSwitch[isOpenClick];
	}
	
	public static boolean getIsFaceClick() {
		return Database.getIns().gSwitch[isFaceClick];
	}

	public static void addCurCollectCount() {
		int cur=(int)Database.getIns().gVar(curCollectCount);
		Database.getIns().gVarSet(curCollectCount, cur+1);
	}
	
	public static short getCurCollectCount() {
		return (short) Database.getIns().gVar(curCollectCount);
	}

	public static void addCurDestroyCount() {
		int cur=(int)Database.getIns().gVar(curDestroyCount);
		Database.getIns().gVarSet(curDestroyCount, cur+1);
	}
	
	public static short getCurDestroyCount() {
		return (short) Database.getIns().gVar(curDestroyCount);
	}

	public static void addCurEscapeCount() {
		int cur=(int)Database.getIns().gVar(curEscapeCount);
		Database.getIns().gVarSet(curEscapeCount, cur+1);
	}
	
	public static short getCurEscapeCount() {
		return (short) Database.getIns().gVar(curEscapeCount);
	}
	
	public static short getTimeNodeNum() {
		return (short) Database.getIns().gVar(timeNodeNum);
	}

	public static void addTimeNodeNum() {
		int cur=(int)Database.getIns().gVar(timeNodeNum);
		Database.getIns().gVarSet(timeNodeNum, cur+1);
	}
	
	public static byte getCurRaceType() {
		return (byte) Database.getIns().gVar(curRaceType);
	}

	/**
	 * The current value is truncated to a long before time is added, so a stored 10.7 plus 5
	 * stores 15.
	 */
	public static void addCurRaceTimeLimited(long time) {
		long cur=(long)Database.getIns().gVar(curRaceTimeLimited);
		Database.getIns().gVarSet(curRaceTimeLimited, cur+time);
	}
	
	/**
	 * Casts the float to long, dropping any fraction toward zero.
	 */
	public static long getCurRaceTimeLimited() {
		float f=Database.getIns().gVar(curRaceTimeLimited);
		return (long) f;
	}
	
	/**
	 * Converts the switch to 1 when set and 0 when not; getIsFirstPersonView, getIsPointView and
	 * getIsHidePropsAndAiCar use the same mapping.
	 */
	public static short getIsAutoControl() {
		return (short) (Database.getIns().gSwitch[isAutoControl]?1:0);
	}

	public static short getIsFirstPersonView() {
		return (short) (Database.getIns().gSwitch[isFirstPersonView]?1:0);
	}
	
	/**
	 * Only a value of 1 sets the switch; 0, 2 or any other value clears it. setIsPointView uses
	 * the same rule.
	 */
	public static void setIsFirstPersonView(int value) {
		Database.getIns().gSwitch[isFirstPersonView]=value==1;
	}
	
	public static short getIsPointView() {
		return (short) (Database.getIns().gSwitch[isPointView]?1:0);
	}
	
	public static void setIsPointView(int value) {
		Database.getIns().gSwitch[isPointView]=value==1;
	}
	
	public static short getIsHidePropsAndAiCar() {
		return (short) (Database.getIns().gSwitch[isHidePropsAndAiCar]?1:0);
	}
	
	public static short getCarInitSpeedPercent() {
		return (short) Database.getIns().gVar(carInitSpeedPercent);
	}

	public static float getGuilderTime() {
		float time=Database.getIns().gVar(guilderTime);
		return time;
	}
	
	/**
	 * One-shot read: when the switch is set it returns true and clears the switch, so a second
	 * call returns false until something sets it again.
	 */
	public static boolean getIsOpenChangCarMode() {
		boolean result=false;
		if(Database.getIns().gSwitch[isOpenChangCarMode]){
			result=true;
			Database.getIns().gSwitch[isOpenChangCarMode]=false;
		}
		return result;
	}
	
	public static short getChangCarConfigId() {
		return (short) Database.getIns().gVar(changCarConfigId);
	}

	/**
	 * Builds the model the same way as the cached getters but creates a new GModel3D on every
	 * call, so each caller gets its own instance.
	 */
	public static GModel3D getArrowGraph() {
		Mesh mesh=Database.getIns().getMesh(RaceData.nitroArrowID);
		mesh.material=Material.getpositionTextureMaterialT(mesh.getImage());
		GModel3D arrowMesh =new GModel3D(mesh);
		arrowMesh.setFlag(2048, true);
		return arrowMesh;
	}

	public static void addCurMapGoldBar() {
		int cur=(int)Database.getIns().gVar(goldBarNum);
    	Database.getIns().gVarSet(goldBarNum, cur+1);
	}

	/**
	 * Writes the float distance into the slot numbered by carDistanceToPlayer.
	 */
	public static void setDistanceToPlayerCar(float distance) {
		Database.getIns().gVarSet(carDistanceToPlayer, distance);
	}
	/**
	 * Copies the two Database arrays picked by driftPressTimeSpeedData and driftPressTimeData into
	 * int arrays, and sets each length field from its array's size. Each call rebuilds both
	 * arrays. It must run after readObject has loaded those two indexes.
	 */
	public static void setDriftPressTime(){
		Array speedArray=Database.getIns().varArray.get(driftPressTimeSpeedData);
		speedLvNum=speedArray.size;
		speedLvArr=new int[speedLvNum];
		for (int i = 0; i < speedLvNum; i++) {
			// The cast to Integer requires every element to be an Integer; any other type throws
			// ClassCastException and a null element throws on unboxing.
			speedLvArr[i]=(Integer) speedArray.get(i);
		}

		Array timeArray=Database.getIns().varArray.get(driftPressTimeData);
		driftPressTimeLvNum=timeArray.size;
		driftPressTimeLvArr=new int[driftPressTimeLvNum];
		for (int i = 0; i < driftPressTimeLvNum; i++) {
			driftPressTimeLvArr[i]=(Integer) timeArray.get(i);
		}
	}
	
}
