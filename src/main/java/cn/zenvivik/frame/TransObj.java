/*
 * An Entity with a 3D position, a rotation center, per-axis scale and a rotY angle, mapped to a 2D
 * transform in the x-z plane. setX, setY, setZ, setPos, set, setSmooth, setAngle and rotateAngle
 * set flag 1024, while move, the scale setters and the center setters do not. upadateTransform
 * builds a Transform2D from x, z, scaleX, scaleZ, rotY and center. writeObject and readObject
 * store position as ints but keep center x and z, rotY and the scales as floats; center.y, rotX
 * and rotZ are not stored.
 */
package cn.zenvivik.frame;

import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Transform2D;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.io.IOException;

public class TransObj extends Entity {
	public Vector3f pos = new Vector3f();
	protected Vector3f center = new Vector3f(); // 旋转中心
	protected float scaleX = 1, scaleY = 1, scaleZ = 1; // 默认缩放为1
	/**
	 * Of the three angles, only rotY is read or written in this class, and getAngle and setAngle
	 * use it.
	 */
	protected float rotX, rotY, rotZ = 0; // 旋转角度

	public TransObj(String name) {
		super(name);
	}

	public Vector3f getPos() {
		return pos;
	}

	public float getX() {
		return pos.x;
	}

	public void setX(float x) {
		pos.x = x;
		// Flag 1024 is set by each position or angle setter in this class.
		setFlag(1024, true);
	}

	public float getZ() {
		return pos.z;
	}

	public void setZ(float z) {
		this.pos.z = z;
		setFlag(1024, true);
	}

	public float getY() {
		return pos.y;
	}

	public void setY(float y) {
		pos.y = y;
		setFlag(1024, true);
	}

	public float getCenterX() {
		return center.x;
	}

	public void setCenterX(float centerX) {
		this.center.x = centerX;
	}

	public float getCenterZ() {
		return center.z;
	}

	public void setCenterZ(float centerZ) {
		this.center.z = centerZ;
	}

	public float getCenterY() {
		return center.y;
	}

	public void setCenterY(float centerY) {
		this.center.y = centerY;
	}

	/**
	 * Multiplies the current scale instead of replacing it: scaleX 2 after scale(3, 1) becomes 6.
	 * No flag is set.
	 */
	public void scale(float xs, float zs) {
		scaleX *= xs;
		scaleZ *= zs;
	}

	public void scale(float xs, float ys, float zs) {
		scaleX *= xs;
		scaleY *= ys;
		scaleZ *= zs;
	}

	public void setScale(float scaleX, float scaleZ) {
		this.scaleX = scaleX;
		this.scaleZ = scaleZ;
	}

	public void setScale(float scaleX, float scaleY, float scaleZ) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.scaleZ = scaleZ;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	/**
	 * @return 返回 scaleZ。
	 */
	public float getScaleZ() {
		return scaleZ;
	}

	/**
	 * @param scaleZ 要设置的 scaleZ。
	 */
	public void setScaleZ(float scaleZ) {
		this.scaleZ = scaleZ;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	/**
	 * @return 返回 angle。
	 */
	public float getAngle() {
		return rotY;
	}

	/**
	 * @param angle 要设置的 angle。
	 */
	public void setAngle(float angle) {
		this.rotY = angle;
		setFlag(1024, true);
	}

	public void rotateAngle(float angle) {
		this.rotY += angle;
		setFlag(1024, true);
	}

	public void setPos(float x, float z) {
		this.pos.x = x;
		this.pos.z = z;
		setFlag(1024, true);
	}

	public void move(float mx, float mz) {
		this.pos.x += mx;
		// Unlike setPos, this leaves flag 1024 unchanged.
		this.pos.z += mz;
	}

	public void set(float x, float y, float z) {
		pos.x = x;
		pos.y = y;
		pos.z = z;
		setFlag(1024, true);
	}

	public void setSmooth(float x, float y, float z, float smooth) {
		// Moves a fraction smooth of the way toward the target: from x 0 toward 100 with smooth
		// 0.25, x becomes 25; smooth 1 jumps straight to the target.
		pos.x += (x - pos.x) * smooth;
		pos.y += (y - pos.y) * smooth;
		pos.z += (z - pos.z) * smooth;
		setFlag(1024, true);
	}

	public void upadateTransform(Transform2D transform) {
		// The identity is reset first, so earlier calls leave nothing behind. Steps are then added
		// in order: translate to pos, scale, rotate by rotY converted from degrees to radians, and
		// translate by minus center.
		transform.setIdentity();
		transform.postTranslate(pos.x, pos.z);
		transform.postScale(scaleX, scaleZ);
		
		transform.postRotate(FastMath.toRadians(rotY));

		transform.postTranslate(-center.x, -center.z);
	}

	@Override
	public void writeObject(Writer dos) throws IOException {
		super.writeObject(dos);
		// The cast truncates toward zero, so x of 12.7 is stored as 12 and reads back as 12.0.
		dos.writeInt((int) pos.x);
		dos.writeInt((int) pos.y);
		dos.writeInt((int) pos.z);
		dos.writeFloat(center.x);
		dos.writeFloat(center.z);
		
		dos.writeFloat(rotY);
		dos.writeFloat(scaleX);
		dos.writeFloat(scaleY);
		dos.writeFloat(scaleZ);
	}

	@Override
	public void readObject(Reader dis) throws IOException {
		// Fields must be read in exactly the order writeObject wrote them.
		super.readObject(dis);
		pos.x = dis.readInt();
		pos.y = dis.readInt();
		pos.z = dis.readInt();
		
		center.x = dis.readFloat();
		center.z = dis.readFloat();
		
		rotY = dis.readFloat();
		scaleX = dis.readFloat();
		scaleY = dis.readFloat();
		scaleZ = dis.readFloat();
	}

	/**
	 * Values go into copy's existing pos and center vectors, and rotX and rotZ are not copied.
	 */
	public void copyTo(TransObj copy) {
		super.copyTo(copy);
		copy.pos.set(pos);
		copy.center.set(center);
		copy.scaleX = scaleX;
		copy.scaleY = scaleY;
		copy.scaleZ = scaleZ;
		copy.rotY = rotY;
	}
}
