/*
 * Runs scripted camera moves one frame at a time. Each command method stores a per-frame step,
 * which is its total divided by the frame count, along with a frame counter, and ORs its flag into
 * COMMOND. update is called once per frame: it applies every active step, counts the frame down
 * and subtracts the flag when the count ends. setCamera must come before any command or update,
 * because they read the camera's axes and position. While lookPos is non-null, update also orbits
 * the camera around that point and re-aims it.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.frame.database.Database;
import cn.zenvivik.graphics.Camera;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;

/**
 * 摄像机控制工具
 * 
 */
public class CameraTool {
	static public interface CameraListner {
		public void CameraFinish(int command);
	}

	/**
	 * Each flag takes its own hex digit, so flags can be combined with OR and tested one digit at
	 * a time; for example, MOVE|RY gives 0x00FF.
	 */
	public static int CAMERA_COMMOND_MOVE = 0x000F;
	public static int CAMERA_COMMOND_RY = 0x00F0;
	public static int CAMERA_COMMOND_MOVE_TO = 0xF00;
	public static int CAMERA_COMMOND_WAIT = 0xF000;
	public static int CAMERA_COMMOND_AROUND = 0xF0000;
	public static int CAMERA_COMMOND_RZ = 0xF00000;
	public static int CAMERA_COMMOND_RX = 0xF000000;
	static CameraTool instance;

	/**
	 * Makes the instance on the first call and returns that same object until DestroyIns clears
	 * the field.
	 */
	static public CameraTool getCamerarTool() {
		if (instance == null)
			instance = new CameraTool();
		return instance;
	}

	public static void DestroyIns() {
		instance = null;
	}

	/** 待操作的相机 */
	public Camera camera;
	float rotationAngleX = 0;// 现在已经旋转的角度
	float rotationAngleY = 0;// 现在已经旋转的角度
	float rotationAngleZ = 0;// 现在已经旋转的角度
	float AroundYAngle = 0;// 现在已经旋转的角度
	float angleX = 0;
	float angleZ = 0;
	float angleY = 0;

	int moveFrame = 0;
	int RotationToXFrame = 0;
	int RotationToYFrame = 0;
	int RotationToZFrame = 0;
	Vector3f moveSpeedv = new Vector3f();
	int moveToframe = 0;
	Vector3f lookPos = null;// 空表示无效
	int AroundWithPointFrame = 0;
	int WaitFrame = 0;
	// ---------------变换------------
	// 移动的时候用：每一帧需要移动的距离
	float moveSpeed;
	// 转向用的 每一帧需要转向的角度
	float RotationToXSpeed;
	float RotationToYSpeed;
	float RotationToZSpeed;
	float AroundWithPointAngle;

	public int finishTimes = 0;// 改变操作次数

	/**
	 * Clears pending commands and finishTimes, then takes fresh angles from the new camera; camera
	 * must not be null here, since resetAngle reads its axes.
	 */
	public void setCamera(Camera camera) {
		this.camera = camera;
		COMMOND = 0;
		finishTimes = 0;
		resetAngle();
		// 要对camera的欧拉角初始化
	}

	/**
	 * Finds yaw from front's x/z, pitch from up's y/z and roll from right's y/x, each as π minus
	 * the atan2 result.
	 */
	void resetAngle() {
		angleY = (float) Math.PI
				- FastMath.atan2(camera.front.x, camera.front.z);
		angleX = (float) Math.PI
				- FastMath.atan2(camera.up.y, camera.up.z);
		angleZ = (float) Math.PI
				- FastMath.atan2(camera.right.y, camera.right.x);
		// Folds angleZ in steps of π; for example, π+0.3 becomes 0.3 after one subtraction.
		while (angleZ >= Math.PI) {
			angleZ -= Math.PI;
		}
		while (angleZ <= -Math.PI) {
			angleZ += Math.PI;
		}
	}

	/**
	 * Bit set of active commands, where 0 means none. Over stores -1, which matches every flag
	 * test in update.
	 */
	public int COMMOND = 0;// 命令码

