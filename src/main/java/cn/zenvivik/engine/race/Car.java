/*
 * Simulates and draws one race car, driven either by the player or by a simple AI. Each frame,
 * update turns touch, key or accelerometer input into turn commands and a steering angle, or runs
 * the cpuDrive2 state machine. doPhysics then resolves contact with another car through collide,
 * integrates speed and heading, pushes the car back inside the road width, counts laps and follows
 * the road height; updateCarParts finally builds render matrices for body, wheels, shadow and
 * particles. render submits the matrices that updateCarParts built to the map. Sound rate-limit
 * counters, MAX_DRIFT_ANGLE and the scratch matrices and shapes are static, so all cars share
 * them; setInitState must run before the first update.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.Sys;
import cn.zenvivik.audio.Audio;
import cn.zenvivik.collision.Collision;
import cn.zenvivik.frame.ControlObj;
import cn.zenvivik.frame.database.Database;
import cn.zenvivik.frame.graph3d.GModel3D;
import cn.zenvivik.frame.graph3d.Map3D;
import cn.zenvivik.frame.graph3d.RenderWorld;
import cn.zenvivik.graphics.Camera;
import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.io.KeyManage;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector2f;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.sersor.Accelerometer;
import cn.zenvivik.sersor.Sersor;
import cn.zenvivik.util.Array;

import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;

import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.common.Transform;
import org.jbox2d.common.Vec2;
import org.jbox2d.pooling.normal.DefaultWorldPool;

/**
 * pos, front, right, up, set, lookAt, globalToLocal and localToGlobal are not declared here and
 * come from ControlObj; this class keeps them in step with its own heading fields every frame.
 */
public class Car extends ControlObj {

	/**
	 * Indexes into carParts and initrealPos. The four wheels are contiguous, so loops run i = 1..4
	 * over them; slot 5 is only filled when config.isPolice is set.
	 */
	public static final int CAR_BODY_INDEX = 0;
	public static final int CAR_WHEEL_FL_INDEX = 1 ;
	public static final int CAR_WHEEL_FR_INDEX = 2 ;
	public static final int CAR_WHEEL_BL_INDEX = 3 ;
	public static final int CAR_WHEEL_BR_INDEX = 4 ;
	public static final int CAR_POLICE_INDEX = 5 ;

	public static final int CAR_PARTS_NUM = 6;

	/**
	 * NONE, RIGHT and LEFT are values of turnCmd and curAccelerometerCmd; ACCEL and BREAK are
	 * values of drvCmd, read in processDriveCmds.
	 */
	public static final int NONE = 0;
	public static final int RIGHT = 1;
	public static final int LEFT = 2;
	public static final int ACCEL = 3;
	public static final int BREAK = 4;

	/**
	 * Values of cpuState; cpuDrive2 switches on them each frame for AI cars, and RoundState is
	 * also entered from setCarAround and setWait.
	 */
	public static final byte CommonState = 0;
	public static final byte ResetState = 1;
	public static final byte BackState = 2;
	public static final byte RoundState = 3;
	public static final byte WaitState = 4;
	public static final byte BlockState = 5;
	public static final byte ChangeState = 6;

	/**
	 * Per-frame counters shared by every car but incremented only on the player's update, each
	 * capped at 5 or 40. A sound plays only once its counter has reached the cap and then resets
	 * it to 0, so the wall and collision sounds fire at most once per 40 player frames.
	 */
	public static int goldSoundNum = 0;
	public static int carSoundNum = 0;
	/**
	 * Last speed to which the engine sound rate was set; the sound block in update runs only when
	 * speed differs from this value.
	 */
	public static float tempSpeed = 0.0f;
	public static int carCollideWall = 0;
	public static int driftSoundNum = 0;
	
	public static boolean isKeyControl=true;//当前是键盘控制（除方向盘以外的控制）

	/**
	 * Number of consecutive frames the same turn direction must be held before drift mode switches
	 * on.
	 */
	public static int CHANGE_TO_DRIFT_TIME=10;//转换到漂移状态的所需时间

	/**
	 * Range of driftAngleYZoom while drifting: 0.1 at zero drift angle up to 0.3 at
	 * MAX_DRIFT_ANGLE (see calDriftAngleYZoom).
	 */
	public static final float MIN_DRIFT_ANGLEY_ZOOM=0.1f;//甩尾时，缩小Y轴旋转的最小系数
	public static final float MAX_DRIFT_ANGLEY_ZOOM=0.3f;//甩尾时，缩小Y轴旋转的最大系数

	public static final float MIN_DRIFT_ANGLE_SPEED=(float) (Math.PI/150);
	public static final float MAX_DRIFT_ANGLE_SPEED=(float) (Math.PI/100);

	/**
	 * Bounds for MAX_DRIFT_ANGLE: it decays toward MIN_DRIFT_ANGLE_OFF in updateCarParts, grows
	 * toward MID_DRIFT_ANGLE_OFF while the drift stays wide, and only goes up to
	 * MAX_DRIFT_ANGLE_OFF while the car scrapes a wall with a wide drift.
	 */
	public static final float MAX_DRIFT_ANGLE_OFF=1.3962635f;
	public static final float MID_DRIFT_ANGLE_OFF=(float) (Math.PI/3.6f);//漂移状态（主界面指示），漂移角度为黄色指示的最小角度（约50度）
	public static final float MIN_DRIFT_ANGLE_OFF=(float) (Math.PI/6f);//漂移状态（主界面指示），漂移角度为绿色指示的最小角度（约30度）

	/**
	 * Static, so one value is shared by all cars, though only the non-CPU paths in doPhysics and
	 * updateCarParts change it; it caps |driftAngle| and scales the drift speed formulas.
	 */
	public static float MAX_DRIFT_ANGLE=MID_DRIFT_ANGLE_OFF;//最大漂移角度

	public static int debugIdIndex = 0;

	/**
	 * Scratch objects shared by every car; their contents mean something only within a single
	 * method call, and updateCarParts and drawStatic both overwrite tmpM.
	 */
	public static Matrix4f tmpM = new Matrix4f();
	public static Vector3f tmpV = new Vector3f();
	public static Matrix4f tmpPolice = new Matrix4f();

	static DefaultWorldPool wp = new DefaultWorldPool(4, 4);
	/**
	 * xfA, xfB, a, b, va and vb are static scratch objects rewritten in collide for each pair of
	 * cars tested.
	 */
	static Transform xfA = new Transform();
	static PolygonShape a = new PolygonShape();
	static Transform xfB = new Transform();
	static PolygonShape b = new PolygonShape();
	static Vec2 va = new Vec2(0, 0);
	static Vec2 vb = new Vec2(0, 0);

	public String CarName;

	/**
	 * Units follow the speed conversion in update: maxSpeed is in meters per second (km/h divided
	 * by 3.6), and acc is the speed gained per second of passedTime.
	 */
	public float acc = 5.4f
	,maxSpeed = 56.3f;

	public boolean isDrift = false;//是否打开漂移模式
	public int changeToDriftTime=0;//转换到漂移状态耗时计算
	public int driftDrict=0;//当前漂移的方向
	public int driftTime = 0;

	public float driftAngle=0;//当前汽车模型旋转角度（仅限于左右旋转），为正时，表示逆时针旋转，为负时，表示顺时针旋转
	public float driftAngleAcc=0.005f;
	public float driftAngleSpeed=MIN_DRIFT_ANGLE_SPEED;
	/**
	 * Recomputed at the start of every doPhysics, so this initial value only matters before the
	 * first physics step.
	 */
	public float driftAngleYZoom=0.35f;

	float powerUpAngle = (float) (Math.PI / 2);

	public CarConfig config;

	/**
	 * Both half-extents also size the collision boxes in collide and place the particle effects in
	 * render; the width is narrowed to 90% of the model box.
	 */
	public float carXMax;// 车身宽度，世界单位(/2)
	public float carZMax;// 车身长度，世界单位(/2)

	/**
	 * Radians. LEFT raises it and RIGHT lowers it, so positive means a left turn; key input keeps
	 * it within plus or minus maxSteeringAngle.
	 */
	public float steerangle = 0;
	public float throttle = 1;
	public float brake;

	float boost;
	float boostStartSpeed;

	boolean reverse;
	/**
	 * Wheel spin angle, accumulated without wrapping and applied with rotx to every wheel in
	 * updateCarParts.
	 */
	private float _wheelRotate;
	/**
	 * Frames left of automatic heading alignment toward the road direction in doPhysics; set to 5
	 * on wall contact and 30 when a touch turn ends.
	 */
	public int adjustAngleCount = 0;

	/**
	 * Search cursor for RoadLine.getRoadLineSegment; doPhysics loads it into the road line before
	 * each lookup and stores the result back afterwards.
	 */
	public float lastX, lastZ;

	public RoadLine roadLine;

	/**
	 * Zero-based; update reports curRank + 1 to RaceData.
	 */
	public int curRank;// 当前排名
	public int rank;

	public Car ChaseTarget;

	private GModel3D shadowMesh;
	private GModel3D lightMesh1;
	private GModel3D lightMesh2;

	public float adjustAngle;// 车身水平自动旋转角度，弧度制

	/**
	 * Heading about the vertical axis in radians; on flat road the forward direction is (sin
	 * angleY, cos angleY) in x and z, matching atan2(front.x, front.z) in setInitState.
	 */
	public float angleY;

	/**
	 * Vertical velocity; doPhysics adds speedY * ONE_METER to pos.y each airborne frame, so it is
	 * meters per step rather than per second.
	 */
	float speedY;

	public float speed;

	/**
	 * Direction of travel, as opposed to angleY, the direction the car faces; doPhysics lets it
	 * trail angleY at a bounded rate, which gives the slide.
	 */
	float powerAngle;

	/**
	 * Unit travel direction in x and z, rebuilt from powerAngle each doPhysics; movement is speedV
	 * times collideSpeed times passedTime.
	 */
	Vector3f speedV = new Vector3f(0, 1, 0);

	public boolean isBreak = false;

	/**
	 * Position in meters; pos is always recomputed from it as realPos * ONE_METER, with pos.y
	 * handled separately for road height.
	 */
	public Vector3f realPos = new Vector3f();

	public float guiderLev = 0, guiderTime = 0;

	NitroPS lNitroPS, rNitroPS;
	NitroPS lNitroPSLv1, rNitroPSLv1;
	NitroPS lNitroPSLv2, rNitroPSLv2;
	
	CollidePS collidePS;
	WheelsPS lWheelsPS;
	FiringPS lFiringPS, rFiringPS;
	GuiderPS guiderPS;
	CrossCarPS crossPSBody, crossPSBottom;
	CarAroundPS carAroundPS, rCarAroundPS;
	WindPS lWindPS, rWindPS;// 风效粒子

	public GModel3D[] carParts = new GModel3D[6];
	public Vector3f[] initrealPos = new Vector3f[6];// 各部分初始局部坐标

	/**
	 * Used to sample road height behind and ahead of the car and as the pivot offset for the drift
	 * rotation.
	 */
	public float halfWheelBase=0;// 车轮间距的一半
	
	public boolean isGetRoadEnd = false;// 当前关卡结束

	/**
	 * Signed lateral offset from the road center line in meters; negative values are on the left
	 * (the left wall push and isCollideLWall use it), and the wall is at plus or minus
	 * RaceData.RoadWidth.
	 */
	float distanceToRoadLine = 0;

	private int debugId = 0;

	private Vector3f tmpV2 = new Vector3f();
	private Vector3f tmpV1 = new Vector3f();
	private float weight = 1420.0f;

	/**
	 * boostTime counts down in seconds in doPhysics; while positive the top speed becomes maxSpeed
	 * + boostExtV and acceleration is 20 times acc.
	 */
	public float boostTime = 0;
	public float boostExtV = 27.777779f;
	public boolean isNitroEquip = false;

