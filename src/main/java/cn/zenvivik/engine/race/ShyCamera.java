/*
 * Plays scripted camera moves over a number of frames from one shared instance. Each command
 * method divides its amount by the frame count and sets its own hex digit in COMMOND. update
 * applies one step per active command each frame and removes the digit when that command's count
 * runs out, so several commands can run together. Once COMMOND is empty the listener is told on
 * every update, and Over stops all updates by setting -1.
 */
package cn.zenvivik.engine.race;

import cn.zenvivik.graphics.Camera;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;

public class ShyCamera{
	public Camera camera;
	float angleX=0;
	float angleZ=0;
	float angleY=0;
	int moveFrame=0;
	int RotationToXFrame=0;
	int RotationToYFrame=0;
	int RotationToZFrame=0;
	float moveSpeed;
	float RotationToYSpeed;
	float RotationToXSpeed;
	float RotationToZSpeed;
	Vector3f moveSpeedv=new Vector3f();
	Vector3f lookPos;
	int moveToframe=0;
	int AroundWithPointFrame=0;
	int WaitFrame=0;
	CameraListner Listner;
	float AroundWithPointAngle;
	static ShyCamera instance;
	/**
	 * Each command fills a separate hex digit, so OR combines them and subtracting one removes
	 * only that command.
	 */
	public static int CAMERA_COMMOND_MOVE=0xf;
	public static int CAMERA_COMMOND_RY=0xf0;
	public static int CAMERA_COMMOND_MOVE_TO=0xf00;
	public static int CAMERA_COMMOND_WAIT=0xf000;
	public static int CAMERA_COMMOND_AROUND=0xf0000;
	public static int CAMERA_COMMOND_RZ=0xf00000;
	public static int CAMERA_COMMOND_RX=0xf000000;
	public int finishTimes=0;
	/**
	 * 回调
	 *
	 */
	public interface CameraListner{
		public void CameraFinish(int finishCount);
	}
	
	public static ShyCamera getShyCamerar(){
		if(instance==null)instance=new ShyCamera();
		return instance;
	}
	

