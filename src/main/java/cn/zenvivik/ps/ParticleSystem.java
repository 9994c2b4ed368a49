/*
 * Runs one particle effect made of Generator objects. readObject and writeObject store a header
 * followed by each generator's data. update advances time in fixed 1/30-second steps. On each step
 * it rebuilds each generator's matrix from the system transform and lets the generator update.
 * When age passes life, the system either stops or restarts its generators. render turns off depth
 * writes and culling, draws the generators and restores the render state. reset works life out
 * from the generators' own timings, so it is the call that gives life its real value.
 */
package cn.zenvivik.ps;

import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.graphics.state.DepthStencilState;
import cn.zenvivik.graphics.state.RasterizerState;
import cn.zenvivik.math.Vector3f;
import cn.zenvivik.ps.space.SpaceInfo;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.util.Vector;

public class ParticleSystem {

	public static final int MaxFPS = 30;

	/**
	 * Fixed step length, 1/30 ≈ 0.0333 seconds; update always advances age by exactly this amount
	 * per step.
	 */
	public static final float MaxTime = 1f / MaxFPS;

	/**
	 * Static and shared by all systems: when true and there is more than one generator, only the
	 * first is rendered and updated.
	 */
	public static boolean renderFirst = false;

	public float offsetX, offsetY, offsetZ;

	public float rotate;
	public float tx, ty, tz;
	public Vector generators = new Vector();

	public float age = 0;

	public float life = 2f;

	public boolean repeat = true;

	public String psName = null;

	public float sx = 1f, sy = 1f;
	
	/**
	 * Bounds are read and written as they are; these initial values apply only until readObject
	 * runs.
	 */
	public float xMax = Float.MIN_VALUE,xMin= Float.MAX_VALUE;
	public float yMax = Float.MIN_VALUE,yMin= Float.MAX_VALUE;

	public boolean isVisible = true;
	public boolean pause = false;
	public int version=1;

	public void readObject(Reader dis) {
		psName = dis.readString();
		version=dis.readInt();
		offsetX = dis.readFloat();
		offsetY = dis.readFloat();
		offsetZ = dis.readFloat();
		xMax = dis.readFloat();
		xMin = dis.readFloat();
		yMax = dis.readFloat();
		yMin = dis.readFloat();
		repeat = dis.readBoolean();

		// The generator count is a short. Each record is read into GeneratorData and then wrapped
		// in a new Generator.
		int length = dis.readShort();
		for (int j = 0; j < length; j++) {
			GeneratorData gdc = new GeneratorData();
			gdc.readObject(dis);
			Generator gd = new Generator(gdc);
			generators.add(gd);
		}

		

	}

	public void writeObject(Writer dos) {
		dos.writeString(psName);
		dos.writeInt(version);
		dos.writeFloat(offsetX);
		dos.writeFloat(offsetY);
		dos.writeFloat(offsetZ);
		dos.writeFloat(xMax);
		dos.writeFloat(xMin);
		dos.writeFloat(yMax);
		dos.writeFloat(yMin);
		dos.writeBoolean(repeat);
		// Only each generator's genData is written, matching what readObject reads back.
		dos.writeShort(generators.size());
		for (int i = 0; i < generators.size(); i++) {
			Generator gd = (Generator) generators.get(i);
			gd.genData.writeObject(dos);
		}
	}

	/**
	 * Turns off depth-buffer writes and culling before drawing so the generators draw without
	 * them; restoreRenderState afterwards returns the graphics to its earlier state.
	 */
	public void render(Graphics g) {
		if (isVisible) {
			DepthStencilState curState = g.getCurRenderState().getDepthStencilState();
			curState.DepthBufferWriteEnable = false;
			curState.apply(g);
			
			RasterizerState rs=g.getCurRenderState().getRasterizerState();
			rs.setCullMode((byte) 0);
			rs.apply(g);
			
			int size = generators.size();
			if (size > 1 && renderFirst) {
				size = 1;
			}
			for (int i = 0; i < size; i++) {
				Generator gen = (Generator) generators.elementAt(i);
				gen.render(this, g);
			}
			
			g.restoreRenderState();
		}
	}

