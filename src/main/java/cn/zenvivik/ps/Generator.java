/*
 * Runs one emitter: update ages and moves every live particle and emits new ones, and render turns
 * the particles into camera-facing quads in the sprite batch. Each entry of sim pairs with the
 * space at the same index of the data's space list and holds that space's particle pool, carried
 * emission fraction and age. update expects mat to be current before it places new particles, and
 * render reads the positions, ages, frames and colours that update leaves in the particles.
 */
package cn.zenvivik.ps;

import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.SpriteBatch;
import cn.zenvivik.graphics.state.BlendState;
import cn.zenvivik.math.FastMath;
import cn.zenvivik.math.Matrix4f;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.modifiers.Modifier;
import cn.zenvivik.ps.space.GeneratorSpace;
import cn.zenvivik.ps.space.SpaceInfo;
import cn.zenvivik.ps.valuelists.KeyFrame_R;
import cn.zenvivik.util.NumPool;

import java.util.Vector;

/**
 * One running emitter of a GeneratorData. Each space of the data has its own SpaceInfo, which holds
 * that space's particles.
 */
public class Generator {
	public GeneratorData genData;

	/**
	 * World transform of the system, rebuilt by ParticleSystem before each update. New particles
	 * are placed with it, so they stay where they were born.
	 */
	public Matrix4f mat = new Matrix4f();

	/**
	 * One SpaceInfo per space, in the order of genData's space list; update relies on index i
	 * matching in both.
	 */
	public Vector sim = new Vector();

	/**
	 * Emission direction turned so far, built up by GeneratorBehaviour.update.
	 */
	public float genSpinH, genSpinV;

	/**
	 * Particles per second at the current time.
	 */
	public float currentRate;

	public Generator(GeneratorData genData) {
		this.genData = genData;
		// Each pool is sized from the behaviour's number, so that number bounds live particles per
		// space rather than per generator.
		int size = genData.getSpace().allSpace.size();
		for (int i = 0; i < size; i++) {
			sim.addElement(new SpaceInfo(this, genData.getGb().number));
		}
	}

	/**
	 * Emits from bias on, until bias + lifeTime unless the generator repeats. Existing particles
	 * run their operators, modifiers and motion, and die when their life runs out.
	 */
	public void update(float systemAge, float dt) {
		GeneratorBehaviour gb = genData.getGb();
		ParticleBehaviour pb = genData.getPb();
		Vector modyfiers = genData.getModifier().modyfiers;
		// Time counts from bias: with bias 1, lifeTime 2 and systemAge 2.5, time is 1.5 and the
		// generator emits; at systemAge 3.5 it is 2.5 and emits only when repeat is set.
		float time = systemAge - gb.bias;
		boolean emit = time >= 0 && (gb.repeat || time <= gb.lifeTime);
		if (emit) {
			gb.update(this, time, dt);
		}
		// The timeline is sampled even when not emitting, including at negative time before bias.
		KeyFrame_R key = (KeyFrame_R) genData.getTimeline().getValueAt(time);
		float cos = FastMath.cos(key.rotate * FastMath.DEG_TO_RAD);
		float sin = FastMath.sin(key.rotate * FastMath.DEG_TO_RAD);
		for (int i = 0; i < sim.size(); i++) {
			SpaceInfo si = (SpaceInfo) sim.get(i);
			NumPool particles = si.particles;
			// The behaviour acts on the whole pool before the per-particle pass below.
			pb.update(particles);
			particles.startIterator();
			while (particles.hasNext()) {
				Particle part = (Particle) particles.getNext();
				for (int j = 0; j < modyfiers.size(); j++) {
					((Modifier) modyfiers.get(j)).modify(part, dt);
				}
				part.update(dt);
				// Deleting happens during iteration; with killParticles false, particles stay in
				// the pool past their life until reset.
				if (pb.killParticles && part.life <= 0) {
					particles.delete(part);
				}
			}
			if (emit) {
				GeneratorSpace space = (GeneratorSpace) genData.getSpace().allSpace.get(i);
				si.age += dt;
				// The fraction left over is carried to the next step; particles beyond a full
				// pool are dropped.
				si.totalGenerated += currentRate * space.rateScale * dt;
				// With currentRate 20, rateScale 1 and dt 0.016 each step adds 0.32, so the counts
				// run 0, 0, 0, 1 and 0.28 is carried on.
				int count = (int) si.totalGenerated;
				si.totalGenerated -= count;
				for (; count > 0; count--) {
					Particle part = (Particle) particles.add();
					if (part == null) {
						break;
					}
					// The space sets position and clears direction first, so setInitialState
					// can give the particle its emission direction.
					space.generate(part, si);
					Vector3f p = part.position;
					// Scale, then rotation by key.rotate about the origin, then offset, all in x
					// and y: scaleX 2 and rotate 90 take (1, 0) to (0, 2) before the offset; z is
					// left as the space set it.
					float x = p.x * key.scaleX;
					float y = p.y * key.scaleY;
					p.x = x * cos - y * sin + key.offsetX;
					p.y = x * sin + y * cos + key.offsetY;
					mat.transform(p);
					// Runs after the transform, so the particle already has its world position.
					gb.setInitialState(this, part, 0);
				}
			}
		}
	}