	/**
	 * Builds a fresh GModel3D for the body and each wheel, so every wheel has its own render
	 * matrix although all four come from config.carWheel.
	 */
	public Car(CarConfig config) {
		debugIdIndex++;
		this.debugId = debugIdIndex;
		this.config = config;
		
		// carXMax and carZMax are half-extents in world units, taken from the body bounding box
		// times the model scale.
		this.carXMax = config.carBodybox.max.x * this.config.scale*0.9f;
		this.carZMax = config.carBodybox.max.z * this.config.scale;

		carParts[CAR_BODY_INDEX] = new GModel3D(config.carBody);
		carParts[CAR_BODY_INDEX].needLibgdxRender = true;
		// The police part is filled only for police configs; updateCarParts, render and drawStatic
		// check config.isPolice before touching that slot.
		if(config.isPolice){
			carParts[CAR_POLICE_INDEX] = new GModel3D(config.carPolice);
			carParts[CAR_POLICE_INDEX].needLibgdxRender = true;
			initrealPos[CAR_POLICE_INDEX] = config.policeV;
			System.out.println("初始化警车");
		}
		carParts[CAR_WHEEL_FL_INDEX] = new GModel3D(config.carWheel);
		carParts[CAR_WHEEL_FR_INDEX] = new GModel3D(config.carWheel);
		carParts[CAR_WHEEL_BL_INDEX] = new GModel3D(config.carWheel);
		carParts[CAR_WHEEL_BR_INDEX] = new GModel3D(config.carWheel);

		// initrealPos keeps the local offset of every part from the config; updateCarParts maps
		// the wheel offsets through the body matrix each frame.
		initrealPos[CAR_BODY_INDEX] = config.body;
		initrealPos[CAR_WHEEL_FL_INDEX] = config.whfl;
		initrealPos[CAR_WHEEL_FR_INDEX] = config.whfr;
		initrealPos[CAR_WHEEL_BL_INDEX] = config.whrl;
		initrealPos[CAR_WHEEL_BR_INDEX] = config.whrr;

		wheelPos[0] = new Vector2f();
		wheelPos[1] = new Vector2f();
		wheelPos[2] = new Vector2f();
		wheelPos[3] = new Vector2f();

		this.shadowMesh = config.getShadowGraph();
		this.lightMesh1 = config.getLightGraph();
		this.lightMesh2 = config.getLightGraph();
		
		// Particle systems need the running engine's shared emitters, so they are created only
		// when RaceEngine.curEngine already exists.
		if(RaceEngine.curEngine!=null){
			lNitroPS = new NitroPS(RaceEngine.curEngine.commonNitro, this);
			rNitroPS = new NitroPS(RaceEngine.curEngine.commonNitro, this);
			
			lNitroPSLv1 = new NitroPS(RaceEngine.curEngine.commonNitroLv1, this);
			rNitroPSLv1 = new NitroPS(RaceEngine.curEngine.commonNitroLv1, this);
			
			lNitroPSLv2 = new NitroPS(RaceEngine.curEngine.commonNitroLv2, this);
			rNitroPSLv2 = new NitroPS(RaceEngine.curEngine.commonNitroLv2, this);
			
			collidePS = new CollidePS(RaceEngine.curEngine.commonCoillde, this);
			lWheelsPS = new WheelsPS(RaceEngine.curEngine.commonWheels, this);
			lFiringPS = new FiringPS(RaceEngine.curEngine.commonFire, this, true);
			rFiringPS = new FiringPS(RaceEngine.curEngine.commonFire, this, false);
			guiderPS = new GuiderPS(RaceEngine.curEngine.commonGuider, this);
			crossPSBody = new CrossCarPS(RaceEngine.curEngine.commonCrossBody, this, true);
			crossPSBottom = new CrossCarPS(RaceEngine.curEngine.commonCrossBottom, this, false);
			carAroundPS = new CarAroundPS(RaceEngine.curEngine.commonCarAround, this, 1);
			rCarAroundPS = new CarAroundPS(RaceEngine.curEngine.commonCarAround, this, 2);
			lWindPS = new WindPS(RaceEngine.curEngine.commonWind, this, true);
			rWindPS = new WindPS(RaceEngine.curEngine.commonWind, this, false);
		}
		
		// The database value overrides the field default for the extra boost speed.
		boostExtV = Database.getIns().gVar(RaceData.boostExtV);

		isDrift=false;
		driftDrict=0;
		driftAngle=0;
		// Zeroes the drift turn rate, unlike the field initializer; calDriftAngleSpeed sets it
		// again before it is first applied.
		driftAngleSpeed=0;
		changeToDriftTime=0;

	}

	/**
	 * Swaps the car to another config at run time by rebuilding the models, part offsets, shadow,
	 * lights and particle systems the same way the constructor does; speed, position and race
	 * state stay as they are.
	 */
	public void changeConfig(int carConfigId) {
		CarConfig config = RaceData.GetCarConfig(carConfigId);
		this.config = config;
		this.carXMax = config.carBodybox.max.x * this.config.scale*0.9f;
		this.carZMax = config.carBodybox.max.z * this.config.scale;

		carParts[CAR_BODY_INDEX] = new GModel3D(config.carBody);
		carParts[CAR_BODY_INDEX].needLibgdxRender = true;
		if(config.isPolice){
			carParts[CAR_POLICE_INDEX] = new GModel3D(config.carPolice);
			carParts[CAR_POLICE_INDEX].needLibgdxRender = true;
			initrealPos[CAR_POLICE_INDEX] = config.policeV;
			System.out.println("初始化警车2");
		}
		carParts[CAR_WHEEL_FL_INDEX] = new GModel3D(config.carWheel);
		carParts[CAR_WHEEL_FR_INDEX] = new GModel3D(config.carWheel);
		carParts[CAR_WHEEL_BL_INDEX] = new GModel3D(config.carWheel);
		carParts[CAR_WHEEL_BR_INDEX] = new GModel3D(config.carWheel);

		initrealPos[CAR_BODY_INDEX] = config.body;
		initrealPos[CAR_WHEEL_FL_INDEX] = config.whfl;
		initrealPos[CAR_WHEEL_FR_INDEX] = config.whfr;
		initrealPos[CAR_WHEEL_BL_INDEX] = config.whrl;
		initrealPos[CAR_WHEEL_BR_INDEX] = config.whrr;

		wheelPos[0] = new Vector2f();
		wheelPos[1] = new Vector2f();
		wheelPos[2] = new Vector2f();
		wheelPos[3] = new Vector2f();

		this.shadowMesh = config.getShadowGraph();
		this.lightMesh1 = config.getLightGraph();
		this.lightMesh2 = config.getLightGraph();
		
		if(RaceEngine.curEngine!=null){
			lNitroPS = new NitroPS(RaceEngine.curEngine.commonNitro, this);
			rNitroPS = new NitroPS(RaceEngine.curEngine.commonNitro, this);
			
			lNitroPSLv1 = new NitroPS(RaceEngine.curEngine.commonNitroLv1, this);
			rNitroPSLv1 = new NitroPS(RaceEngine.curEngine.commonNitroLv1, this);
			
			lNitroPSLv2 = new NitroPS(RaceEngine.curEngine.commonNitroLv2, this);
			rNitroPSLv2 = new NitroPS(RaceEngine.curEngine.commonNitroLv2, this);
			
			collidePS = new CollidePS(RaceEngine.curEngine.commonCoillde, this);
			lWheelsPS = new WheelsPS(RaceEngine.curEngine.commonWheels, this);
			lFiringPS = new FiringPS(RaceEngine.curEngine.commonFire, this, true);
			rFiringPS = new FiringPS(RaceEngine.curEngine.commonFire, this, false);
			crossPSBody = new CrossCarPS(RaceEngine.curEngine.commonCrossBody, this, true);
			crossPSBottom = new CrossCarPS(RaceEngine.curEngine.commonCrossBottom, this, false);
			carAroundPS = new CarAroundPS(RaceEngine.curEngine.commonCarAround, this, 1);
			rCarAroundPS = new CarAroundPS(RaceEngine.curEngine.commonCarAround, this, 2);
			guiderPS = new GuiderPS(RaceEngine.curEngine.commonGuider, this);
			lWindPS = new WindPS(RaceEngine.curEngine.commonWind, this, true);
			rWindPS = new WindPS(RaceEngine.curEngine.commonWind, this, false);
		}
	}

	/**
	 * Places the car at road distance d with lateral offset y in world units, faces it along the
	 * road, and clears speed, lap and command state; it must run before update because doPhysics
	 * needs road and roadLine.
	 */
	public void setInitState(Road road, float d, float y) {
		this.road = road;
		// 初始化在道路上的位置
		this.roadLine = this.road.getRoadLine();
		Vector3f pos = new Vector3f(road.getRoadPoint(d));
		// Copies the road line's secondary index so later getRoadPoint calls continue from this
		// car's place.
		this.currentDistanceIndex2 = roadLine.currentDistanceIndex2;

		set(pos.x, pos.y, pos.z);

		// A point one meter further along the road gives the initial facing through lookAt.
		Vector3f p1 = road.getRoadPoint(d + RaceData.ONE_METER);
		this.lookAt(p1);
		// (dx, dz) is front turned 90 degrees in the ground plane, the sideways direction; for
		// front (0, 0, 1) it is (-1, 0), so y shifts the car along that vector.
		float dx = -front.z;
		float dz = front.x;
		this.realPos.set((pos.x + dx * y) * RaceData.INV_ONE_METER,
				pos.y * RaceData.INV_ONE_METER, (pos.z + dz * y)
						* RaceData.INV_ONE_METER);

		// pos is rebuilt from realPos so the two coordinates agree from the first frame.
		this.pos.set(realPos.x * RaceData.ONE_METER, realPos.y
				* RaceData.ONE_METER, realPos.z * RaceData.ONE_METER);
		this.lastX = this.pos.x;
		this.lastZ = this.pos.z;
		// Starting powerAngle equal to angleY means the car begins with no slide.
		this.powerAngle=this.angleY = FastMath.atan2(front.x, front.z);
		this.lastRoadVector.set(front);
		this.speed = 0;
		// Half of the back-right wheel's local z offset, scaled, stands in for half the wheelbase.
		this.halfWheelBase=this.initrealPos[CAR_WHEEL_BR_INDEX].z*config.scale;
		// Clears the lap-crossing flags so a start placed past mid-lap does not count a lap
		// straight away.
		this.calDisSwtich = false;

		this.isGetRoadEnd = false;
		this.curRingCount = 0;
		this.curDistance = d;

		this.resetCmds();
	}

	/**
	 * Makes the body translucent (alpha 0.25) or opaque again by replacing the blending attribute
	 * on its first material.
	 */
	public void setCarCross(boolean isCross) {
		if (isCross) {
			this.carParts[CAR_BODY_INDEX].instance.materials.get(0).set(
					new BlendingAttribute(0.25f));
		} else {
			this.carParts[CAR_BODY_INDEX].instance.materials.get(0).set(
					new BlendingAttribute(1f));
		}
	}

	/**
	 * Per-frame entry point: player cars read input and update HUD data and engine sound, AI cars
	 * run cpuDrive2, and then every car runs doPhysics.
	 */
	public void update(float passedTime) {
		
		// When props and AI cars are hidden, AI cars skip the whole frame, physics included, so
		// they freeze in place.
		if(isCPU){
			if(RaceData.getIsHidePropsAndAiCar()==1)
				return;
		}

		if (goldSoundNum < 5&&!isCPU) {
			goldSoundNum++;
		}

		if (carSoundNum < 40&&!isCPU) {
			carSoundNum++;
		}

		if (carCollideWall < 40&&!isCPU) {
			carCollideWall++;
		}
		
		if (driftSoundNum < 5&&!isCPU) {
			driftSoundNum++;
		}

		// Once the race end is reached isBreak stays set, which makes doPhysics brake the car to a
		// stop and hides its particle effects.
		this.isBreak=false;
		if(this.isGetRoadEnd){
			this.isBreak=true;
		}

		// 调试：切换AI控制并更换车型
		if (KeyManage.isClick(16)) {
			isCPU = !isCPU;
			if(!isCPU){
				testConfigId++;
				changeConfig(testConfigId);
				for (int i = 0; i < CAR_PARTS_NUM-1; i++) {
					this.carParts[i].color=0x3fffffff;
				}
			}
		}

		// Auto control never drifts, so any drift in progress is cancelled each frame.
		if(RaceData.getIsAutoControl()==1){
			this.isDrift=false;
		}

		if (!isCPU&&RaceData.getIsAutoControl()!=1) {
			// A flag set elsewhere asks for maxSpeed to be reloaded from RaceData in km/h; it is
			// converted to m/s and the flag is cleared so the reload happens once.
			if(Database.getIns().gSwitch[RaceData.isChangeMaxSpeed]){
				this.maxSpeed=RaceData.getCurMaxSpeed()/3.6f;
				Database.getIns().gSwitch[RaceData.isChangeMaxSpeed]=false;

          	  System.out.println("Reset maxSpeed:"+this.maxSpeed);
			}
			// Debug keys change maxSpeed by 10 km/h each click.
			if(KeyManage.isClick(1)){
				this.maxSpeed+=10.0f/3.6f;
           	  System.out.println("maxSpeed:"+this.maxSpeed*3.6f);
			}else if(KeyManage.isClick(2)){
				this.maxSpeed-=10.0f/3.6f;
           	  System.out.println("maxSpeed:"+this.maxSpeed*3.6f);
			}
			// playerDrive must come first: it sets turnCmd and the accelerometer steering that
			// processDriveCmds then turns into steerangle.
			playerDrive();
			processDriveCmds(passedTime);

			RaceData.setCurRing(curRingCount);

			RaceData.setSpeed(speed * 3.6f);
			RaceData.setGameEnd(isGetRoadEnd);
			RaceData.setRank(curRank+1);

			// Engine sound is adjusted only while racing and unpaused, and only when speed changed
			// since the last adjustment.
			if (!isGetRoadEnd&&RaceEngine.curEngine.isStart&&Audio.isSoundOpen
					&&!RaceEngine.curEngine.isPause&&tempSpeed != speed) {
				tempSpeed = speed;
				float tmp;
				float frequency = 0.7f;

				// The engine is quieter (0.4 instead of 0.7) while the car is drifting or swinging
				// its drift angle with a turn held.
				if(driftAngle != 0&&this.turnCmd!=0||isDrift){
					RaceEngine.curEngine.carEngineSound.setVolume(0.4f);
				}else{
					RaceEngine.curEngine.carEngineSound.setVolume(frequency);
				}

				// soundTurnDown is raised by steering, drift and wall code during the frame and is
				// clamped here to 0..0.2 before it lowers the pitch.
				if(RaceEngine.curEngine.soundTurnDown>=0.2f){
					RaceEngine.curEngine.soundTurnDown=0.2f;
				}else if(RaceEngine.curEngine.soundTurnDown<0){
					RaceEngine.curEngine.soundTurnDown=0f;
				}

				// Playback rate follows speed over maxSpeed: at half top speed with soundTurnDown
				// 0.2 the rate is 0.05 + 0.5 - 0.2 = 0.35; above top speed it is fixed at 1.05
				// minus the reduction.
				tmp = speed/maxSpeed;
				if(tmp<=1){
					frequency = 0.05f+tmp-RaceEngine.curEngine.soundTurnDown;
				}else{
					frequency = 1.05f-RaceEngine.curEngine.soundTurnDown;
				}
				RaceEngine.curEngine.carEngineSound.setRate(frequency);

				// Reset after use so the next frame starts accumulating from zero.
				RaceEngine.curEngine.soundTurnDown=0;
			}

			// Stops the engine sound once when the race ends; isGameEnd keeps it from running
			// again.
			if(isGetRoadEnd&&!RaceEngine.curEngine.isGameEnd){
				RaceEngine.curEngine.carEngineSound.stop();
				System.out.println("carEngineSound stop3");
				RaceEngine.curEngine.isGameEnd=true;
			}

		} else {
			cpuDrive2(passedTime);
		}

		doPhysics(passedTime);
	}