	public void setCamera(Camera c,CameraListner cl){
		this.camera=c;
		Listner=cl;
		// Clears pending commands and the finish counter, then reads the start angles from the new
		// camera.
		COMMOND=0;
		finishTimes=0;
		resetAngle();
	}
	void resetAngle()
	{
		// Angles are read back from the camera's axes; a front of (0,0,1) gives atan2(0,1)=0, so
		// angleY is π.
		angleY=3.1415927f - FastMath.atan2(camera.front.x, camera.front.z);
		angleX=3.1415927f - FastMath.atan2(camera.up.y, camera.up.z);
		angleZ=3.1415927f - FastMath.atan2(camera.right.y, camera.right.x);
	}
	/**
	 * 摄像机向前移动
	 */
	public void Move(float dis,int frame){
		// Per-frame step: 300 over 60 frames moves 5 each frame.
		moveSpeed=dis/frame;
		moveFrame=frame;
		COMMOND|=CAMERA_COMMOND_MOVE;
	}
	/**
	 * 摄像机绕 x 轴旋转
	 * @param angle
	 */
	public void RotationToX(float angle,int frame){
		RotationToXFrame=frame;
		RotationToXSpeed=angle/frame;
		COMMOND|=CAMERA_COMMOND_RX;
		// Angles are reread after arming, so the rotation starts from the camera's current
		// orientation rather than from earlier accumulated values.
		resetAngle();
	}
	/**
	 * 摄像机绕y轴旋转
	 * @param angle
	 * @param frame
	 */
	public void RotationToY(float angle,int frame){
		RotationToYFrame=frame;
		RotationToYSpeed=angle/frame;
		COMMOND|=CAMERA_COMMOND_RY;
		resetAngle();
	}
	/**
	 * 摄像机绕z轴旋转
	 * @param angle 角度
	 */
	public void RotationToZ(float angle,int frame){
		RotationToZFrame=frame;
		RotationToZSpeed=angle/frame;
		COMMOND|=CAMERA_COMMOND_RZ;
		resetAngle();
	}
	/**
	 * 摄像机移动到指定点
	 * @param pos
	 * @param frame
	 */
	public void MoveTo(Vector3f pos,int frame){
		// The velocity is fixed from the position at call time, so moving the camera by other
		// means meanwhile shifts where it ends.
		Vector3f subPos=pos.subtract(camera.pos);
		moveSpeedv.x=subPos.x/frame;
		moveSpeedv.y=subPos.y/frame;
		moveSpeedv.z=subPos.z/frame;
		moveToframe=frame;
		COMMOND|=CAMERA_COMMOND_MOVE_TO;
	}
	/**
	 * 摄像机绕指定点沿y轴旋转并看向该点
	 * @param pos
	 * @param Angle
	 * @param frame
	 */
	public void AroundWithPoint(Vector3f pos,float Angle,int frame){
		lookPos=pos;
		AroundWithPointAngle=Angle/frame;
		AroundWithPointFrame=frame;
		COMMOND|=CAMERA_COMMOND_AROUND;
	}
	public void Wait(int frame){
		WaitFrame=frame;
		COMMOND|=CAMERA_COMMOND_WAIT;
	}
	public int COMMOND=0;
	public void update(float time){
		if(COMMOND==-1){
			return;
		}
		// Post-decrement tests the old count, so a count of n gives n steps and the bit is cleared
		// on the last one.
		if((COMMOND&0xf)==CAMERA_COMMOND_MOVE&&moveFrame-->0){
			camera.moveForward(moveSpeed);
			if(moveFrame<=0){
				COMMOND-=CAMERA_COMMOND_MOVE;
			}
		}
		if((COMMOND&0xf0)==CAMERA_COMMOND_RY&&RotationToYFrame-->0){
			angleY+=RotationToYSpeed;
			camera.setRot(angleY);
			if(RotationToYFrame<=0){
				COMMOND-=CAMERA_COMMOND_RY;
			}
		}
		
		if((COMMOND&CAMERA_COMMOND_RZ)==CAMERA_COMMOND_RZ&&RotationToZFrame-->0){
			angleZ+=RotationToZSpeed;
			camera.setRotZ(angleZ);
			if(RotationToZFrame<=0){
				COMMOND-=CAMERA_COMMOND_RZ;
			}
		}
		if((COMMOND&CAMERA_COMMOND_RX)==CAMERA_COMMOND_RX&&RotationToXFrame-->0){
			angleX+=RotationToXSpeed;
			camera.setRotX(angleX);
			if(RotationToXFrame<=0){
				COMMOND-=CAMERA_COMMOND_RX;
			}
		}
		if((COMMOND&0xf00)==CAMERA_COMMOND_MOVE_TO&&moveToframe-->0){
			Vector3f nowPos=camera.pos.add(moveSpeedv);
			camera.pos.set(nowPos);
			if(moveToframe<=0){
				COMMOND-=CAMERA_COMMOND_MOVE_TO;
			}
		}
		// Wait only counts frames; it keeps COMMOND nonzero so the listener is not called during
		// it.
		if((COMMOND&0xf000)==CAMERA_COMMOND_WAIT&&WaitFrame-->0){
			if(WaitFrame<=0){
				COMMOND-=CAMERA_COMMOND_WAIT;
			}
		}
		if((COMMOND&0xf0000)==CAMERA_COMMOND_AROUND&&AroundWithPointFrame-->0){
			// Orbits by rotating the offset from lookPos about Y by one step, then turns the
			// camera back toward the point.
			Vector3f vp=camera.pos.subtract(lookPos);
			vp.rotY(AroundWithPointAngle);
			vp.addLocal(lookPos);
			camera.pos.set(vp);
			camera.lookAt(lookPos);
			if(AroundWithPointFrame<=0){
				COMMOND-=CAMERA_COMMOND_AROUND;
			}
		}
		// finishTimes counts these calls from 0 after setCamera, and the call repeats every frame
		// until a new command is set.
		if(COMMOND==0){
			Listner.CameraFinish(finishTimes++);
		}
	}
	public void Over() {
		COMMOND=-1;
	}

}