	// ---------------变换-----------

	// ---------------命令------------
	/** 在本视角下，近距离向前或者向后移动相机 */
	public void Move(float dis, int frame) {
		// The step is a float division by the frame count; for example, 100 units over 20 frames
		// moves 5 per frame.
		moveSpeed = dis / frame;
		moveFrame = frame;
		COMMOND = COMMOND | CAMERA_COMMOND_MOVE;
	}

	/** 绕世界坐标系X轴旋转相机 */
	public void RotationToX(float angle, int frame) {
	}

	/** 绕世界坐标系y轴旋转相机 */
	public void RotationToY(float angle, int frame) {
		// Keeps a reference to the player's position vector, so the pivot follows the car as it
		// moves. The turn itself builds up in rotationAngleY.
		lookPos = RaceEngine.curEngine.player.pos;// 目前只相对于汽车旋转视角
		RotationToYFrame = frame;
		RotationToYSpeed = angle / frame;
		COMMOND = COMMOND | CAMERA_COMMOND_RY;
		resetAngle();
	}

	/** 绕世界坐标系z轴旋转相机 z轴指向自己 */
	public void RotationToZ(float angle, int frame) {
		RotationToZFrame = frame;
		RotationToZSpeed = angle / frame;
		COMMOND = COMMOND | CAMERA_COMMOND_RZ;
		resetAngle();
	}

	/** 在世界坐标系里面从现在的位置，移动到某个位置 */
	public void MoveTo(Vector3f pos, int frame) {
		// The whole offset is fixed at call time and split evenly; for example, going from (0,0,0)
		// to (30,0,60) over 30 frames steps by (1,0,2).
		Vector3f subPos = pos.subtract(this.camera.pos);
		moveSpeedv.x = subPos.x / frame;
		moveSpeedv.y = subPos.y / frame;
		moveSpeedv.z = subPos.z / frame;
		moveToframe = frame;
		COMMOND = COMMOND | CAMERA_COMMOND_MOVE_TO;
	}

	/** 绕某点旋转 */
	public void AroundWithPoint(Vector3f pos, float angle, int frame) {
		// Setting lookPos also turns on the other two orbit blocks in update, not only the
		// Y-around one.
		lookPos = pos;
		AroundWithPointAngle = angle / frame; // 只绕y轴旋转
		AroundWithPointFrame = frame;
		COMMOND = COMMOND | CAMERA_COMMOND_AROUND;
	}

	/** 等候若干帧 */
	public void Wait(int frame) {
		// Changes nothing on screen; it only keeps COMMOND non-zero for the given number of
		// frames.
		WaitFrame = frame;
		COMMOND = COMMOND | CAMERA_COMMOND_WAIT;
	}

	// ---------------命令-----------