	/**
	 * lastTurnCmd has only a getter here; turnCmd and drvCmd hold the current commands, the old
	 * values are kept to detect a held direction, and curAccelerometerCmd is the tilt-derived
	 * direction.
	 */
	private int lastTurnCmd, turnCmd, drvCmd;
	private int oldTurnCmd,oldAccelerometerCmd,curAccelerometerCmd;
	public final int getLastTurnCmd() {
		return lastTurnCmd;
	}

	public final int getTurnCmd() {
		return turnCmd;
	}

	public final void setTurnCmd(int turnCmd) {
		this.turnCmd = turnCmd;
	}

	public final int getDrvCmd() {
		return drvCmd;
	}

	public final void setDrvCmd(int drvCmd) {
		this.drvCmd = drvCmd;
	}

	/**
	 * Clears both commands so a freshly placed car neither steers nor accelerates until input
	 * arrives.
	 */
	public void resetCmds() {
		this.drvCmd = 0;
		this.turnCmd = 0;
	}

	/**
	 * Turns the player's input into turnCmd or a direct steerangle, runs the drift-entry timer,
	 * and applies collected items (guider, nitro, bombs, missiles) reported by RaceData.
	 */
	public void playerDrive() {
		int i;

		// The previous command is saved before reading input so a direction held on consecutive
		// frames can be detected.
		oldTurnCmd=turnCmd;//记录下当前的转向命令作为上一次的转向命令

		// With touch buttons, pressing right while turning left switches to right; from any other
		// state left has priority over right, and releasing both gives NONE.
		if(RaceData.getIsOpenClick()){
			if(RaceData.getIsClickLeft()||RaceData.getIsClickRight()){
				if(turnCmd==LEFT){
					if(RaceData.getIsClickRight()){
						turnCmd=RIGHT;
						this.needAutoTurn = true;
					}else if(RaceData.getIsClickLeft()){
						turnCmd=LEFT;
						this.needAutoTurn = true;
					}
				}else{
					if(RaceData.getIsClickLeft()){
						turnCmd=LEFT;
						this.needAutoTurn = true;
					}else if(RaceData.getIsClickRight()){
						turnCmd=RIGHT;
						this.needAutoTurn = true;
					}
				}
			}else{
				turnCmd=NONE;
			}
			isKeyControl=true;
		}else{
			isKeyControl=false;
		}

		// Only one input source counts: button mode clears the tilt commands, and tilt mode clears
		// the button commands.
		if(isKeyControl){
			curAccelerometerCmd=0;
			oldAccelerometerCmd=0;
		}else{
			turnCmd=0;
			oldTurnCmd=0;
		}
		// Drift starts after the same direction has been held for CHANGE_TO_DRIFT_TIME frames in a
		// row; a change of direction resets the count, and any command other than the drift
		// direction ends the drift.
		if (Database.getIns().gSwitch[RaceData.isCanDrift]&&isKeyControl) {//键盘控制打开漂移

			if(oldTurnCmd!=turnCmd){
				changeToDriftTime=0;
			}

			if(!isDrift){
				if(oldTurnCmd==turnCmd&&(turnCmd==LEFT||turnCmd==RIGHT)){
					i = ++changeToDriftTime;
					if (i >= CHANGE_TO_DRIFT_TIME) {
						isDrift = true;
						driftDrict=turnCmd;
						changeToDriftTime = 0;
						Database.getIns().gSwitch[RaceData.isDrift] = true;
					}
				}
			}else{
				if(driftDrict!=turnCmd){
					isDrift=false;
					driftDrict=0;
					Database.getIns().gSwitch[RaceData.isDrift] = false;
				}
			}
		}

		// Exhaust flames: when no flame or boost is active, a frame number divisible by
		// firingRandom starts a 0.5 s flame and picks a new interval between 100 and 300 frames.
		if (this.firingPSTime <= 0 && boostTime <= 0
				&& Sys.frameCount%this.firingRandom == 0) {
			this.firingRandom = (int) ((Math.random() * 2.0 + 1.0) * 100f);
			this.firingPSTime = 0.5f;
		}
		// At full steering lock on the ground, sets a half-second timer for the side that shows
		// wheel slide particles.
		if (!isCPU&&Math.abs(steerangle) >= maxSteeringAngle&&onGround) {// 滑行粒子
			if (steerangle > 0) {
				this.collideGroundTimeL = 0.5f;
			} else if (steerangle < 0) {
				this.collideGroundTimeR = 0.5f;
			}
		}

		// A pending guider item sets this car's level and duration; doPhysics counts the time down
		// and clears the level at zero.
		int guiderLev = RaceData.getGuilderLev();
		if (guiderLev > 0) {// 悖论
			this.guiderLev = guiderLev;
			this.guiderTime = RaceData.getGuilderTime();
		}

		// Nitro pickup: with the speed-up skill active, each nitro during a boost raises boostExtV
		// one tier, otherwise it drops back to the base tier; boostTime is raised to at least
		// nitroPropsTime / 100 seconds.
		int nitroLev = RaceData.getNitroLev();
		if (nitroLev > 0) {// 氮气
			if (ShyCarSkill.isSpeedUp) {
				if (boostTime>0){
					if (this.boostExtV == 27.777779f) {
						this.boostExtV = 38.88889f;
					} else {
						this.boostExtV = 43.055557f;
					}
				} else {
					this.boostExtV = 27.777779f;
				}
			} else {
				if(this.boostExtV<Database.getIns().gVar(RaceData.boostExtV)){
					this.boostExtV = Database.getIns().gVar(RaceData.boostExtV);
				}
			}
			if (this.boostTime < Database.getIns().gVar(RaceData.nitroPropsTime) * 0.01f) {
				this.boostTime = Database.getIns().gVar(RaceData.nitroPropsTime) * 0.01f;
			}

		}

		// Drops bombLev bombs in a row across the road, spaced one car width apart and centered on
		// the car's lateral position.
		int bombLev = RaceData.getBombLev();
		if (bombLev > 0) {

			// sqL is the car width in meters. For bombLev 3, car at 0 and sqL 2, start = 0 - 2 *
			// 0.5 * 2 = -2, giving bombs at -2, 0 and 2.
			float sqL = this.carXMax * 2.0f * RaceData.INV_ONE_METER;
			float sq = this.distanceToRoadLine;
			float start = sq - sqL * 0.5f * (bombLev - 1);

			// Near the left wall the row starts at the car and extends right; near the right wall
			// (the car's offset above RoadWidth - sqL) it ends at the car and extends left.
			if (start < sqL - RaceData.RoadWidth) {
				start = sq;
			} else if (start + sqL * 0.5f * (bombLev - 1) > RaceData.RoadWidth
					- sqL) {
				start = sq - sqL * (bombLev - 1);
			}

			for (int i2 = 0; i2 < bombLev; i2++) {
				Bomb b = new Bomb(this.curDistance, (start + sqL * i2)
						* RaceData.ONE_METER);
				b.set(pos);
				b.setParent(this);
				b.pos.y = this.roadY;
				Map3D.curMap.addResidentGraph(b);

			}
		}

		// Same row layout as the bombs, but spawns missiles that follow the road line from the
		// car's distance, raised 10 scaled units above the car.
		int misselLev = RaceData.getMissileLev();
		if (misselLev > 0 || KeyManage.isClick(-126)) {

			float sqL = this.carXMax * 2.0f * RaceData.INV_ONE_METER;
			float sq = this.distanceToRoadLine;
			float start = sq - sqL * 0.5f * (misselLev - 1);

			if (start < sqL - RaceData.RoadWidth) {
				start = sq;
			} else if (start + sqL * 0.5f * (misselLev - 1) > RaceData.RoadWidth
					- sqL) {
				start = sq - sqL * (misselLev - 1);
			}

			for (int i2 = 0; i2 < misselLev; i2++) {
				Missle m = new Missle(this.road.getRoadLine(),
						this.curDistance, (start + sqL * i2)
						* RaceData.ONE_METER, this.currentDistanceIndex2);
				m.set(pos);
				m.pos.y += 10.0f * this.config.scale;
				m.setParent(this);
				Map3D.curMap.addResidentGraph(m);
			}
		}

		// 加速度传感器
		oldAccelerometerCmd=curAccelerometerCmd;//记录下当前的转向命令作为上一次的转向命令
		float MAX_ACC=5.f;
		// Tilt steering runs only when touch buttons are off and a sensor is present; the Y
		// reading is clamped to plus or minus 5.
		Accelerometer acm = Sersor.getAccelerometer();
		float acc;
		if(acm!=null&&!RaceData.getIsOpenClick()){
			acc = acm.getAccelerometerY();
			// A zero reading means no tilt data and clears the tilt command; any real reading
			// cancels automatic alignment.
			if (acc != 0) {
				if(acc>MAX_ACC){
					acc=MAX_ACC;
				}
				if(acc<-MAX_ACC){
					acc=-MAX_ACC;
				}
				this.needAutoTurn = false;
				adjustAngleCount = 0;
				float MIN_ACC=0.3f;
				// The tilt command uses a 1.0 dead zone while steering uses 0.3. For acc = 2.3 the
				// command is RIGHT and steerangle = -(2.3 - 0.3) / 5 = -0.4; the largest magnitude
				// is (5 - 0.3) / 5 = 0.94.
				if(FastMath.abs(acc)<1){
					curAccelerometerCmd=0;
				}else if(acc>0){
					curAccelerometerCmd=RIGHT;
				}else{
					curAccelerometerCmd=LEFT;
				}
				
				if(FastMath.abs(acc)<MIN_ACC){
					steerangle=0;
					RaceEngine.curEngine.soundTurnDown=-0.02f;
				}else if(acc>0){
					steerangle=-(acc-MIN_ACC)/MAX_ACC;
					if(FastMath.abs(steerangle)>0.601f){
						RaceEngine.curEngine.soundTurnDown=0.02f;
					}
				}else{
					steerangle=-(acc+MIN_ACC)/MAX_ACC;
					if(FastMath.abs(steerangle)>0.601f){
						RaceEngine.curEngine.soundTurnDown=0.02f;
					}
				}
			} else {
				curAccelerometerCmd=0;
			}

			// Same drift-entry rule as for buttons, driven by the tilt command instead of turnCmd.
			if (Database.getIns().gSwitch[RaceData.isCanDrift] && !isKeyControl) {//加速度控制打开漂移

				if(oldAccelerometerCmd!=curAccelerometerCmd){
					changeToDriftTime=0;
				}

				if(!isDrift){
					if(oldAccelerometerCmd==curAccelerometerCmd&&(curAccelerometerCmd==LEFT||curAccelerometerCmd==RIGHT)){
						i = ++changeToDriftTime;
						if (i >= CHANGE_TO_DRIFT_TIME) {
							isDrift = true;
							driftDrict=curAccelerometerCmd;
							changeToDriftTime = 0;
							Database.getIns().gSwitch[RaceData.isDrift] = true;
						}
					}
				}else{
					if(driftDrict!=curAccelerometerCmd){
						isDrift=false;
						driftDrict=0;
						Database.getIns().gSwitch[RaceData.isDrift] = false;
					}
				}
			}
		}

		if(!isCPU){
			Debug.debugZhou("angleY=%f,changeToDriftTime=%d,turnCmd=%d,driftDrict=%d,oldTurnCmd=%d,curAccelerometerCmd=%d,oldAccelerometerCmd=%d,isDrift=%b", angleY,changeToDriftTime,turnCmd,driftDrict,oldTurnCmd,curAccelerometerCmd,oldAccelerometerCmd,isDrift);
		}
	}

