/*
 * Holds an emitter's time-varying settings as value lists and uses them to seed new particles.
 * Each frame, update must run first: it stores the frame time in a static field, publishes the
 * sampled emission rate to the generator, and adds to the generator's emission spin.
 * setInitialState then samples each active list at that stored time, adds the spin to the emission
 * angles, and falls back to fixed defaults for inactive lists. compile, setResolution, readObject
 * and writeObject each walk the same 22 lists, so a new list must be added to all four, with read
 * and write kept in the same order.
 */
package cn.zenvivik.ps;

import cn.zenvivik.math.Colorf;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.random.RandomGenerator;
import cn.zenvivik.ps.valuelists.ValueListc;
import cn.zenvivik.ps.valuelists.ValueListf;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class GeneratorBehaviour {
	public static final byte Free = 0;

	/**
	 * Scratch values for setInitialState; because they are static, every instance shares them.
	 */
	private static float cosH;

	private static float cosV;

	private static float currentSpinH;

	private static float currentSpinV;

	private static float dx, dy, dz;

	private static float sinH;

	private static float sinV;

	/**
	 * Frame time written by update and read by every getValueAt call in setInitialState; it is
	 * static, so the most recent update from any instance sets it.
	 */
	private static float time;

	private static float vangleH;

	private static float vangleV;

	/**
	 * Serialized as a short, so only values in -32768..32767 survive a write and read.
	 */
	public int number = 50;

	public float lifeTime = 2.0f;

	public float bias = 0.0f;

	public boolean repeat = true;

	public boolean regenerateParticles = true;

	RandomGenerator rand = new RandomGenerator();

	public ValueListf alpha = new ValueListf(1.0f);

	public ValueListc color = new ValueListc(new Colorf(1.0f, 1.0f, 1.0f));

	public ValueListf mass = new ValueListf(0.0f);

	public ValueListf spin = new ValueListf(0.0f);

	public ValueListf angle = new ValueListf(0.0f);

	public ValueListf size = new ValueListf(2.0f);

	public ValueListf elasticity = new ValueListf(0.0f);

	public ValueListf particleAngleV = new ValueListf(0.0f);

	public ValueListf particleAngleH = new ValueListf(0.0f);

	public ValueListf particleSpinV = new ValueListf(0.0f);

	public ValueListf particleSpinH = new ValueListf(0.0f);

	public ValueListf width = new ValueListf(1.0f);
	public ValueListf height = new ValueListf(1.0f);
	public ValueListf texWidth = new ValueListf(1.0f);
	public ValueListf texHeight = new ValueListf(1.0f);

	public ValueListf speed = new ValueListf(0.0f);// 速度

	public ValueListf life = new ValueListf(1.0f);

	public ValueListf rate = new ValueListf(5.0f);// 每秒生成的粒子数量

	public ValueListf angleV = new ValueListf(0.0f);// 生成粒子的水平方向角度,不是粒子自身的旋转角度

	public ValueListf angleH = new ValueListf(0.0f);// 生成粒子的垂直方向角度

	public ValueListf spinV = new ValueListf(0.0f);// 方向在水平平面内的旋转

	public ValueListf spinH = new ValueListf(0.0f);// 方向在垂直平面内的旋转

	/**
	 * Supplies the random UV start rotation and rotation speed in setInitialState.
	 */
	RandomGenerator randGen = new RandomGenerator();

	/**
	 * 在开始生产之前预运行
	 */
	public void compile() {
		alpha.compileArray();
		color.compileArray();
		mass.compileArray();
		spin.compileArray();
		angle.compileArray();
		size.compileArray();
		elasticity.compileArray();

		particleAngleV.compileArray();
		particleAngleH.compileArray();

		particleSpinV.compileArray();
		particleSpinH.compileArray();

		width.compileArray();
		height.compileArray();

		speed.compileArray();

		texWidth.compileArray();
		texHeight.compileArray();

		life.compileArray();
		rate.compileArray();

		angleV.compileArray();
		angleH.compileArray();

		spinV.compileArray();
		spinH.compileArray();
	}

	/**
	 * 为粒子设定初始状态
	 */
	public void setInitialState(Generator generator, Particle temp, float diference) {
		// Defaults for inactive lists are 1 for alpha, size, width, height and texture size, and 0
		// for the other numeric values.
		float one = 1.0f;
		float zero = 0.0f;
		// The particle object may be reused, so age and the cut index are reset here.
		temp.age = 0.0f;
		temp.cutIndex = 0;

		temp.uSpeed = 0.0f;
		temp.vSpeed = 0.0f;
		float rrd = generator.genData.render.rotateRandDegree;
		// A range of 0 skips the random draw and gives no UV start rotation; otherwise randGen
		// draws the value using the render's range.
		temp.uvInitRotateDegree = rrd == 0 ? 0 : randGen.getFloat(rrd);
		float rrs = generator.genData.render.rotateRandSpeed;
		temp.uvInitRotateSpeed = rrs == 0 ? 0 : randGen.getFloat(rrs);

		// Each emission angle is the list value at the stored frame time plus the generator's
		// spin; for example, angleV 0.5 with genSpinV 0.25 gives vangleV 0.75. An inactive list
		// contributes 0, which leaves only the spin.
		vangleH = angleH.active ? angleH.getValueAt(time) : 0;
		vangleV = angleV.active ? angleV.getValueAt(time) : 0;
		vangleV += generator.genSpinV;
		vangleH += generator.genSpinH;
		temp.initAngleH = vangleH;

		// Spherical to Cartesian: vangleH lifts the direction out of the xz plane and vangleV
		// turns it within that plane. Both at 0 give (1,0,0), and vangleH of pi/2 gives (0,1,0).
		// The result already has length 1, since cosH^2(cosV^2+sinV^2)+sinH^2 = 1.
		cosH = FastMath.cos(vangleH);
		sinH = FastMath.sin(vangleH);
		cosV = FastMath.cos(vangleV);
		sinV = FastMath.sin(vangleV);

		dx = cosH * cosV;
		dy = sinH;
		dz = cosH * sinV;
		// UV offsets come straight from the render settings, not from a value list.
		temp.uOffset = generator.genData.render.uOffset;
		temp.vOffset = generator.genData.render.vOffset;

		temp.speed = speed.active ? speed.getValueAt(time) : zero;
		// The init copies keep the spawn value while the working field can change later.
		temp.initSpeed = temp.speed;

		// Unlike the other lists, life is sampled without checking active.
		temp.life = life.getValueAt(time);

		temp.alpha = alpha.active ? alpha.getValueAt(time) : one;
		temp.initAlpha = temp.alpha;

		// Reuses the particle's existing Colorf objects when present instead of allocating new
		// ones; color starts from initColor's value, and an inactive color list gives white.
		if (temp.initColor == null) {
			temp.initColor = new Colorf(
					color.active ? (Colorf) color.getValueAt(time) : Colorf.white);
		} else {
			temp.initColor
					.set(color.active ? (Colorf) color.getValueAt(time) : Colorf.white);
		}

		if (temp.color == null) {
			temp.color = new Colorf(temp.initColor);
		} else {
			temp.color.set(temp.initColor);
		}

		temp.mass = mass.active ? mass.getValueAt(time) : zero;

		temp.spin = spin.active ? spin.getValueAt(time) : zero;

		temp.angle = angle.active ? angle.getValueAt(time) : zero;
		temp.initAngle = temp.angle;

		temp.size = size.active ? size.getValueAt(time) : one;
		temp.initSize = temp.size;
		temp.elasticity = elasticity.active ? elasticity.getValueAt(time) : zero;
		// Only a zero direction is replaced, so a particle that already has a nonzero direction
		// keeps it, and the emission angles computed above do not apply to it.
		if (temp.direction.x == 0 && temp.direction.y == 0
				&& temp.direction.z == 0) {
			temp.direction.set(dx, dy, dz);
			temp.direction.normalizeLocal();
		}
		// These are the particle's own rotation and rotation rate, separate from the emission
		// angles above.
		temp.angleH = particleAngleH.active ? particleAngleH.getValueAt(time)
				: zero;
		temp.angleV = particleAngleV.active ? particleAngleV.getValueAt(time)
				: zero;

		temp.spinH = particleSpinH.active ? particleSpinH.getValueAt(time)
				: zero;
		temp.spinV = particleSpinV.active ? particleSpinV.getValueAt(time)
				: zero;

		temp.height = height.active ? height.getValueAt(time) : one;
		temp.initheight = temp.height;
		temp.width = width.active ? width.getValueAt(time) : one;
		temp.initWidth = temp.width;

		temp.texHeight = texHeight.active ? texHeight.getValueAt(time) : one;

		temp.texWidth = texWidth.active ? texWidth.getValueAt(time) : one;
	}

	/**
	 * @param timelapse
	 *            时间差
	 */
	public void update(Generator generator, float time, float timelapse) {
		// The rate list is sampled on every call without checking active, and the result is stored
		// on the generator.
		generator.currentRate = rate.getValueAt(time);
		// Stored for setInitialState, which takes no time parameter.
		GeneratorBehaviour.time = time;
		float oldSpinH;
		float oldSpinV;
		// Spin rates are integrated over the frame: spinH 2 with timelapse 0.5 adds 1 to genSpinH.
		// While the list is inactive, genSpinH keeps its previous value rather than resetting.
		if (spinH.active) {
			currentSpinH = spinH.getValueAt(time);

			oldSpinH = generator.genSpinH;
			oldSpinH += currentSpinH * timelapse;
			generator.genSpinH = oldSpinH;
		}
		if (spinV.active) {
			currentSpinV = spinV.getValueAt(time);

			oldSpinV = generator.genSpinV;
			oldSpinV += currentSpinV * timelapse;
			generator.genSpinV = oldSpinV;
		}
	}

	/**
	 * Passes the same resolution to all 22 lists.
	 */
	public void setResolution(int resolution) {
		alpha.setResolution(resolution);
		color.setResolution(resolution);
		mass.setResolution(resolution);
		spin.setResolution(resolution);
		angle.setResolution(resolution);
		size.setResolution(resolution);
		elasticity.setResolution(resolution);
		particleAngleV.setResolution(resolution);
		particleAngleH.setResolution(resolution);
		particleSpinV.setResolution(resolution);
		particleSpinH.setResolution(resolution);
		width.setResolution(resolution);
		height.setResolution(resolution);
		texWidth.setResolution(resolution);
		texHeight.setResolution(resolution);
		speed.setResolution(resolution);
		life.setResolution(resolution);
		rate.setResolution(resolution);
		angleV.setResolution(resolution);
		angleH.setResolution(resolution);
		spinV.setResolution(resolution);
		spinH.setResolution(resolution);
	}

	/**
	 * @return the life
	 */
	public ValueListf getLife() {
		return life;
	}

	/**
	 * @param life
	 *            the life to set
	 */
	public void setLife(ValueListf life) {
		this.life = life;
	}

	/**
	 * @return the rate
	 */
	public ValueListf getRate() {
		return rate;
	}

	/**
	 * @param rate
	 *            the rate to set
	 */
	public void setRate(ValueListf rate) {
		this.rate = rate;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public ValueListf getAngleV() {
		return angleV;
	}

	public ValueListf getAngleH() {
		return angleH;
	}

	public ValueListf getSpeed() {
		return speed;
	}

	public void setAngleH(ValueListf angleH) {
		this.angleH = angleH;
	}

	public void setAngleV(ValueListf angleV) {
		this.angleV = angleV;
	}

	public ValueListf getSpinH() {
		return spinH;
	}

	public void setSpinH(ValueListf spinH) {
		this.spinH = spinH;
	}

	public ValueListf getSpinV() {
		return spinV;
	}

	public void setSpinV(ValueListf spinV) {
		this.spinV = spinV;
	}

	/**
	 * Reads in exactly the order writeObject writes, with number coming in as a short. The lists
	 * are not compiled here; GeneratorData.readObject calls compile after loading.
	 */
	public void readObject(Reader dis) {
		number = dis.readShort();
		lifeTime = dis.readFloat();
		bias = dis.readFloat();
		repeat = dis.readBoolean();
		regenerateParticles = dis.readBoolean();

		alpha.readObject(dis);
		color.readObject(dis);
		mass.readObject(dis);
		spin.readObject(dis);
		angle.readObject(dis);
		size.readObject(dis);
		elasticity.readObject(dis);
		particleAngleV.readObject(dis);
		particleAngleH.readObject(dis);
		particleSpinV.readObject(dis);
		particleSpinH.readObject(dis);
		width.readObject(dis);
		height.readObject(dis);
		speed.readObject(dis);
		texWidth.readObject(dis);
		texHeight.readObject(dis);
		life.readObject(dis);
		rate.readObject(dis);
		angleV.readObject(dis);
		angleH.readObject(dis);
		spinV.readObject(dis);
		spinH.readObject(dis);
	}

	/**
	 * Must mirror readObject field for field; number is cast to a short.
	 */
	public void writeObject(Writer dos) {
		dos.writeShort((short) number);
		dos.writeFloat(lifeTime);
		dos.writeFloat(bias);
		dos.writeBoolean(repeat);
		dos.writeBoolean(regenerateParticles);

		alpha.writeObject(dos);
		color.writeObject(dos);
		mass.writeObject(dos);
		spin.writeObject(dos);
		angle.writeObject(dos);
		size.writeObject(dos);
		elasticity.writeObject(dos);
		particleAngleV.writeObject(dos);
		particleAngleH.writeObject(dos);
		particleSpinV.writeObject(dos);
		particleSpinH.writeObject(dos);
		width.writeObject(dos);
		height.writeObject(dos);
		speed.writeObject(dos);
		texWidth.writeObject(dos);
		texHeight.writeObject(dos);
		life.writeObject(dos);
		rate.writeObject(dos);
		angleV.writeObject(dos);
		angleH.writeObject(dos);
		spinV.writeObject(dos);
		spinH.writeObject(dos);
	}
}
