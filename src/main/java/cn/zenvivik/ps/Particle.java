/*
 * Holds one particle's mutable state. GeneratorBehaviour.setInitialState fills it at spawn, and
 * update advances it each step: it moves along direction at speed, turns its angles by their spin
 * rates, counts life down and counts age up. The init fields keep the spawn values.
 */
package cn.zenvivik.ps;

import cn.zenvivik.math.Colorf;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.util.NumItem;

public class Particle implements NumItem {
	public short id = 0;
	public float age = 0;
	public float speed = 1;
	public Vector3f direction = new Vector3f();

	public Vector3f position = new Vector3f();
	public float life = 1;
	public float angle;

	public float angleV = 0;
	public float angleH = 0;

	public float uvInitRotateDegree;// 旋转角度
	public float uvInitRotateSpeed;// 旋转速度

	public float uSpeed;// UV动画速度
	public float vSpeed;
	public Colorf color;

	public float mass;
	public float spin;

	public float width = 1;
	public float height = 1;

	public float texWidth = 1;// 长宽
	public float texHeight = 1;

	public float alpha;
	public float size;
	public float elasticity;

	public float uOffset;
	public float vOffset;

	public short cutIndex = 0;// 裁剪指针

	public float spinH;
	public float spinV;

	public float initAlpha;
	public Colorf initColor;
	public float initSpeed;
	public float initSize;
	public float initheight, initWidth;
	public float initAngleH;

	public float initAngle;

	public Particle() {
	}

	public void reset() {
	}

	/**
	 * 更新位置
	 * 
	 * @param dt
	 *            时间差值
	 */
	public void update(float dt) {
		// With direction (1,0,0), speed 2 and dt 0.5, the particle moves 1 along x; direction is
		// not normalized here.
		position.addLocal(direction.getX() * speed * dt,
				direction.getY() * speed * dt, direction.getZ() * speed * dt);
		angle += spin * dt;

		angleV += spinV * dt;
		angleH += spinH * dt;

		// update the particle life
		life -= dt;
		// Life counts down by dt just above and can go below 0; nothing here stops the particle.
		age += dt;
		// Counts update calls, not elapsed time.
		cutIndex++;
	}

	@Override
	public short getID() {
		return id;
	}

	@Override
	public void setId(short _id) {
		id = _id;
	}

}