	/**
	 * AI steering: aims cpuAngle at the road direction, offsets it according to the state machine
	 * so the car moves toward targetDistance, then eases angleY toward cpuAngle.
	 */
	public void cpuDrive2(float passedTime) {

		this.cpuAngle = FastMath.atan2(lastRoadVector.x, lastRoadVector.z);
		
		// Block cooldown in frames; it stops one frame below zero.
		if (blockColdTime >= 0) {
			blockColdTime--;
		}
		switch (cpuState) {
		case CommonState:

			// In the common state an AI car that drifts past half the road width toward either
			// side picks a random target on the other side, between 0.06 and 0.6 of RoadWidth away
			// from the center; randInt 5 gives 0.3 * RoadWidth.
			float R2 = distanceToRoadLine / RaceData.RoadWidth;
			if (distanceToRoadLine < 0 && R2 < -0.5f) {
				targetDistance = FastMath.randInt(1, 10) * 0.06f
						* RaceData.RoadWidth;
				cpuState = BackState;
			} else if (distanceToRoadLine > 0 && R2 > 0.5f) {
				targetDistance = -FastMath.randInt(1, 10) * 0.06f
						* RaceData.RoadWidth;
				cpuState = BackState;
			}

			break;
		// Locks the target to wherever the car is now, so it keeps its lane until CommonState
		// decides otherwise.
		case ResetState:
			targetDistance = distanceToRoadLine;
			cpuState = CommonState;
			break;
		// Steers 0.05 rad off the road direction until within 10% of RoadWidth of the target; a
		// positive gap turns toward decreasing cpuAngle.
		case BackState:
			if (FastMath.abs(targetDistance - distanceToRoadLine) < RaceData.RoadWidth * 0.1f) {
				cpuState = ResetState;
			} else if (targetDistance - distanceToRoadLine > 0) {
				this.cpuAngle -= 0.05f;
			} else if (targetDistance - distanceToRoadLine < 0) {
				this.cpuAngle += 0.05f;
			}

			break;
		// Spin after being hit (see setCarAround): for AroundCoolTime frames the car slows by 1%
		// per frame and its heading is held at tAngleY plus or minus a tenth of AroundAngle with
		// full lock; afterwards it heads back toward the center line.
		case RoundState:
			if (--this.AroundCoolTime > 0) {
				if (speed > 1) {
					speed *= 0.99f;
				}
				if (this.AroundAngle > 0.1f) {
					if (isAroundL) {
						this.angleY = this.tAngleY + this.AroundAngle * 0.1f;
						steerangle = -maxSteeringAngle;
					} else {
						this.angleY = this.tAngleY - this.AroundAngle * 0.1f;
						steerangle = maxSteeringAngle;
					}
				} else {
					this.AroundAngle *= 0.99f;
					speed *= 0.99f;
				}
			} else {
				cpuState = BackState;
				targetDistance = 0;
				steerangle = 0;
				this.angleZ = 0;
			}
			break;
		// Block maneuver: steers toward blockDistance for up to blockKeepTime frames, using
		// blockParam / 1000 rad (or the database rate when blockParam is 0); reaching it or timing
		// out starts a 120-frame cooldown.
		case BlockState:
			if (blockKeepTime-- > 0) {
				targetDistance = this.blockDistance;
				if (FastMath.abs(targetDistance - distanceToRoadLine) < RaceData.RoadWidth * 0.1f) {
					blockKeepTime = aiConfig.blockKeepTime;
					cpuState = ResetState;
					blockColdTime = 120;
				} else if (targetDistance - distanceToRoadLine > 0) {
					if (this.blockParam != 0) {
						this.cpuAngle -= this.blockParam * 0.001;
					} else {
						this.cpuAngle -= Database.getIns().gVar(RaceData.blockRate)/1000f;
					}


				} else if (targetDistance - distanceToRoadLine < 0) {
					if (this.blockParam != 0) {
						this.cpuAngle += this.blockParam * 0.001;
					} else {
						this.cpuAngle += Database.getIns().gVar(RaceData.blockRate)/1000f;
					}
				}
			} else {
				blockKeepTime = aiConfig.blockKeepTime;
				cpuState = ResetState;
				blockColdTime = 120;
			}
			break;
		// Lane change toward blockDistance, steering 0.1 rad off the road direction until within
		// 10% of RoadWidth.
		case ChangeState:
			this.targetDistance = this.blockDistance;
			if (FastMath.abs(this.targetDistance - this.distanceToRoadLine) < RaceData.RoadWidth * 0.1f) {
				cpuState = ResetState;
			} else {
				if (this.targetDistance - this.distanceToRoadLine > 0) {
					this.cpuAngle -= 0.1f;
				} else if (this.targetDistance - this.distanceToRoadLine < 0) {
					this.cpuAngle += 0.1f;
				}

			}
			break;
		}

		// The heading error is wrapped into [-pi, pi] so the car turns the short way, then angleY
		// closes 10 * passedTime of it; at passedTime 0.05 half the gap is closed each frame.
		if (cpuState != RoundState) {
			float tempAngle = cpuAngle - angleY;
			if (tempAngle > (float) Math.PI) {
				do {
					tempAngle -= (float) (Math.PI * 2.0);
				} while (tempAngle > (float) Math.PI);
			} else if (tempAngle < -(float) Math.PI) {
				do {
					tempAngle += (float) (Math.PI * 2.0);
				} while (tempAngle < -(float) Math.PI);
			}
			angleY += tempAngle * passedTime * 10f;

		}
	}

	private float maxSteeringAngleInner = 37.0f;
	private float maxSteeringAngleOuter = 32.0f;
	/**
	 * Read only when maxSteeringAngle is initialized, so changing it later does not rescale the
	 * limit; with zoom 1 the limit is (37 + 32) / 2 = 34.5 degrees, about 0.602 rad.
	 */
	public float maxSteeringAngleZoom = 1.0f;
	// 内外轮最大转向角的平均值，弧度制
	public float maxSteeringAngle = (float) ((maxSteeringAngleInner + maxSteeringAngleOuter) / 2.0f / 360.0f
			* Math.PI * 2.0) * maxSteeringAngleZoom;

	/**
	 * Steering rate in rad per second; processDriveCmds turns toward a side at twice this rate and
	 * returns to center at the same doubled rate.
	 */
	public float steeringSpeedAngle = maxSteeringAngle;
	/**
	 * Converts drvCmd into throttle and brake, and turnCmd into steerangle. At passedTime 0.016
	 * one step is about 2 * 0.602 * 0.016 = 0.019 rad, so full lock takes about 31 frames.
	 */
	public void processDriveCmds(float passedTime) {
		float v = steeringSpeedAngle * passedTime;
		float v2 = v * 2;
		float rv = 2 * v;

		// Braking at zero or negative speed sets reverse; accelerating clears the brake; no
		// command leaves brake as it was and zeroes throttle.
		if (this.getDrvCmd() == BREAK) {
			this.brake = 1.0f;
			throttle = -2.0f;
			if (speed <= 0.0f) {
				this.reverse = true;
			}
		} else if (this.getDrvCmd() == ACCEL) {
			this.brake = 0.0f;
			throttle = 1.0f;
		} else {
			throttle = 0.0f;
		}

		// Road-offset assist: within 4% of either wall the heading is pulled toward the road
		// direction by RoadOffsetData * 0.2 of the wrapped error.
		if(RaceData.RoadOffsetData!=0){
			float R2 = distanceToRoadLine / RaceData.RoadWidth;
			if (R2 < -0.96f || R2 > 0.96f) {
				this.cpuAngle = FastMath.atan2(lastRoadVector.x, lastRoadVector.z);
				float tempAngle = cpuAngle - angleY;
				if (tempAngle > (float) Math.PI) {
					do {
						tempAngle -= (float) (Math.PI * 2.0);
					} while (tempAngle > (float) Math.PI);
				} else if (tempAngle < -(float) Math.PI) {
					do {
						tempAngle += (float) (Math.PI * 2.0);
					} while (tempAngle < -(float) Math.PI);
				}
				angleY += RaceData.RoadOffsetData*tempAngle* 0.2f;
			}
		}


		// Steering toward a side first drops any opposite steering to zero, so reversing direction
		// starts from center rather than unwinding through it.
		if (this.getTurnCmd() == RIGHT) {
			if (steerangle > 0) {
				steerangle = 0;
			}

			steerangle -= rv;
			if (Math.abs(steerangle) > 0.5f) {
				RaceEngine.curEngine.soundTurnDown=0.02f;
			}
			if (steerangle < -maxSteeringAngle) {
				steerangle = -maxSteeringAngle;
			}
		} else if (this.getTurnCmd() == LEFT) {
			if (steerangle < 0) {
				steerangle = 0;
			}

			steerangle += rv;
			if (Math.abs(steerangle) > 0.5f) {
				RaceEngine.curEngine.soundTurnDown=0.02f;
			}
			if (steerangle > maxSteeringAngle) {
				steerangle = maxSteeringAngle;
			}
		} else {
			// With no turn command the wheel returns to center at the doubled rate and stops
			// exactly at zero instead of overshooting.
			if (steerangle > 0) {
				steerangle -= v2;
				if (steerangle < 0) {
					steerangle = 0;
				}
			} else if (steerangle < 0) {
				steerangle += v2;
				if (steerangle > 0) {
					steerangle = 0;
				}
			}
			// Straight driving lowers the engine pitch reduction a little each frame.
			RaceEngine.curEngine.soundTurnDown+=-0.02f;
		}

	}

	Vector3f tmp0 = new Vector3f();
	Vector3f tmp1 = new Vector3f();
	Vector3f tmp2 = new Vector3f();

	/**
	 * lastRoadVector is the unit road direction in the ground plane, from the height sampling in
	 * doPhysics; lastCarBias is the previous frame's front, flattened.
	 */
	Vector3f lastRoadVector = new Vector3f();
	Vector3f lastCarBias = new Vector3f();

	/**
	 * Signed angle between the car's facing and the road direction, wrapped into [-pi, pi];
	 * positive means turned to the left of the road.
	 */
	public float curRoadCarAngle;

	float bias = 0;

	/**
	 * Target heading for AI steering, also reused as scratch for the road heading in the assists
	 * of processDriveCmds and doPhysics.
	 */
	public float cpuAngle = 0;

	public Road road;

	/**
	 * Incremented in doPhysics each time the car passes the start distance after a wrap of road
	 * distance.
	 */
	public short curRingCount = 0;// 当前圈数