	// ---------------更新-----------
	public void update(float time) {
		// The post-decrement means a command given n frames applies n steps and drops its flag on
		// the n-th update; for example, with 3 frames the counter runs 3→2, 2→1, 1→0, and the flag
		// is removed at 0.
		if ((COMMOND & 15) == CAMERA_COMMOND_MOVE) {
			if (moveFrame-- > 0) {
				this.camera.moveForward(moveSpeed);
				if (moveFrame <= 0) {
					COMMOND -= CAMERA_COMMOND_MOVE;
				}
			}
		}

		if ((COMMOND & 0xF0) == CAMERA_COMMOND_RY) {
			if (RotationToYFrame-- > 0) {
				this.rotationAngleY += this.RotationToYSpeed;
				if (RotationToYFrame <= 0) {
					COMMOND -= CAMERA_COMMOND_RY;
				}
			}
		}
		// Takes the camera's offset from the player, rotates it about Y by the whole accumulated
		// rotationAngleY, adds lookPos back and aims the camera there.
		if (lookPos != null) {
			Vector3f vp = camera.pos.subtract(RaceEngine.curEngine.player.pos);
			vp.rotY(rotationAngleY);
			vp.addLocal(lookPos);
			camera.pos.set(vp);
			camera.lookAt(lookPos);// 这样才行
		}
		if ((COMMOND & CAMERA_COMMOND_RZ) == CAMERA_COMMOND_RZ) {
			if (RotationToZFrame-- > 0) {
				// Roll goes on from the angleZ that resetAngle found, one RotationToZSpeed step
				// per frame.
				this.camera.setRotAngleZ(angleZ += RotationToZSpeed);
				if (RotationToZFrame <= 0) {
					COMMOND -= CAMERA_COMMOND_RZ;
				}
			}
		}
		if ((COMMOND & CAMERA_COMMOND_RX) == CAMERA_COMMOND_RX) {
			if (RotationToXFrame-- > 0) {
				this.rotationAngleX += this.RotationToXSpeed;
				if (RotationToXFrame <= 0) {
					COMMOND -= CAMERA_COMMOND_RX;
				}
			}
		}
		// Second orbit: turns the offset from lookPos about X by rotationAngleX.
		if (lookPos != null) {
			Vector3f vp = camera.pos.subtract(lookPos);
			vp.rotX(this.rotationAngleX);
			vp.addLocal(lookPos);
			this.camera.pos.set(vp);
			this.camera.lookAt(lookPos);// 这样才行
		}

		if ((COMMOND & 0xF00) == CAMERA_COMMOND_MOVE_TO) {
			if (moveToframe-- > 0) {
				// Adds the fixed step from MoveTo, so the camera ends at the target only if
				// nothing else moved it along the way.
				Vector3f nowPos = camera.pos.add(moveSpeedv);
				camera.pos.set(nowPos);
				if (moveToframe <= 0) {
					COMMOND -= CAMERA_COMMOND_MOVE_TO;
				}
			}
		}

		if ((COMMOND & 0xF000) == CAMERA_COMMOND_WAIT) {
			if (WaitFrame-- > 0) {
				if (WaitFrame <= 0) {
					COMMOND -= CAMERA_COMMOND_WAIT;
				}
			}
		}
		if ((COMMOND & 0xF0000) == CAMERA_COMMOND_AROUND) {
			if (AroundWithPointFrame-- > 0) {
				this.AroundYAngle += this.AroundWithPointAngle;
				if (AroundWithPointFrame <= 0) {
					COMMOND -= CAMERA_COMMOND_AROUND;
				}
			}
		}
		// Third orbit about Y by AroundYAngle. It runs last, so its aim point becomes the camera's
		// final direction: lookPos moved along the player's right, up and front axes by three
		// database values. For example, offsets (10,5,0) aim 10 units to the car's right and 5
		// units up.
		if (lookPos != null) {
			Vector3f vp = camera.pos.subtract(lookPos);
			vp.rotY(AroundYAngle);
			vp.addLocal(lookPos);
			this.camera.pos.set(vp);
			float tmpx = Database.getIns().gVar(
					RaceData.rightOffWhenIsRightSideView);
			float tmpy = Database.getIns().gVar(
					RaceData.hightOffWhenIsRightSideView);
			float tmpz = Database.getIns().gVar(
					RaceData.frontOffWhenIsRightSideView);
			Vector3f tmpLookPos = new Vector3f(lookPos.x
					+ RaceEngine.curEngine.player.right.x * tmpx
					+ RaceEngine.curEngine.player.up.x * tmpy
					+ RaceEngine.curEngine.player.front.x * tmpz, lookPos.y
					+ RaceEngine.curEngine.player.right.y * tmpx
					+ RaceEngine.curEngine.player.up.y * tmpy
					+ RaceEngine.curEngine.player.front.y * tmpz, lookPos.z
					+ RaceEngine.curEngine.player.right.z * tmpx
					+ RaceEngine.curEngine.player.up.z * tmpy
					+ RaceEngine.curEngine.player.front.z * tmpz);
			this.camera.lookAt(tmpLookPos);// 这样才行
		}
	}

	/**
	 * Sets COMMOND to -1, which is neither 0 nor any single flag.
	 */
	public void Over() {
		COMMOND = -1;
	}
	// ---------------更新-----------

}