	public float eTime = 0;


	public Vector3f localCameraUp = new Vector3f(0, 1, 0),

	localCameraSide = new Vector3f(1, 0, 0);

	/**
	 * Adds dt to eTime and runs whole steps while at least MaxTime is stored. For example, with dt
	 * 0.08 two steps run and about 0.0133 stays in eTime. A dt below MaxTime runs no step.
	 */
	public void update(float dt) {
		if (!pause) {

			eTime += dt;
			if (eTime < MaxTime) {
				return;
			}
			for (; eTime >= MaxTime;) {
				eTime -= MaxTime;
				float f = MaxTime;
				age += f;
				// Past life, a non-repeating system hides and pauses itself and drops the rest of
				// eTime. A repeating one zeroes age and resets only the generators whose own
				// repeat flag is false.
				if (age > life) {
					if (!repeat) {
						isVisible = false;
						pause = true;
						return;
					}
					age = 0;
					int size = generators.size();
					if (size > 1 && renderFirst) {
						size = 1;
					}
					for (int i = 0; i < size; i++) {
						Generator gen = (Generator) generators.elementAt(i);
						if (!gen.genData.getGb().repeat) {
							gen.reset();
						}
					}
				}

				int size = generators.size();
				if (size > 1 && renderFirst) {
					size = 1;
				}
				for (int i = 0; i < size; i++) {
					Generator gen = (Generator) generators.elementAt(i);
					// Each step starts from identity. Generators set to world mode get the
					// translation, then the x/y scale, then a z rotation, with rotate read in
					// degrees.
					gen.mat.loadIdentity();
					if (gen.genData.isGenToWorld) {
						gen.mat.setTranslate(tx, ty, tz);
						gen.mat.scale(sx, sy, 1);
						gen.mat.rotz((float) Math.toRadians(rotate));
					}
					gen.update(age, f);
				}
				
				if (eTime < MaxTime) {
					break;
				}
			}
		}
	}

	/**
	 * True only for a non-repeating system whose age has passed life.
	 */
	public boolean isPlayOver() {
		if (age > life && !repeat) {
			return true;
		} else
			return false;
	}

	/**
	 * Resets every generator and sets life to the largest bias + lifeTime + particleMaxlife among
	 * them. For example, 0.5 + 2 + 1 gives 3.5. With no generators life becomes 0.
	 */
	public void reset() {
		float maxTime=0f;
		int size=generators.size();
		for (int i = 0; i < size; i++) {
			Generator gen = (Generator) generators.elementAt(i);
			gen.reset();
			float curTime=gen.genData.getGb().bias+
			gen.genData.getGb().lifeTime+
			gen.genData.getPb().particleMaxlife;
			if(curTime>maxTime){
				maxTime=curTime;
			}
		}

		age = 0;
		isVisible = true;
		pause = false;
		eTime = 0;
		life=maxTime;
	}

	@Override
	public ParticleSystem clone() {
		ParticleSystem ps = new ParticleSystem();
		ps.repeat = repeat;
		ps.isVisible = isVisible;
		ps.age = age;
		ps.life = life;

		int size = generators.size();
		for (int i = 0; i < size; i++) {
			Generator gen = ((Generator) generators.elementAt(i)).getCopy();
			ps.generators.addElement(gen);

		}
		ps.reset();
		return ps;
	}

	/**
	 * Sums particle counts over every space of every generator, without the renderFirst limit.
	 */
	public int getCurParCount() {
		int size = generators.size();
		int cout = 0;
		for (int i = 0; i < size; i++) {
			Generator gen = (Generator) generators.elementAt(i);
			for (int j = 0; j < gen.sim.size(); j++) {
				cout += ((SpaceInfo) gen.sim.get(j)).particles.size();
			}
		}
		return cout;
	}
}