	/**
	 * Whole physics step. Order matters: contact first (it fixes collideSpeed for this frame),
	 * then speed, then movement and the road lookup, wall push, heading, slide direction, lap
	 * counting, road height, orientation, and finally part matrices.
	 */
	public void doPhysics(float passedTime) {
		calDriftAngleYZoom();

		// collide copies speed into collideSpeed before this frame's acceleration, so movement
		// this frame uses the speed from before the change.
		this.collide(passedTime);

		// Effect timers count down in seconds; they can go slightly negative, and only their sign
		// is tested.
		if (collideGroundTimeL > 0) {
			collideGroundTimeL -= passedTime;
		}
		if (collideGroundTimeR > 0) {
			collideGroundTimeR -= passedTime;
		}
		if (firingPSTime > 0) {
			firingPSTime -= passedTime;
		}
		if (this.guiderTime > 0) {
			this.guiderTime -= passedTime;
		}

		if (this.guiderTime <= 0) {
			this.guiderLev = 0;
			this.guiderTime = 0;
		}

		// Speed changes only on the ground or during boost, so an airborne car keeps its speed.
		if(onGround||boostTime>0){
			if (this.isBreak) {
				speed *= 0.98f;
				if (speed < 1.0f) {
					speed = 0.0f;
				}
			} else {
				float carMaxSpeed = maxSpeed;
				float tempCarMaxSpeed = 0;
				// A chasing AI car has its top speed scaled by its config speed factor.
				if (isCPU && isChase) {
					carMaxSpeed = this.maxSpeed * aiConfig.speed;
				}

				float curAcc = this.acc;

				if (boostTime > 0) {
					boostTime -= passedTime;
					
					// With the nitro equip or for AI cars, a percentage-boosted top speed is
					// computed; AI cars always use it, the player only when it beats maxSpeed +
					// boostExtV.
					if (isNitroEquip||isCPU) {
						tempCarMaxSpeed = this.maxSpeed
								* (1.0f+Database.getIns().gVar(RaceData.nitroEquipSpeedUp)*0.01f);
					}
					carMaxSpeed = this.maxSpeed + this.boostExtV;
					if (tempCarMaxSpeed > carMaxSpeed||isCPU) {
						carMaxSpeed = tempCarMaxSpeed;
					}
					curAcc = this.acc * 20f;

					// At the end of the player's boost the extra speed, particle level and equip
					// flag are cleared.
					if (boostTime <= 0f&&!isCPU) {
						this.boostExtV = 0.0f;
						RaceData.showPsLv=0;
						isNitroEquip = false;
					}
					
				}
				// While the pause-AI skill is active, AI cars lose speed at curAcc per second down
				// to zero.
				if(isCPU&&ShyCarSkill.isPauseAI){
					if(this.speed>0){
						this.speed -= passedTime * curAcc;
						if (speed< 0) {
							speed = 0;
						}
					}
				}else{
					// Above the cap speed falls at five times the acceleration rate. If one step
					// crosses the cap, speed is moved up 1 and clamped to the cap, so it settles
					// exactly there.
					if (this.speed > carMaxSpeed) {
						this.speed -= 5f * passedTime * curAcc;
						if (speed < carMaxSpeed) {
							speed = speed + 1.0f;
							if (speed > carMaxSpeed) {
								speed = carMaxSpeed;
							}
						}
					} else if (this.speed < carMaxSpeed) {
						// From rest with acc 5.4 and no boost, 56.3 m/s is reached after about
						// 56.3 / 5.4 = 10.4 s.
						speed += passedTime * curAcc;
						if (speed > carMaxSpeed) {
							speed = carMaxSpeed;
						}
					}
				}
			}
		}

		// Movement uses collideSpeed, which collide may have scaled down, rather than speed.
		this.realPos.x += this.speedV.x * this.collideSpeed * passedTime;
		this.realPos.z += this.speedV.z * this.collideSpeed * passedTime;
		this.pos.set(realPos.x * RaceData.ONE_METER, this.pos.y, realPos.z
				* RaceData.ONE_METER);

		// The road line keeps its search cursor in fields, so this car's cursor is loaded before
		// the lookup and saved after it, keeping each car's search apart.
		this.roadLine.lastX = this.lastX;
		this.roadLine.lastZ = this.lastZ;
		this.roadLine.currentDistanceIndex = this.currentDistanceIndex;

		RoadLineSegment rs = this.roadLine
				.getRoadLineSegment(pos.x, pos.z);

		this.currentDistanceIndex = this.roadLine.currentDistanceIndex;
		this.lastX = this.roadLine.lastX;
		this.lastZ = this.roadLine.lastZ;

		// Segment end points are converted to meters so the distance is comparable with RoadWidth.
		float x0 = rs.p0.x * RaceData.INV_ONE_METER;
		float z0 = rs.p0.z * RaceData.INV_ONE_METER;
		float x1 = rs.p1.x * RaceData.INV_ONE_METER;
		float z1 = rs.p1.z * RaceData.INV_ONE_METER;
		distanceToRoadLine = Collision.PointLineDistance(realPos.x, realPos.z,
				x0, z0, x1, z1);
		this.lastRoadVector.y = 0;
		this.lastRoadVector.normalizeLocal();

		this.lastCarBias.y = 0;
		this.lastCarBias.normalizeLocal();

		// Off the road: the car is moved back to the wall along the segment's side direction by
		// the overshoot; k equals 1 whenever passedTime is at most 1.
		if (Math.abs(this.distanceToRoadLine) > RaceData.RoadWidth) {
			float off = Math.abs(this.distanceToRoadLine) - RaceData.RoadWidth;

			float dir;
			float n0;
			if (distanceToRoadLine < 0) {
				dir = rs.leftDX;
				n0 = rs.leftDZ;
			} else {
				dir = rs.rightDX;
				n0 = rs.rightDZ;
			}
			float k = Math.min(1f / passedTime, 1);
			this.realPos.x += off * dir * k;
			this.realPos.z += off * n0 * k;

			// Wall scraping costs 1% speed per frame unless the player is drifting below half top
			// speed, and never below collideSpeedMin percent of maxSpeed.
			if (isCPU||!isDrift||this.speed>=this.maxSpeed/2) {
				if(this.speed>Database.getIns().gVar(RaceData.collideSpeedMin)*0.01f*this.maxSpeed){
					speed *= 0.99f;
				}
			}

			// A wide drift against the wall lets MAX_DRIFT_ANGLE grow toward MAX_DRIFT_ANGLE_OFF.
			if (!isCPU&&MAX_DRIFT_ANGLE<MAX_DRIFT_ANGLE_OFF&&FastMath.abs(driftAngle)>= 0.87066466f) {
				MAX_DRIFT_ANGLE+=0.0044f;
				if(MAX_DRIFT_ANGLE>MAX_DRIFT_ANGLE_OFF){
					MAX_DRIFT_ANGLE=MAX_DRIFT_ANGLE_OFF;
				}
			}


			// After leaving the wall the heading is nudged toward the road direction for up to 5
			// frames.
			this.adjustAngleCount = 5;

			if (!isCPU) {
				RaceData.setCollisionKind(2);

				// The wall sound plays only if 40 player frames have passed since the last one and
				// the drift angle is no more than half its limit.
				if (carCollideWall >= 40&&FastMath.abs(driftAngle)<=0.5*MAX_DRIFT_ANGLE) {
					Database.getIns().getSound(6).play();
					carCollideWall = 0;
				}
			}

			if (!isCPU) {
				RaceEngine.curEngine.soundTurnDown+=0.02f;
				if (distanceToRoadLine < 0) {
					this.isCollideLWall = true;
				} else {
					this.isCollideRWall = true;
				}
			}

		} else {
			this.isCollideLWall = false;
			this.isCollideRWall = false;
		}


		// A drift angle of at least MIN_DRIFT_ANGLE_OFF raises the limit toward
		// MID_DRIFT_ANGLE_OFF by a small step each frame; updateCarParts shrinks it again.
		if (!isCPU&&MAX_DRIFT_ANGLE<MID_DRIFT_ANGLE_OFF&&FastMath.abs(driftAngle)>= MIN_DRIFT_ANGLE_OFF) {
			MAX_DRIFT_ANGLE+=0.0038333335f;
			if(MAX_DRIFT_ANGLE>MID_DRIFT_ANGLE_OFF){
				MAX_DRIFT_ANGLE=MID_DRIFT_ANGLE_OFF;
			}
		}

		// lastCarBias still holds the previous frame's front here, since it is updated only at the
		// end of doPhysics.
		float angle1 = FastMath.atan2(lastCarBias.x, lastCarBias.z);
		float angle2 = FastMath.atan2(lastRoadVector.x, lastRoadVector.z);

		curRoadCarAngle = angle1 - angle2;

		if (curRoadCarAngle > (float) Math.PI) {
			do {
				curRoadCarAngle -= (float) (Math.PI * 2.0);
			} while (curRoadCarAngle > (float) Math.PI);
		} else if (curRoadCarAngle < -(float) Math.PI) {
			do {
				curRoadCarAngle += (float) (Math.PI * 2.0);
			} while (curRoadCarAngle < -(float) Math.PI);
		}

		if (onGround) {
			// Steering turns the car only while it points less than pi / 5 beyond the road
			// direction on the steered side, so it cannot rotate far across the road.
			if (steerangle > 0 && curRoadCarAngle < (float) (Math.PI / 5)||(steerangle < 0 && curRoadCarAngle > -(float) (Math.PI / 5))) {

				float angularVelocity;
				// AI yaw rate is plus or minus 2 scaled by how far the car is from its target as a
				// fraction of the road width, plus a term that pulls the heading back toward the
				// road when it points away from the target.
				if (isCPU) {
					angularVelocity = steerangle;
					if (steerangle > 0) {
						angularVelocity = 2f;
					} else {
						angularVelocity = -2f;
					}
					angularVelocity *= FastMath.abs(distanceToRoadLine - targetDistance)/ RaceData.RoadWidth;

					if (distanceToRoadLine - targetDistance > 0&& curRoadCarAngle < 0) {
						angularVelocity -= curRoadCarAngle * 4f;
					} else if (distanceToRoadLine - targetDistance < 0&& curRoadCarAngle > 0) {
						angularVelocity -= curRoadCarAngle * 4f;
					}
				} else {
					
					
					// Steering is softened with speed: above 20 km/h it is divided by speed / 20,
					// so at 100 km/h a 0.5 rad input acts as 0.1 rad.
					float steerangleT=steerangle/Math.max((this.speed*3.6f/20f), 1);

					// Bicycle-model turn radius. With wheelBase 2.6, steerangleT 0.1 and 27.8 m/s:
					// R = 2.6 / sin(0.1), about 26, so the yaw rate is about 1.07 rad/s.
					float R = (float) (this.config.wheelBase / Math.sin(steerangleT));
					angularVelocity = this.speed / R;
					float offset = (distanceToRoadLine - targetDistance);
					// Adds a correction proportional to the distance from targetDistance and to
					// speed, then subtracts the current road angle so the car tends to align with
					// the road.
					angularVelocity += offset / RaceData.RoadWidth * this.speed*3.6f/200f;// 按道路中心和车中心的距离调整角速度

					angularVelocity -= curRoadCarAngle;

					// Above 250 km/h, if the turn fights the road angle, the heading is also
					// pulled toward the road direction by 0.1 of the error scaled by speed / 250,
					// and reduced further by driftAngleYZoom while drifting.
					if (((angularVelocity > 0 && curRoadCarAngle < 0) || (angularVelocity < 0 && curRoadCarAngle > 0))&&this.speed*3.6f>250f) {

						this.cpuAngle = FastMath.atan2(lastRoadVector.x, lastRoadVector.z);
						float tempAngle = cpuAngle - angleY;
						if (tempAngle > (float) Math.PI) {
							do {
								tempAngle -= (float) (Math.PI * 2.0);
							} while (tempAngle > (float) Math.PI);
						} else if (tempAngle < -(float) Math.PI) {
							do {
								tempAngle += (float) (Math.PI * 2.0);
							} while (tempAngle < -(float) Math.PI);
						}

						float speedZoom=(this.speed*3.6f/250f);

						float angle=0.1f*tempAngle* speedZoom;
						
						if(isDrift){
							angle=driftAngleYZoom*angle;
						}else{
							angle=1.f*angle;
						}
						
						angleY+=angle;
					}
				}

				// A minimum yaw rate of 0.1 in the steered direction keeps any steering input
				// producing some turn.
				if(steerangle>0&&angularVelocity<0.1f){
					angularVelocity=0.1f;
				}else if(steerangle<0&&angularVelocity>-0.1f){
					angularVelocity=-0.1f;
				}

				// While drifting the yaw rate is scaled down by driftAngleYZoom (0.1 to 0.3), so
				// the visual drift angle carries the turn rather than the heading.
				if(isDrift){
					angleY += angularVelocity * passedTime * driftAngleYZoom;
				}else{
					angleY += angularVelocity * passedTime * 1.f;
				}
			}else if (this.needAutoTurn) {
				// The first frame after a touch turn ends only arms 30 frames of alignment; the
				// nudging starts on the next frame.
				this.needAutoTurn = false;
				this.adjustAngleCount = 30;
			} else if (this.adjustAngleCount != 0) {
				// Alignment steps 0.01 rad per frame toward the road heading and snaps to it when
				// the error is within 0.01, which also ends the count.
				if (FastMath.abs(curRoadCarAngle) <= 0.01f) {
					angleY -= curRoadCarAngle;
					this.adjustAngleCount = 1;
				} else if (curRoadCarAngle > 0) {
					angleY -= 0.01f;
				} else if (curRoadCarAngle < 0) {
					angleY += 0.01f;
				}

				this.adjustAngleCount--;
			}


		}
		// AI cars do not slide: their travel direction is their heading, or the frozen heading
		// during a spin.
		if (isCPU) {
			if (cpuState == RoundState) {
				this.powerAngle = this.tAngleY;
			} else {
				this.powerAngle =this.angleY;
			}
		}
		
		float slipAngle=this.angleY -this.powerAngle;

		// The slide direction follows the heading at most about 1 rad per second (the speed term
		// hardly changes it); at passedTime 0.016 it moves 0.016 rad per frame, or the whole gap
		// if smaller.
		float drift=Math.min(1f * passedTime / (this.speed / 100000.0f+1f), Math.abs(slipAngle));

		if (slipAngle > 0) {
			this.powerAngle += drift;
		} else {
			this.powerAngle -= drift;
		}

		float ca = (float) Math.cos(this.powerAngle);
		float sa = (float) Math.sin(this.powerAngle);
		this.speedV.x = sa;
		this.speedV.z = ca;

		this.pos.set(realPos.x * RaceData.ONE_METER, this.pos.y, realPos.z
				* RaceData.ONE_METER);

		RoadLine line = this.road.getRoadLine();
		float newDistance = line.findDistance(pos.x, pos.z);
		float allDis = line.getTotalDistance();
		// Lap detection: reaching the middle of the lap arms the switch; a later drop of more than
		// half the lap means the distance wrapped past the end, and the lap counts once the car
		// passes the start distance.
		if (newDistance > allDis * 0.3f && newDistance < allDis * 0.7) {
			calDisSwtich = true;
		}

		if (calDisSwtich && newDistance - this.curDistance < -allDis * 0.5) {
			calStartLine = true;
			calDisSwtich = false;
		}

		if (calStartLine && newDistance > RaceEngine.startDistance) {
			curRingCount++;
			calStartLine = false;
			// Race types 1 and 3 end on the lap count; the player's race in any other type ends
			// when the time limit reaches zero.
			if ((RaceData.getCurRaceType() == 3 || RaceData
					.getCurRaceType() == 1)
					&& curRingCount == RaceData.getAllRingCount()) {
				isGetRoadEnd = true;
			}
		}

		if (!isCPU
				&& (RaceData.getCurRaceType() != 3 && RaceData
						.getCurRaceType() != 1)) {
			if (RaceData.getCurRaceTimeLimited() <= 0) {
				isGetRoadEnd = true;
			}
		}

		curDistance = newDistance;

		// Hands this car's secondary index to the shared road line before sampling and takes the
		// updated value back after.
		line.currentDistanceIndex2 = currentDistanceIndex2;

		// 通过两点间距离获得高度
		tmp1.set(line.getRoadPoint(this.curDistance - this.halfWheelBase));
		// Road points half a wheelbase behind and ahead give both the height (their mean plus 5)
		// and the road direction used for up and lastRoadVector.
		tmp0.set(line.getRoadPoint(this.curDistance + this.halfWheelBase));
		this.currentDistanceIndex2 = line.currentDistanceIndex2;

		this.roadY = (tmp0.y + tmp1.y) * 0.5f+ 5;
		float offy = 0;

		// The car is on the ground when at or below the road height; landing snaps it onto the
		// road.
		this.onGround = pos.y <= (this.roadY + offy);


		if (this.onGround) {
			pos.y = this.roadY + offy;
			// On the ground speedY is reset to a small downward value that shrinks with speed, so
			// a car leaving a crest first moves down slowly.
			speedY = -9.8f * passedTime * 20.0f/ Math.max(1, this.speed);
			tmp0.subtract(tmp1, this.lastRoadVector);
			up.set(line.getNormal(this.lastRoadVector.normalizeLocal()));
		} else {
			// In the air the car keeps falling under a constant gravity step of 0.49 * passedTime
			// per frame.
			pos.y += this.speedY * RaceData.ONE_METER;
			this.onGround = pos.y <= this.roadY;
			if (this.onGround) {
				pos.y = this.roadY + offy;
			} else {
				speedY -= 0.49f * passedTime;
			}

			tmp0.subtract(tmp1, this.lastRoadVector);
			up.set(line.getNormal(this.lastRoadVector.normalizeLocal()));
		}

		oldRoadY = this.roadY;

		// During a spin (angleZ positive) the road normal is replaced by straight up, so the roll
		// is applied to an upright car.
		if (angleZ > 0) {
			up.set(0, 1, 0);
		}

		// right is the heading turned -90 degrees in the ground plane, and front = up x right; on
		// flat ground front is (sin angleY, 0, cos angleY).
		right.x = FastMath.sin(angleY - (float) (Math.PI / 2));
		right.z = FastMath.cos(angleY - (float) (Math.PI / 2));

		front.x = -(right.y * up.z) + (right.z * up.y);
		front.y = -(right.z * up.x) + (right.x * up.z);
		front.z = -(right.x * up.y) + (right.y * up.x);

		if (angleZ >= 0) {
			if(!isGetRoadEnd){
				if(angleZ>0){
					// Spin roll: angleZ falls by tAngleZ each frame while tAngleZ shrinks by 0.02,
					// and the car is lifted 13 units while tAngleZ is positive.
					angleZ-=tAngleZ;
					if(tAngleZ>0)this.tAngleZ-=0.02f;
					if(angleZ<0)angleZ=0;
				}else{
					angleZ=0;
				}

				if(tAngleZ>0){
					this.pos.y+=13f;
				}
				// Up is rolled by angleZ in the car's local frame, then right is rebuilt as front
				// x up so the three axes stay orthogonal.
				Vector3f _up=globalToLocal(up);
				_up.x=FastMath.cos(angleZ+(float)(Math.PI/2));
				_up.y=FastMath.sin(angleZ+(float)(Math.PI/2));
				up=localToGlobal(_up);

				right.x = -(up.y * front.z) + (up.z * front.y);
				right.y = -(up.z*front.x) + (up.x * front.z);
				right.z = -(up.x * front.y) + (up.y * front.x);
			}
		}

		// Saved for the next frame's curRoadCarAngle.
		this.lastCarBias.set(front);

		updateCarParts(passedTime);

	}
	