	/**
	 * Draws every particle as a quad facing the camera, with the render settings' texture, blend
	 * factors, frame grid and uv animation. The batch is flushed before the blend changes and
	 * again at the end.
	 */
	public void render(ParticleSystem ps, Graphics g) {
		ParticleRender render = genData.getRender();
		SpriteBatch sb = g.getSprteBatch();
		sb.apply();
		BlendState bs = g.getCurRenderState().getBlendstate();
		bs.AlphaSourceBlend = render.sourceFactor;
		bs.ColorSourceBlend = render.sourceFactor;
		bs.AlphaDestinationBlend = render.destinationFactor;
		bs.ColorDestinationBlend = render.destinationFactor;
		bs.apply(g);
		// Bound after the flush above, so the texture only applies to the quads added below.
		sb.setBindImage(render.tex);

		Vector3f up = ps.localCameraUp;
		Vector3f side = ps.localCameraSide;
		// With cutW 4 and cutH 2 there are 8 frames; frame 5 is column 5 % 4 = 1 and row 5 / 4 =
		// 1, so u1 is 0.25 and v1 is 0.5 before offsets and scrolling.
		int frames = render.cutW * render.cutH;
		float cellW = 1f / render.cutW;
		float cellH = 1f / render.cutH;
		for (int i = 0; i < sim.size(); i++) {
			NumPool particles = ((SpaceInfo) sim.get(i)).particles;
			particles.startIterator();
			while (particles.hasNext()) {
				Particle part = (Particle) particles.getNext();
				// cutIndex counts updates; each frame of the grid shows for delay updates.
				int frame = part.cutIndex / render.delay;
				// repeatPlay wraps around the grid, so frame 11 of 8 shows frame 3; otherwise it
				// holds on the last, frame 7.
				frame = render.repeatPlay ? frame % frames : Math.min(frame, frames - 1);
				float u1 = (frame % render.cutW) * cellW + part.uOffset
						+ (render.uSpeed + part.uSpeed) * part.age;
				float v1 = (frame / render.cutW) * cellH + part.vOffset
						+ (render.vSpeed + part.vSpeed) * part.age;
				// texWidth and texHeight scale the cell, so 1 covers exactly one cell.
				float u2 = u1 + cellW * part.texWidth;
				float v2 = v1 + cellH * part.texHeight;

				// angle is in radians, the render rotations in degrees.
				float a = part.angle + (render.rotateDegree + part.uvInitRotateDegree
						+ (render.rotateSpeed + part.uvInitRotateSpeed) * part.age) * FastMath.DEG_TO_RAD;
				float cos = FastMath.cos(a);
				float sin = FastMath.sin(a);
				// Half extents, because the quad is built by adding and subtracting them around
				// the centre.
				float w = part.width * part.size * 0.5f;
				float h = part.height * part.size * 0.5f;
				// side and up are turned by a within the camera plane and scaled to the half
				// extents, so the quad spins while still facing the camera.
				float sx = (side.x * cos + up.x * sin) * w;
				float sy = (side.y * cos + up.y * sin) * w;
				float sz = (side.z * cos + up.z * sin) * w;
				float ux = (up.x * cos - side.x * sin) * h;
				float uy = (up.y * cos - side.y * sin) * h;
				float uz = (up.z * cos - side.z * sin) * h;
				// The system offset is added only when drawing; positions in the pool never
				// include it.
				float x = part.position.x + ps.offsetX;
				float y = part.position.y + ps.offsetY;
				float z = part.position.z + ps.offsetZ;

				// Packed as a, b, g, r bytes like Graphics.drawImage; the low alpha bit is dropped.
				int c = (toByte(part.alpha) << 24 | toByte(part.color.getBlue()) << 16
						| toByte(part.color.getGreen()) << 8 | toByte(part.color.getRed())) & 0xFEFFFFFF;
				// Corners run from centre minus side minus up around the quad; the two lower
				// corners take v2 and the upper ones v1, and the packed colour travels as the
				// float with the same bits.
				sb.add(x - sx - ux, y - sy - uy, z - sz - uz, u1, v2,
						x + sx - ux, y + sy - uy, z + sz - uz, u2, v2,
						x + sx + ux, y + sy + uy, z + sz + uz, u2, v1,
						x - sx + ux, y - sy + uy, z - sz + uz, u1, v1,
						Float.intBitsToFloat(c));
			}
		}
		sb.apply();
	}

	private static int toByte(float f) {
		// Clamps to 0..255 and truncates: 0.5 gives 127, 1.2 gives 255, and any value at or below
		// 0 gives 0.
		return f <= 0 ? 0 : f >= 1 ? 255 : (int) (f * 255);
	}

	/**
	 * Drops every particle and the emission state, so the generator starts over.
	 */
	public void reset() {
		for (int i = 0; i < sim.size(); i++) {
			SpaceInfo si = (SpaceInfo) sim.get(i);
			si.particles.clear();
			si.totalGenerated = 0;
			si.age = 0;
		}
		genSpinH = 0;
		genSpinV = 0;
		currentRate = 0;
	}

	/**
	 * The copy shares genData and starts with no particles.
	 */
	public Generator getCopy() {
		// The constructor builds fresh pools, so no particles or emission state carry over, and
		// mat and the spins start at their defaults.
		return new Generator(genData);
	}
}
