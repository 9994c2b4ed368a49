/*
 * Drives a camera that follows a target object. update and reset pick a routine from cameraMode,
 * and only CAMERA_MODE_FOLLOW has one, so the other modes leave the camera still. Follow mode
 * finds a look-at point from the target offset and an eye point from OriginHeight and
 * OriginDistance in the target's local frame. It then eases toward them on each update, or jumps
 * there on reset. getResultMatrix turns pos, front and up into the view matrix and combines it
 * with the projection.
 */
package cn.zenvivik.graphics;

import cn.zenvivik.frame.ControlObj;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;

public class Camera extends ControlObj{
	
	public final static int CAMERA_MODE_FOLLOW=0;
    public static final int CAMERA_MODE_PLAYERVIEW=1;
    public static final int CAMERA_MODE_ROTATE=2;
	public static final int CAMERA_MODE_FRONT = 3;
	public static final int CAMERA_MODE_ROUND_CAR = 4;

	/**
	 * Target object; tar_dx, tar_dy and tar_dz are the look-at offset in its local frame, set
	 * through setCmrPara or SetPara.
	 */
	public ControlObj tar_Object;
	public float tar_dx,tar_dy,tar_dz;
	
	/**
	 * Selectors for calPosinWorld and setCmrPara that pick the eye or the target settings.
	 */
	public static final int T_eye=0;
	public static final int T_tar=1;
	public ControlObj eye_Object;
	public float eye_dx,eye_dy,eye_dz;
	
	public ControlObj _eye_Object;
	public float _eye_dx,_eye_dy,_eye_dz;
	public ControlObj _tar_Object;
	public float _tar_dx,_tar_dy,_tar_dz;
	public int cameraMode=CAMERA_MODE_FOLLOW;
	Vector3f tarPos= new Vector3f();
	Vector3f eyePos= new Vector3f();
	float cameraAngSpd=0;
	float cameraDelay=0;
	/**
	 * Follow-mode eye offset from the target: 0 on X, OriginHeight on Y and OriginDistance on Z,
	 * all in the target's local frame.
	 */
	public float OriginDistance=4.3f;
	public float OriginHeight=0.1f;
	public float DirectionHeightScale=0.5f;
	float ChaseRotatSpdAcc=0.20943952f;
	float ChaseRotatMaxSpd=0.7853982f;
	
	private float Angle=0;
	private float _ANGLE=0.7853982f;
	
	
	public Camera(){
		
	}
	public Camera(float x,float y,float z){
		pos.x=x;
		pos.y=y;
		pos.z=z;
	}


	public void update(float _passedTime){		
		switch(cameraMode){
			case CAMERA_MODE_FOLLOW : lookFollow2(_passedTime);break;
			
		}
		
	}
	