	/**
	 * Stores the finishing time for a rank after adding the stored race time. Hundredths carry
	 * into seconds once, and a time that ties the previous rank's second is bumped to one
	 * hundredth after it; with the previous rank at 12.45 and this one at 12.40 this one becomes
	 * 12.46.
	 */
	public void setRankTime(int rank,int mintue,int second,int milli){
		
		int mSecond = (int) Database.getIns().gVar(RaceData.timeMills)+milli;
		int cSecond = (int) Database.getIns().gVar(RaceData.timeSecond)+second;
		
		if(mSecond>=100){
			mSecond = mSecond%100;
			cSecond++;
		}
		
		if(rank>0){
			Array array2 = Database.getIns().varArray.get(RaceData.secondArray);
			int s = (Integer) array2.get(rank-1);
			if(s == cSecond){
				Array array3 = Database.getIns().varArray.get(RaceData.milliArray);
				int m = (Integer) array3.get(rank-1);
				if(m>=mSecond){
					mSecond=m+1;
				}
			}
		}
		
		Array array1 = Database.getIns().varArray.get(RaceData.minuteArray);
		array1.set(rank, (int) Database.getIns().gVar(RaceData.timeMinute)+mintue);
		Array array2 = Database.getIns().varArray.get(RaceData.secondArray);
		array2.set(rank, cSecond);
		Array array3 = Database.getIns().varArray.get(RaceData.milliArray);
		array3.set(rank, mSecond);
	}

	/**
	 * Total distance driven, used for ordering. While calStartLine is set the car has wrapped past
	 * the end but not yet had the lap counted, so the extra lap keeps the total from dropping by a
	 * whole lap.
	 */
	public float getCarDistance() {
		float allDis = this.road.getRoadLine().getTotalDistance();
		int count = curRingCount;
		if(calStartLine){
			count++;
		}
		return count * allDis + this.curDistance;
	}

	/**
	 * Builds all render matrices and advances the player's drift angle. AI cars far out of view
	 * skip everything and set outView so render skips them too.
	 */
	private void updateCarParts(final float passedTime) {
		
		
		if(isCPU){
			if(RaceEngine.curEngine.cheakOutView(this.curDistance,2500,300)){
				outView=true;
				return;
			}else{
				outView=false;
			}
		}

		// Body matrix from position and axes, with front negated because the model's forward axis
		// points the other way, then scaled to the model.
		tmpV.set(front);
		tmpV.negateLocal();
		tmpM.setPXYZ(pos, right, up, tmpV);
		
		tmpM.scale(config.scale);
		
		// MAX_DRIFT_ANGLE decays slowly (0.001 per frame) during a wide drift and ten times faster
		// otherwise, never below MIN_DRIFT_ANGLE_OFF.
		if (!isCPU) {
			if(MAX_DRIFT_ANGLE>MIN_DRIFT_ANGLE_OFF){
				if(FastMath.abs(driftAngle)>=MIN_DRIFT_ANGLE_OFF){
					MAX_DRIFT_ANGLE-=0.001f;
				}else{
					MAX_DRIFT_ANGLE-=0.01f;
				}
				if(MAX_DRIFT_ANGLE<MIN_DRIFT_ANGLE_OFF){
					MAX_DRIFT_ANGLE=MIN_DRIFT_ANGLE_OFF;
				}
			}
			// While a turn is held during drift, driftAngle moves toward the turn side (positive
			// for LEFT) at calDriftAngleSpeed's rate and is clamped to plus or minus
			// MAX_DRIFT_ANGLE keeping its sign.
			if((driftAngle!=0&&(isKeyControl&&turnCmd!=0||!isKeyControl&&curAccelerometerCmd!=0))||isDrift){
				calDriftAngleSpeed();
				if((isKeyControl&&turnCmd==LEFT)||(!isKeyControl&&curAccelerometerCmd==LEFT)){//逆时针
					driftAngle+=driftAngleSpeed;
				}else{
					driftAngle-=driftAngleSpeed;
				}

				if(FastMath.abs(driftAngle)>=MAX_DRIFT_ANGLE){
					driftAngle=MAX_DRIFT_ANGLE*(FastMath.abs(driftAngle)/driftAngle);
				}

				// The drift sound starts once the angle passes half the limit, and the engine
				// pitch drops sharply each frame the drift swings.
				if(FastMath.abs(driftAngle)>=0.5*MAX_DRIFT_ANGLE&&!RaceEngine.curEngine.isDriftSoundPlay){
					RaceEngine.curEngine.driftSound.play();
					RaceEngine.curEngine.isDriftSoundPlay=true;
					driftSoundNum=0;
				}
				RaceEngine.curEngine.soundTurnDown+=0.4f;
			}
			// With no turn held the angle swings back toward zero; once within one
			// MIN_DRIFT_ANGLE_SPEED step it snaps to zero, stops the drift sound and ends drift
			// mode.
			if(driftAngle!=0&&(isKeyControl&&turnCmd==0||!isKeyControl&&curAccelerometerCmd==0)&&FastMath.abs(driftAngle)>MIN_DRIFT_ANGLE_SPEED){
				calDriftAngleSpeedBack();
				if(driftAngle<0){
					driftAngle+=driftAngleSpeed;
				}else if(driftAngle>0){
					driftAngle-=driftAngleSpeed;
				}
				if(FastMath.abs(driftAngle)<=MIN_DRIFT_ANGLE_SPEED){
					driftAngle=0;
					RaceEngine.curEngine.driftSound.stop();
					RaceEngine.curEngine.isDriftSoundPlay=false;
					isDrift=false;
					driftDrict=0;
					Database.getIns().gSwitch[RaceData.isDrift] = false;
				}
			}
		}

		// Translating, rotating and translating back turns the body about a point shifted along
		// the car's length rather than about its origin, with an extra yaw of 0.2 times the
		// steering when drift is enabled.
		tmpM.translate(0, 0, initrealPos[CAR_WHEEL_BR_INDEX].z*config.scale/2);
		if(Database.getIns().gSwitch[RaceData.isCanDrift]){
			tmpM.roty(steerangle*0.2f);
		}
		Debug.debugZhou("steerangle=%f", steerangle);
		tmpM.roty(driftAngle);
		tmpM.translate(0, 0, -initrealPos[CAR_WHEEL_BR_INDEX].z*config.scale/2);
		// m31 is the vertical translation here (the shadow sets it to road height), so the body is
		// raised a tenth of a meter.
		tmpM.m31 += 0.1f * RaceData.ONE_METER;

		carParts[CAR_BODY_INDEX].setRenderMatrix(tmpM);
		if(config.isPolice){
			// The police part reuses the body matrix plus its config offset, so it follows the
			// drift rotation too.
			tmpPolice.copy(tmpM);
			tmpPolice.translate(config.policeV.x, config.policeV.y, config.policeV.z);
			carParts[CAR_POLICE_INDEX].setRenderMatrix(tmpPolice);
		}
		
		// Shadow and wheels are posed for the player and for AI cars within the nearer view range;
		// otherwise outShadowView makes render skip them.
		if(!isCPU||!RaceEngine.curEngine.cheakOutView(this.curDistance,1000,200)){
			this.shadowMesh.setRenderMatrix(tmpM);

			this.shadowMesh.matrix.m31 = this.roadY + 0.1f * RaceData.ONE_METER;

			// Wheel spin speed is capped at 30 m/s for display, and the spin per frame is distance
			// travelled over a scaled constant.
			float s = this.speed;
			if (s > 30) {
				s = 30;
			}

			// 车轮自转
			final float rotatePerSecond = (RaceData.ONE_METER * s * passedTime)
					/ (34.55752f * config.scale);
			_wheelRotate -= 2 * rotatePerSecond;
			float cameraAngleZ = 0;
			for (int i = 1; i <= 4; i++) {
				// Each wheel takes the body's orientation, but its translation is replaced with
				// its local offset mapped to world space; wheelPos keeps the ground-plane position
				// for getWheelPostions2D.
				tmpM.mult(initrealPos[i], tmpV);
				this.carParts[i].setRenderMatrix(tmpM);
				float tx = tmpV.x;
				float tz = tmpV.z;

				this.carParts[i].matrix.setTranslate(tx, tmpV.y, tz);
				wheelPos[i - 1].set(tx, tz);
				float angle;
				// Front wheels get at least a small fixed angle whenever steering is non-zero,
				// plus a share that reaches maxSteeringAngle at full lock: at half lock, about
				// 0.087 + (0.602 - 0.087) * 0.5 = 0.345 rad.
				if (i < 3) {
					angle = 0;
					if (steerangle < -0.0001f) {
						angle = -0.08726647f;
					} else if (steerangle > 0.0001f) {
						angle = 0.08726647f;
					}

					if (!RaceData.pasue()) {
						angle += (maxSteeringAngle - 0.08726647f) * steerangle
								/ maxSteeringAngle;
					}

					if (angle > 0.0001f && angle < 0.08726647f) {
						angle = 0.08726647f;
					} else if (angle < -0.0001f && angle > -0.08726647f) {
						angle = -0.08726647f;
					}
					this.carParts[i].matrix.roty(angle);

					// The camera roll follows the negated angle of the last front wheel processed,
					// the front-right one.
					cameraAngleZ = -angle;
					while (cameraAngleZ < -(float) Math.PI) {
						cameraAngleZ += (float) Math.PI;
					}
					while (cameraAngleZ > (float) Math.PI) {
						cameraAngleZ -= (float) Math.PI;
					}
				}
				angle = this._wheelRotate;
				this.carParts[i].matrix.rotx(angle);
			}

			// cameraAngleZ stays 0 when the wheel block is skipped, but then this call is skipped
			// as well.
			CameraTool.getCamerarTool().RotationToZ(cameraAngleZ, 10);
			
			outShadowView=false;
		}else{
			outShadowView=true;
		}

		if (!this.isBreak) {

			// The nitro flame level follows RaceData.showPsLv (2 gives level 1, above 2 gives
			// level 2, otherwise basic); single-boost configs update only the left emitter.
			if (boostTime > 0) {
				if (
						RaceData.showPsLv==2
						) {
					if (!config.isSigleBoost) {
						lNitroPSLv1.update(0);
						rNitroPSLv1.update(0);
					} else {
						lNitroPSLv1.update(0);
					}
				} else if (RaceData.showPsLv> 2) {
					if (!config.isSigleBoost) {
						lNitroPSLv2.update(0);
						rNitroPSLv2.update(0);
					} else {
						lNitroPSLv2.update(0);
					}
				} else {
					if (!config.isSigleBoost) {
						lNitroPS.update(0);
						rNitroPS.update(0);
					} else {
						lNitroPS.update(0);
					}
				}
			}

			if (guiderTime > 0) {
				guiderPS.update(0);
			}

			if (isCollideLWall || isCollideRWall) {
				collidePS.update(0);
			}

			if (collideGroundTimeL > 0 || collideGroundTimeR > 0) {
				lWheelsPS.update(0);
			}

			if (firingPSTime > 0) {
				lFiringPS.update(0);
				rFiringPS.update(0);
			}

			if (ShyCarSkill.isCross&&!isCPU) {
				crossPSBody.update(0);
				crossPSBottom.update(0);
			}
			if (ShyCarSkill.isCarAround&&!isCPU) {
				carAroundPS.update(0);
				rCarAroundPS.update(0);
			}
			if (boostTime > 0&&!isCPU) {
				lWindPS.update(0);
				rWindPS.update(0);
			}

			if (ShyCarSkill.isFlyGold&&!isCPU) {

			}
		}
	}

	// 按当前漂移角度计算漂移角速度
	private void calDriftAngleSpeed(){
		// Drift swing speed from the current angle: near the limit (past 75%) it drops linearly to
		// zero at the limit; below that it grows with the square of the angle, capped at
		// MAX_DRIFT_ANGLE_SPEED and floored at 1.5 times MIN_DRIFT_ANGLE_SPEED.
		float tmpDriftAngle=FastMath.abs(driftAngle);
		float tmpZoom=1.5f;
		if(tmpDriftAngle>MAX_DRIFT_ANGLE*0.75f){
			driftAngleSpeed=(MAX_DRIFT_ANGLE-tmpDriftAngle)*MAX_DRIFT_ANGLE_SPEED/(MAX_DRIFT_ANGLE*MAX_DRIFT_ANGLE);
		}else if(driftAngleSpeed<MAX_DRIFT_ANGLE_SPEED*tmpZoom){
			driftAngleSpeed=tmpDriftAngle*tmpDriftAngle*MAX_DRIFT_ANGLE_SPEED/(MAX_DRIFT_ANGLE*tmpZoom*(MAX_DRIFT_ANGLE*tmpZoom));
		}else{
			driftAngleSpeed=MAX_DRIFT_ANGLE_SPEED;
		}
		if(driftAngleSpeed>=MAX_DRIFT_ANGLE_SPEED){
			driftAngleSpeed=MAX_DRIFT_ANGLE_SPEED;
		}
		if(driftAngleSpeed<=MIN_DRIFT_ANGLE_SPEED*tmpZoom&&tmpDriftAngle<MAX_DRIFT_ANGLE*tmpZoom){
			driftAngleSpeed=MIN_DRIFT_ANGLE_SPEED*tmpZoom;
		}
	}

	// 采用正弦函数计算回正时的漂移角速度
	private void calDriftAngleSpeedBack(){
		float tmpDriftAngle=FastMath.abs(driftAngle);
		float tmpZoom=1.2f;
		// Return speed follows a sine over the angle's fraction of the limit, capped at 1.2 times
		// MAX_DRIFT_ANGLE_SPEED and floored at 1.2 times MIN_DRIFT_ANGLE_SPEED for angles below
		// 40% of the limit.
		driftAngleSpeed= MAX_DRIFT_ANGLE_SPEED*tmpZoom*FastMath.sin(2.792527f*tmpDriftAngle/MAX_DRIFT_ANGLE);
		if(driftAngleSpeed>=MAX_DRIFT_ANGLE_SPEED*tmpZoom){
			driftAngleSpeed=MAX_DRIFT_ANGLE_SPEED*tmpZoom;
		}
		if(driftAngleSpeed<=MIN_DRIFT_ANGLE_SPEED*tmpZoom&&tmpDriftAngle<MAX_DRIFT_ANGLE*tmpZoom/3){
			driftAngleSpeed=MIN_DRIFT_ANGLE_SPEED*tmpZoom;
		}
	}
	
	private void calDriftAngleYZoom(){
		if(!Database.getIns().gSwitch[RaceData.isCanDrift]){
			driftAngleYZoom=1.0f;
		}else{
			// Linear in the drift fraction: at half of MAX_DRIFT_ANGLE the zoom is 0.1 + 0.2 * 0.5
			// = 0.2; with drift disabled it is 1 and does not scale the turn.
			driftAngleYZoom=MIN_DRIFT_ANGLEY_ZOOM+((MAX_DRIFT_ANGLEY_ZOOM-MIN_DRIFT_ANGLEY_ZOOM)*FastMath.abs(driftAngle)/MAX_DRIFT_ANGLE);
		}
	}

	boolean isLC = false, isRC = false;

	/**
	 * Chase and block settings are copied from the AI config in setAiConfig.
	 */
	int ChaseTime = 0,ChaseKTime=0;
	boolean isChase = false;
	boolean isCouldBlocked=true;
	public boolean isCollideLWall = false, isCollideRWall = false;
	public float collideGroundTimeL = 0, collideGroundTimeR = 0;
	public float firingPSTime = 0;
	public int firingRandom = 500;
	public float windPsTime = 0;

	/**
	 * Roll angle for the spin effect; it stays positive only during a spin started by
	 * setCarAround.
	 */
	float angleZ = 0;

	/**
	 * The one other car this car tests for contact, set through setCollideCar; with null, collide
	 * leaves speed unchanged.
	 */
	Car carToCollide;
	/**
	 * Speed used for this frame's movement: equal to speed unless collide scales it down for a car
	 * close behind another.
	 */
	float collideSpeed;

	boolean outView=false,outShadowView=false;

	/**
	 * Queues the body, wheels, shadow and active particle effects onto the map. The player's car
	 * is hidden in first-person view and AI cars when hidden by settings.
	 */
	public void render(RenderWorld map) {
		if(outView){
			return;
		}

		if(!isCPU&&RaceData.getIsFirstPersonView()==1){
			return;
		}
		if(isCPU&&RaceData.getIsHidePropsAndAiCar()==1){
			return;
		}
		// Turns right and front by -pi / 3 without moving the car; only angleY is put back, and
		// the turned axes stay until the next doPhysics rebuilds them.
		float oldAngleY=angleY;
		this.angleY -= (float) (Math.PI / 3);
		this.right.x = FastMath
				.sin(angleY - (float) (Math.PI / 2));
		this.right.z = FastMath
				.cos(angleY - (float) (Math.PI / 2));

		this.front.x = -(this.right.y * up.z) + (this.right.z * this.up.y);
		this.front.y = -(this.right.z * this.up.x) + (this.right.x * this.up.z);
		this.front.z = -(this.right.x * this.up.y) + (this.right.y * this.up.x);

		this.angleY=oldAngleY;

		map.addGraph(this.carParts[CAR_BODY_INDEX]);
		if(config.isPolice){
			map.addGraph(this.carParts[CAR_POLICE_INDEX]);
		}

		// Wheels and shadow are skipped along with the shadow out of view, and the shadow is also
		// left out during a spin.
		if(!outShadowView){
			if(this.cpuState!=RoundState){
				map.addGraph(this.shadowMesh);
			}
			for (int i = CAR_WHEEL_FL_INDEX; i <= CAR_WHEEL_BR_INDEX; i++) {
				map.addGraph(this.carParts[i]);
			}
		}

		if (!isBreak) {
			// Nitro emitters are placed from the body matrix behind the rear corners; low-render
			// mode hides them on AI cars.
			if (boostTime > 0&&!(RaceData.isLowRender()&&isCPU)) {
				if (
						RaceData.showPsLv== 2
						) {
					if (!config.isSigleBoost) {
						Matrix4f g = this.lNitroPSLv1.m;
						g.set(carParts[0].matrix);
						g.translate(-(this.carXMax - 6), 20, this.carZMax + 29);
						g.scale(0.8f);
						map.addGraph(this.lNitroPSLv1);

						g = this.rNitroPSLv1.m;
						g.set(carParts[0].matrix);
						g.translate((this.carXMax - 6), 20, this.carZMax + 29);
						g.scale(0.8f);
						map.addGraph(this.rNitroPSLv1);
					} else {
						Matrix4f g = this.lNitroPSLv1.m;
						g.set(carParts[0].matrix);
						g.translate(-(this.carXMax - 20), 20, this.carZMax + 29);
						g.scale(0.8f);
						map.addGraph(this.lNitroPSLv1);
					}
				} else if (RaceData.showPsLv> 2) {
					if (!config.isSigleBoost) {
						Matrix4f g = this.lNitroPSLv2.m;
						g.set(carParts[0].matrix);
						g.translate(-(this.carXMax - 6), 20, this.carZMax + 29);
						g.scale(0.8f);
						map.addGraph(this.lNitroPSLv2);

						g = this.rNitroPSLv2.m;
						g.set(carParts[0].matrix);
						g.translate((this.carXMax - 6), 20, this.carZMax + 29);
						g.scale(0.8f);
						map.addGraph(this.rNitroPSLv2);
					} else {
						Matrix4f g = this.lNitroPSLv2.m;
						g.set(carParts[0].matrix);
						g.translate(-(this.carXMax - 20), 20, this.carZMax + 29);
						g.scale(0.8f);
						map.addGraph(this.lNitroPSLv2);
					}
				} else {
					if (!config.isSigleBoost) {
						Matrix4f g = this.lNitroPS.m;
						g.set(carParts[0].matrix);
						g.translate(-(this.carXMax - 6), 20, this.carZMax + 29);
						map.addGraph(this.lNitroPS);

						g = this.rNitroPS.m;
						g.set(carParts[0].matrix);
						g.translate((this.carXMax - 6), 20, this.carZMax + 29);
						map.addGraph(this.rNitroPS);
					} else {
						Matrix4f g = this.lNitroPS.m;
						g.set(carParts[0].matrix);
						g.translate(-(this.carXMax - 20), 20, this.carZMax + 29);
						map.addGraph(this.lNitroPS);
					}
				}
			}

			// The guider effect is told whether the car drifts so it can adapt its look.
			if (guiderTime > 0) {
				if(!isDrift){
					guiderPS.isDrift=false;
				}else{
					guiderPS.isDrift=true;
				}
				map.addGraph(this.guiderPS);
			}

			// The spark effect sits at the wall side being scraped, shifted further back when
			// drifting; only the player's car shows it.
			if (!isCPU&&isCollideLWall) {
				Matrix4f g = this.collidePS.m;
				g.set(carParts[0].matrix);
				if(!isDrift){
					this.collidePS.isDritfL=false;
					this.collidePS.isDritfR=false;
					g.translate(-(this.carXMax + 15), 20, this.carZMax - 80);
				}else{
					this.collidePS.isDritfL=true;
					this.collidePS.isDritfR=false;
					g.translate(-(this.carXMax + 10), 20, this.carZMax - 100);
				}
				g.scale(0.5f);
				map.addGraph(this.collidePS);
			} else if (!isCPU&&isCollideRWall) {
				Matrix4f g = this.collidePS.m;
				g.set(carParts[0].matrix);
				if(!isDrift){
					this.collidePS.isDritfL=false;
					this.collidePS.isDritfR=false;
					g.translate(this.carXMax + 20, 20, this.carZMax - 80);
				}else{
					this.collidePS.isDritfL=false;
					this.collidePS.isDritfR=true;
					g.translate(this.carXMax + 15, 20, this.carZMax - 100);
				}
				g.scale(0.5f);
				map.addGraph(this.collidePS);
			}
			// One wheel-slide emitter serves both sides, placed at a different offset for each;
			// when both timers run it is added twice.
			if (collideGroundTimeL > 0&&!(RaceData.isLowRender()&&isCPU)) {
				lWheelsPS.matrix.loadIdentity();
				lWheelsPS.matrix.set(carParts[0].matrix);
				lWheelsPS.matrix.translate(-5, 5, carZMax + 20);
				lWheelsPS.matrix.scale(0.3f);

				map.addGraph(lWheelsPS);
			}

			if (collideGroundTimeR > 0&&!(RaceData.isLowRender()&&isCPU)) {
				lWheelsPS.matrix.loadIdentity();
				lWheelsPS.matrix.set(carParts[0].matrix);
				lWheelsPS.matrix.translate(0, 5, carZMax + 32);
				lWheelsPS.matrix.scale(0.3f);
				map.addGraph(lWheelsPS);
			}

			if (firingPSTime > 0) {
				map.addGraph(this.lFiringPS);
				map.addGraph(this.rFiringPS);
			}

			if (ShyCarSkill.isCross&&!isCPU) {
				map.addGraph(this.crossPSBody);
				map.addGraph(this.crossPSBottom);
			}

			if (ShyCarSkill.isCarAround&&!isCPU) {
				map.addGraph(this.carAroundPS);
				map.addGraph(this.rCarAroundPS);
			}

			if (boostTime > 0&&!isCPU) {
				map.addGraph(this.lWindPS);
				map.addGraph(this.rWindPS);
			}

			if (ShyCarSkill.isFlyGold&&!isCPU) {

			}
		}
	}

	/**
	 * Draws the car for a static view: opaque at curMatrix4f, then a 0.3-alpha copy rotated pi
	 * about z, like a reflection. curMatrix4f is itself rotated, so the caller's matrix comes back
	 * flipped.
	 */
	public void drawStatic(Graphics g, Matrix4f curMatrix4f,Camera cam) {

		carParts[CAR_BODY_INDEX].instance.materials.get(0).set(
				new BlendingAttribute(1));

		// The body draws from a copy so that rotating it for the mirrored pass leaves curMatrix4f
		// for the wheels.
		Matrix4f tmpMatrix4f = new Matrix4f(curMatrix4f);
		Matrix4f policeMatrix = new Matrix4f();

		carParts[CAR_BODY_INDEX].setRenderMatrix(tmpMatrix4f);
		LibgdxDraw.getIns().render(g, carParts[CAR_BODY_INDEX], cam);
		if(config.isPolice){
			carParts[CAR_POLICE_INDEX].instance.materials.get(0).set(
					new BlendingAttribute(1));
			policeMatrix.copy(tmpMatrix4f);
			policeMatrix.translate(config.policeV.x, config.policeV.y, config.policeV.z);
			carParts[CAR_POLICE_INDEX].setRenderMatrix(policeMatrix);
			LibgdxDraw.getIns().render(g, carParts[CAR_POLICE_INDEX], cam);
		}
		// Wheels are placed with unscaled local offsets and drawn in full color; the mirrored pass
		// draws them at 0x3fffffff.
		for (int i = 1; i <= 4; i++) {
			tmpM.set(curMatrix4f);
			tmpM.translate(initrealPos[i].x, initrealPos[i].y, initrealPos[i].z);
			this.carParts[i].setRenderMatrix(tmpM);
			this.carParts[i].color = 0xffffffff;
			this.carParts[i].render3D(g);
		}



		// The body's material is left at 0.3 alpha after this, until something sets it again
		// (setCarCross or the next drawStatic).
		this.carParts[CAR_BODY_INDEX].instance.materials.get(0).set(
				new BlendingAttribute(0.3f));
		
		tmpMatrix4f.rotz((float) Math.PI);
		carParts[CAR_BODY_INDEX].setRenderMatrix(tmpMatrix4f);
		
		LibgdxDraw.getIns().render(g, carParts[CAR_BODY_INDEX], cam);
		if(config.isPolice){
			policeMatrix.copy(tmpMatrix4f);
			policeMatrix.translate(config.policeV.x, config.policeV.y, config.policeV.z);
			carParts[CAR_POLICE_INDEX].instance.materials.get(0).set(
					new BlendingAttribute(0.3f));
			carParts[CAR_POLICE_INDEX].setRenderMatrix(policeMatrix);
			LibgdxDraw.getIns().render(g, carParts[CAR_POLICE_INDEX], cam);
		}

		curMatrix4f.rotz((float) Math.PI);



		for (int i = 1; i <= 4; i++) {
			tmpM.set(curMatrix4f);
			tmpM.translate(initrealPos[i].x, initrealPos[i].y, initrealPos[i].z);
			this.carParts[i].setRenderMatrix(tmpM);
			this.carParts[i].color = 0x3fffffff;
			this.carParts[i].render3D(g);
		}

	}