	public void reset(){
		switch(cameraMode){
			case CAMERA_MODE_FOLLOW : resetLookFollow2();break;
		
		}
		
	}
	private Vector3f moveSpd=new Vector3f();
	
	
	
	
	/**
	 * Returns at once without a target; otherwise it places the camera exactly on the eye point
	 * and faces the target with no easing.
	 */
	private void resetLookFollow2(){
		if(tar_Object!=null){
			calPosinWorld(tarPos, T_tar);
			calPosinWorld(eyePos,tar_Object, 0 , OriginHeight, OriginDistance);
			pos.set(eyePos);
			lookAt(tarPos);
		}
		
		
		
	}
	/**
	 * Recomputes both points on every call and eases toward them at a fixed rate of 0.4. There is
	 * no null check here, so tar_Object must be set before the first update in follow mode.
	 */
	private void lookFollow2(float _passedTime){
		float rate=0.4f;
		calPosinWorld(tarPos, T_tar);
		calPosinWorld(eyePos,tar_Object, 0 , OriginHeight, OriginDistance);
	
		setSmooth(eyePos.x, eyePos.y, eyePos.z,rate);
		lookAtSmooth(tarPos,rate);
	}
	
/**
 * Smoothing first decays the speed by 20*time, and Y by a further 30*time; the cap means a time of
 * 0.05 or more drops the old speed entirely. It then adds the gap times 400*time, 1.5 times more
 * on Y, and the step is speed*time minus 0.5*gap*time squared. From rest with an X gap of 1 and
 * time 0.01, speed becomes 4 and the step about 0.04.
 */
private void moveTo(float x,float y,float z,float time,boolean isSmooth){
		
	
		if(isSmooth){
			moveSpd.scaleLocal(1-Math.min(1, 20*time));
			moveSpd.y*=1-Math.min(1, 30*time);
			
			float dx=x-pos.x;
			float dy=y-pos.y;
			float dz=z-pos.z;
			float ratio=400f;//调节跟随速度
			
			
			moveSpd.x+=dx*ratio*time;
			
			moveSpd.y+=dy*ratio*time*1.5f;
			moveSpd.z+=dz*ratio*time;
			
			dx=-0.5f*dx*time*time+moveSpd.x*time;
			dy=-0.5f*dy*time*time+moveSpd.y*time;
			dz=-0.5f*dz*time*time+moveSpd.z*time;
			
			set(pos.x+dx,pos.y+dy,pos.z+dz);
		}else{
			set(x,y,z);
			
		}
		
	}
	/**
	 * Converts the chosen offset to world space through the object's localToGlobal, then adds the
	 * object's position. A type other than T_eye or T_tar leaves Object null, so the call fails.
	 */
	public void calPosinWorld(Vector3f posinWorld,int type){
		float _dx=0;
		float _dy=0;
		float _dz=0;
		ControlObj Object=null;
		
		if(type==T_tar){
			_dx=tar_dx;
			_dy=tar_dy;
			_dz=tar_dz;
			Object=tar_Object;
		}
		
		if(type==T_eye){
			_dx=eye_dx;
			_dy=eye_dy;
			_dz=eye_dz;
			Object=eye_Object;
		}
		posinWorld.set(_dx, _dy, _dz);
		Vector3f tmpV= Object.localToGlobal(posinWorld);
       
		posinWorld.set(tmpV);
        posinWorld.addLocal(Object.pos);
		
		
		
	}
	/**
	 * posinWorld serves as both the input offset and the result.
	 */
	public void calPosinWorld(Vector3f posinWorld, ControlObj Object,float _dx,float _dy,float _dz){
		posinWorld.set(_dx, _dy, _dz);
		Vector3f tmpV= Object.localToGlobal(posinWorld);
       
		posinWorld.set(tmpV);
        posinWorld.addLocal(Object.pos);
		
		
		
	}

	public void SetPara(ControlObj wantObj,float _wantdx,float _wantdy,float _wantdz){
		setCmrPara(wantObj, _wantdx, _wantdy, _wantdz, T_tar);
	}
	
	/**
	 * Types other than T_eye and T_tar change nothing.
	 */
	public void setCmrPara(ControlObj wantObj,float _wantdx,float _wantdy,float _wantdz,int type){
		
		if(type==T_tar){
			tar_dx=_wantdx;
			tar_dy=_wantdy;
			tar_dz=_wantdz;
			tar_Object=wantObj;
		}
		
		if(type==T_eye){
			eye_dx=_wantdx;
			eye_dy=_wantdy;
			eye_dz=_wantdz;
			eye_Object=wantObj;
		}
		
		
		
		
	}
	
	public Matrix4f getViewMatrix() {
		return viewMatrix;
	}
	public void setViewMatrix(Matrix4f viewMatrix) {
		this.viewMatrix = viewMatrix;
	}
	public Matrix4f getProjectionMatrix() {
		return projectionMatrix;
	}
	public void setProjectionMatrix(Matrix4f projectionMatrix) {
		this.projectionMatrix = projectionMatrix;
	}
	
	protected Matrix4f viewMatrix = new Matrix4f();
	protected Matrix4f projectionMatrix = new Matrix4f();
	
	public float rotAngleZ=0;
	
	public void setRotAngleZ(float angle){
		rotAngleZ=angle;
	}

/**
 * The view matrix is rebuilt on each call, so changes to pos, front, up or rotAngleZ show up
 * without a separate refresh.
 */
public Matrix4f getResultMatrix() {
		
		this.viewMatrix.fromFrame(pos, front, up,rotAngleZ);

		 return this.projectionMatrix.mult(viewMatrix, viewMatrix);
	}
/**
 * Like getResultMatrix, but rotates by a fixed 0.1 about Z instead of using rotAngleZ.
 */
public Matrix4f getResultMatrixbak(float angle) {
	
	this.viewMatrix.fromFrame(pos, front, up);
	this.viewMatrix.rotz(0.1f);
	new Matrix4f();
	 return this.projectionMatrix.mult(viewMatrix, viewMatrix);
}
	
}