	public void setRank(int rank) {
		this.curRank = rank;
	}

	public Vector2f[] getWheelPostions2D() {
		return wheelPos;
	}

	/**
	 * Ground-plane wheel positions filled in updateCarParts; the array is returned directly, not
	 * copied.
	 */
	Vector2f[] wheelPos = new Vector2f[4];

	boolean isCollide = false;
	Vector3f colliderSpeedV = new Vector3f();

	/**
	 * Box description for ShyBox2d.checkCollide; after the check, its dis field is read as the
	 * distance between the two cars.
	 */
	public ShyBox2dObj sbos = new ShyBox2dObj();
	/**
	 * Position before the latest contact; the player's car is pulled back toward it when they
	 * touch.
	 */
	Vector3f lastPos = new Vector3f();

	public void setCollideCar(Car car) {
		this.carToCollide = car;
	}

	/**
	 * Tests contact with carToCollide and, on a hit, trades speeds so the car behind is slowed to
	 * CarCollideData times the faster speed. It must run before speed integration in doPhysics
	 * because it sets collideSpeed for the frame.
	 */
	public void collide(final float passedTime) {

		// Default: this frame's movement uses the current speed.
		this.collideSpeed = this.speed;
		isCollide = false;

		float oldSpeed = this.speed;
		colliderSpeedV.setSmooth(Vector3f.ZERO, 0.1f);

		if(this.carToCollide==null){
			return;
		}

		// Skips the test for AI pairs far from view, for spinning cars, while the player uses the
		// cross skill, and when AI cars are hidden.
		if(isCPU&&this.carToCollide.isCPU&&RaceEngine.curEngine.cheakOutView(this.curDistance,1000,200)){
			return;
		}

		if(isCPU&&this.cpuState==RoundState){
			return;
		}

		if(this.carToCollide.isCPU&&this.carToCollide.cpuState==RoundState){
			return;
		}

		if(!isCPU&&ShyCarSkill.isCross){
			return;
		}
		if(!isCPU&&RaceData.getIsHidePropsAndAiCar()==1){
			return;
		}

		float x1 = this.pos.x;
		float z1 = this.pos.z;

		float x2 = this.carToCollide.pos.x;
		float z2 = this.carToCollide.pos.z;

		a.setAsBox(this.carXMax, this.carZMax);

		b.setAsBox(this.carToCollide.carXMax, this.carToCollide.carZMax);

		va.set(x1, z1);
		vb.set(x2, z2);

		xfA.set(va, (float)(Math.PI)-this.angleY);
		xfB.set(vb, (float)(Math.PI)-this.carToCollide.angleY);

		// Each box sits one speedV step ahead of the car, with half-extents from carXMax and
		// carZMax and an angle of pi + angleY.
		sbos.set(this.speedV.x + x1, this.speedV.z + z1, this.carXMax,
				this.carZMax, (float)(Math.PI)+this.angleY);

		this.carToCollide.sbos.set(this.carToCollide.speedV.x + x2,
				this.carToCollide.speedV.z + z2, this.carToCollide.carXMax,
				this.carToCollide.carZMax, (float)(Math.PI)+this.carToCollide.angleY);

		isCollide = ShyBox2d.checkCollide(sbos, this.carToCollide.sbos);

		// tmp1 is the unit direction toward the other car, and vv1 is this car's speed along it,
		// its closing speed.
		this.tmp1.set(carToCollide.pos);
		tmp1.subtractLocal(pos);
		this.tmp1.normalizeLocal();

		float dis = sbos.dis;
		this.tmp0.set(this.speedV);
		this.tmp0.scaleLocal(speed);
		float vv1 = this.tmp0.dot(tmp1);

		float ticks = 10f;

		boolean isFuckCollide = false;
		// Also counts as a hit when the gap is under 10, the car closes faster than the gap and
		// the cars' lateral offsets differ by at most carZMax; with gap 4 and closing speed 6 this
		// triggers.
		if (dis < ticks && vv1 > dis && (Math.abs(this.distanceToRoadLine-this.carToCollide.distanceToRoadLine)*RaceData.ONE_METER<=this.carZMax)) {
			float ft = dis / (float) vv1;
			isCollide = true;
			isFuckCollide = true;
		}

		if(!isCPU){
			this.isLC=false;
			this.isRC=false;
		}

		if (isCollide) {
			this.colliderSpeedV.x = -this.speedV.x;
			this.colliderSpeedV.z = -this.speedV.z;
			float ratio = FastMath.abs((float) dis / (float) vv1);

			tmp2.set(this.carToCollide.speedV);
			tmp2.scaleLocal(this.carToCollide.speed);
			float angleV = tmp2.dot(tmp1);

			if (angleV - vv1 > 0) {
				this.tmp1.negateLocal();
			}

			// The car further back on the road is slowed; the one ahead is given the faster of the
			// two speeds. For speeds 50 and 40 and CarCollideData 0.8, the rear car drops to 40
			// and the front one goes to 50.
			if (this.curDistance < this.carToCollide.curDistance) {

				float speedAll = Math.max(this.speed, this.carToCollide.speed);
				speed = RaceData.CarCollideData * speedAll;
				this.carToCollide.speed = speedAll;

				// When the cars are within 1.8 half-lengths along the road, the rear car's
				// movement this frame is scaled by gap over closing speed.
				if (FastMath.abs(this.curDistance
						- this.carToCollide.curDistance) <= this.carZMax * 1.8) {
					this.collideSpeed *= ratio;
				}

			} else {

				float speedAll = Math.max(this.speed, this.carToCollide.speed);
				this.carToCollide.speed = RaceData.CarCollideData * speedAll;
				speed = speedAll;

				if (FastMath.abs(this.curDistance
						- this.carToCollide.curDistance) <= this.carZMax * 1.8) {
					this.carToCollide.collideSpeed *= ratio;
				}

			}

			float f = FastMath.abs(this.distanceToRoadLine - this.carToCollide.distanceToRoadLine)*RaceData.ONE_METER;

			// The collision flag and sound are raised only when the player is involved and the
			// race is still running.
			if((!isCPU||!carToCollide.isCPU)&&!this.isGetRoadEnd){
				RaceData.setCollisionKind(1);

				if (carSoundNum >= 40) {
					Database.getIns().getSound(6).play();
					carSoundNum = 0;
				}
			}

			// With the car-around skill, the player sends the other car into a spin and keeps its
			// own speed from before the contact.
			if(!isCPU&&ShyCarSkill.isCarAround){
				carToCollide.setCarAround(this.speed,this.distanceToRoadLine);
				this.speed=oldSpeed;
				this.collideSpeed=oldSpeed;
			}

			// The player's car is pushed one step backward from lastPos, then placed 80% of the
			// way back to where it was, so most of its movement since the last clear frame is
			// kept.
			if (!isCPU&&!isFuckCollide) {
				this.lastPos.x += this.colliderSpeedV.x * passedTime;
				this.lastPos.z += this.colliderSpeedV.z * passedTime;

				this.lastPos.addLocal(this.realPos.subtract(lastPos).scaleLocal(0.8f));

				this.realPos.set(this.lastPos);
			}

		} else {
			// Without contact lastPos follows realPos, so the next pull-back starts from the most
			// recent clear position.
			this.lastPos.set(this.realPos);
		}
	}

	/**
	 * Sets the velocity that collide would otherwise ease toward zero; the x and z parts also
	 * become the backward step in collide's player pull-back.
	 */
	public void BeCollide(Vector3f shotSpeed) {
		this.colliderSpeedV.x = shotSpeed.x;
		this.colliderSpeedV.y = shotSpeed.y;
		this.colliderSpeedV.z = shotSpeed.z;
	}

	/**
	 * A hit from a hazard: with the guider active the player earns a perfect defence, otherwise
	 * speed is capped at 43% of maxSpeed, so 56.3 m/s becomes about 24.2.
	 */
	public void block() {

		if (this.guiderTime > 0) {
			if (!isCPU) {
				RaceData.setIsPerfectDefence(true);
			}
		} else {

			if (speed > maxSpeed * 0.43f) {
				speed = maxSpeed * 0.43f;
			}

			if (!isCPU) {
				RaceData.setCollisionKind(3);
			}

		}
	}
	public AICarConfig aiConfig;

	/**
	 * Copies AI behavior from the config; the bomb check timer starts at the full setup cooldown.
	 */
	public void setAiConfig(AICarConfig config) {
		this.aiConfig=config;
		this.ChaseTime=config.ChaseKeepCoolTime;
		this.ChaseKTime=config.ChaseKeepTime;

		this.isCouldBlocked=config.isCouldBlocked;

		BombCount=config.BombCount;
		BombMaxDistance=config.BombMaxDistance;
		BombMinDistance=config.BombMinDistance;
		BombSetUpCoolTime=config.BombSetUpCoolTime;
		BombSetUpCheckTime=BombSetUpCoolTime;
		BombLv=config.BombLv;

		chaseNum=config.chaseTimes;
		
		blockNum=config.blockNum;
		blockKeepTime=config.blockKeepTime;
		this.blockParam=config.blockParam;
	}

	boolean startChase=false;
	int chaseNum=2;
	public int blockKeepTime=200;
	public int blockColdTime=0;
	public int blockNum=4;
	public float blockParam=0.08f;

	public int BombCount=2;
	public int BombMaxDistance=1000;
	public int BombMinDistance=500;
	public int BombSetUpCoolTime=3000;
	public int BombSetUpCheckTime=BombSetUpCoolTime;
	public int BombLv=4;
	public boolean isBomb=false;
	public int bombDelay=80;
	
	private int AICOMMOND=0;
	
	public int getAICOMMOND() {
		return AICOMMOND;
	}

	public void setAICOMMOND(int aICOMMOND) {
		AICOMMOND = aICOMMOND;
	}

	/**
	 * Fires BombLv missiles in the same row layout as playerDrive, centered on lateral offset bS
	 * instead of the car's own.
	 */
	public void shutBomb(float bS) {
		int misselLev = BombLv;
		if (misselLev > 0) {

			float sqL = this.carXMax * 2.0f * RaceData.INV_ONE_METER;
			float sq = bS;
			float start = sq - sqL * 0.5f * (misselLev - 1);

			if (start < sqL - RaceData.RoadWidth) {
				start = sq;
			} else if (start + sqL * 0.5f * (misselLev - 1) > RaceData.RoadWidth
					- sqL) {
				start = sq - sqL * (misselLev - 1);
			}

			for (int i2 = 0; i2 < misselLev; i2++) {
				Missle m = new Missle(this.road.getRoadLine(),
						this.curDistance, (start + sqL * i2)
						* RaceData.ONE_METER, this.currentDistanceIndex2);
				m.set(pos);
				m.pos.y += 10.0f * this.config.scale;
				m.setParent(this);
				Map3D.curMap.addResidentGraph(m);
			}
		}
	}

	public int AroundCoolTime=300;
	float AroundAngle = 0;
	float tAngleY = 0;
	boolean isAroundL=false;
	
	/**
	 * Starts a spin once: 200 frames, heading frozen in tAngleY, roll and lift, speed raised 10%.
	 * The side comes from whether the hitter's offset ds is below this car's.
	 */
	public void setCarAround(float carSpeed, float ds) {
		if(this.cpuState!=RoundState){
			cpuState = RoundState;
			this.AroundCoolTime = 200;
			tAngleY = this.angleY;

			AroundAngle = (float) (Math.PI/2);
			angleZ=10.f*(float) Math.PI;
			tAngleZ=0.4f;

			this.speed = carSpeed*1.1f;
			this.speedY=10;
			this.pos.y=0;
			if(ds<distanceToRoadLine){
				isAroundL=true;
			}else{
				isAroundL=false;
			}
		}
	}
	float tAngleZ = 0;


	public int waitTime=300;
	/**
	 * Starting in ResetState makes the first cpuDrive2 frame adopt the current lateral offset as
	 * the target.
	 */
	public byte cpuState=ResetState;
	public boolean isTargetLeft=true;//目标车是否在左边
	/**
	 * Set when a touch turn is pressed; doPhysics turns it into 30 frames of heading alignment
	 * once steering stops turning the car.
	 */
	boolean needAutoTurn = false;
	boolean isAotoTurn = false;
	
	/**
	 * False for the player's car; AI cars skip input and take the cpuDrive2 path.
	 */
	boolean isCPU=false;
	public int currentDistanceIndex = 0;
	float oldRoadY;
	float roadY;
	/**
	 * targetDistance is the lateral offset in meters the steering aims for; curDistance is the
	 * distance along the road line in world units.
	 */
	public float targetDistance=0,curDistance=0;
	/**
	 * calDisSwtich is armed at mid-lap; calStartLine marks a wrap past the end of the road that is
	 * still waiting to be counted as a lap.
	 */
	public boolean calDisSwtich = false;
	public boolean calStartLine = false;
	public float blockDistance=0;//阻挡距离


	int count=0;
	public boolean onGround=true;

	public int currentDistanceIndex2 = 0;

	private int testConfigId = 0;
	/**
	 * Puts the car into RoundState with waitTime 300; cpuDrive2 counts the spin with
	 * AroundCoolTime, not waitTime.
	 */
	public void setWait() {
		cpuState=RoundState;
		waitTime=300;
	}

}
