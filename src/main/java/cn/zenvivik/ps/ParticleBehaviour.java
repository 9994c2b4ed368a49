/*
 * Holds a particle behaviour made of value lists, one per particle attribute, plus lifetime flags.
 * It turns the lists into a list of operators and applies them to every pooled particle.
 * resetOperator builds one operator for each list that reports itself active, in a fixed order.
 * update then runs each operator over all particles in turn. setResolution and compile pass the
 * same call on to each list. readObject and writeObject move the scalars and lists through one
 * fixed stream order. readObject then rebuilds the operators so they match the loaded flags.
 */
package cn.zenvivik.ps;

import cn.zenvivik.math.Colorf;
import cn.zenvivik.ps.operators.AlphaOperator;
import cn.zenvivik.ps.operators.AngleHOperator;
import cn.zenvivik.ps.operators.AngleOperator;
import cn.zenvivik.ps.operators.BounceOperator;
import cn.zenvivik.ps.operators.ColorOperator;
import cn.zenvivik.ps.operators.HeightOperator;
import cn.zenvivik.ps.operators.MassOperator;
import cn.zenvivik.ps.operators.PAngleHOperator;
import cn.zenvivik.ps.operators.PAngleVOperator;
import cn.zenvivik.ps.operators.PSpinHOperator;
import cn.zenvivik.ps.operators.PSpinVOperator;
import cn.zenvivik.ps.operators.ParticleOperator;
import cn.zenvivik.ps.operators.SizeOperator;
import cn.zenvivik.ps.operators.SpeedOperator;
import cn.zenvivik.ps.operators.SpinOperator;
import cn.zenvivik.ps.operators.TexHeightOperator;
import cn.zenvivik.ps.operators.TexWidthOperator;
import cn.zenvivik.ps.operators.USpeedOperator;
import cn.zenvivik.ps.operators.VSpeedOperator;
import cn.zenvivik.ps.operators.WidthOperator;
import cn.zenvivik.ps.valuelists.GeneralRandomValueList;
import cn.zenvivik.ps.valuelists.ValueListc;
import cn.zenvivik.ps.valuelists.ValueListf;
import cn.zenvivik.util.NumPool;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

import java.util.Vector;

public class ParticleBehaviour {
	/**
	 * Last value given to setResolution; each value list keeps its own copy, and only
	 * setResolution updates both.
	 */
	public int resolution;
	/**
	 * Each list is built with its starting value, for example 1 for alpha, size and the
	 * dimensions, 0 for spin and angles, and 30 for speed.
	 */
	public ValueListf alpha = new ValueListf(1f);
	public ValueListc color = new ValueListc(new Colorf(1, 1, 1));
	public ValueListf mass = new ValueListf(0f);
	public ValueListf spin = new ValueListf(0f);
	public ValueListf angle = new ValueListf(0f);
	public ValueListf size = new ValueListf(1f);
	public ValueListf elasticity = new ValueListf(1f);
	public ValueListf particleAngleV = new ValueListf(0f);
	public ValueListf particleAngleH = new ValueListf(0f);
	public ValueListf particleSpinV = new ValueListf(0f);
	public ValueListf particleSpinH = new ValueListf(0f);
	public ValueListf width = new ValueListf(1f);
	public ValueListf height = new ValueListf(1f);
	public ValueListf texWidth = new ValueListf(1f);
	public ValueListf texHeight = new ValueListf(1f);
	public ValueListf uSpeed = new ValueListf(0f);
	public ValueListf vSpeed = new ValueListf(0f);
	public ValueListf angleH = new ValueListf(0f);
	public ValueListf speed = new ValueListf(30f);
	/**
	 * Stored and serialized here; particleMaxlife is also added into ParticleSystem.reset when it
	 * works out the system's life.
	 */
	public boolean killParticles = true;
	public float particleMaxlife = 1;
	public boolean isAutoAngle = false;

	/**
	 * Holds ParticleOperator objects in the order resetOperator adds them, and update applies them
	 * in that order.
	 */
	private Vector operators = new Vector();

	/**
	 * Operators form the outer loop, so one operator finishes with every particle before the next
	 * starts; startIterator restarts the pool walk for each operator.
	 */
	public void update(NumPool particles) {
		for (int i = 0; i < operators.size(); i++) {
			ParticleOperator operator = (ParticleOperator) operators
					.elementAt(i);
			particles.startIterator();
			while (particles.hasNext()) {
				Particle part = (Particle) particles.getNext();
				operator.update(part);
			}
		}
	}

	/**
	 * Each list gets the same value; a list left out of this call would keep its old resolution.
	 */
	public void setResolution(int resolution) {
		this.resolution = resolution;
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
		speed.setResolution(resolution);
		texWidth.setResolution(resolution);
		texHeight.setResolution(resolution);
		uSpeed.setResolution(resolution);
		vSpeed.setResolution(resolution);
		angleH.setResolution(resolution);
	}

	/**
	 * Sets the list's active flag and compiles it only when activating. The operators are rebuilt
	 * on both branches so that the operator list follows the new flag.
	 */
	public void reset(GeneralRandomValueList list, boolean active) {
		if (active) {
			list.active = true;
			list.compileArray();
			resetOperator();
		} else {
			list.active = false;
			resetOperator();
		}
	}

	/**
	 * Linear scan comparing by reference, not equals; returns the first operator built on this
	 * exact list, or null when none is, for example after the list was deactivated.
	 */
	public ParticleOperator getPO(GeneralRandomValueList list) {
		ParticleOperator po;
		for (int i = 0; i < operators.size(); i++) {
			po = (ParticleOperator) operators.get(i);
			if (po.valueList == list)
				return po;
		}
		return null;
	}

	/**
	 * Compiles the array of every list; reset compiles only the one list it activates.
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
		uSpeed.compileArray();
		vSpeed.compileArray();
		angleH.compileArray();
	}

	/**
	 * Clears and reuses the existing Vector, or creates one if it is null. The order of the checks
	 * below is the order update applies operators. For example, alpha runs before elasticity, and
	 * elasticity before color.
	 */
	public void resetOperator() {
		if (operators != null)
			operators.removeAllElements();
		else
			operators = new Vector();
		if (alpha.isActive())
			operators.addElement(new AlphaOperator(this));
		if (elasticity.isActive())
			operators.addElement(new BounceOperator(this));
		if (color.isActive())
			operators.addElement(new ColorOperator(this));
		if (mass.isActive())
			operators.addElement(new MassOperator(this));
		if (size.isActive())
			operators.addElement(new SizeOperator(this));
		if (spin.isActive())
			operators.addElement(new SpinOperator(this));
		if (angle.isActive())
			operators.addElement(new AngleOperator(this));
		if (speed.isActive())
			operators.addElement(new SpeedOperator(this));
		if (particleAngleH.isActive())
			operators.addElement(new PAngleHOperator(this));
		if (particleAngleV.isActive())
			operators.addElement(new PAngleVOperator(this));
		if (particleSpinV.isActive())
			operators.addElement(new PSpinVOperator(this));
		if (particleSpinH.isActive())
			operators.addElement(new PSpinHOperator(this));
		if (width.isActive())
			operators.addElement(new WidthOperator(this));
		if (height.isActive())
			operators.addElement(new HeightOperator(this));
		if (texWidth.isActive())
			operators.addElement(new TexWidthOperator(this));
		if (texHeight.isActive())
			operators.addElement(new TexHeightOperator(this));
		if (uSpeed.isActive())
			operators.addElement(new USpeedOperator(this));
		if (vSpeed.isActive())
			operators.addElement(new VSpeedOperator(this));
		if (angleH.isActive())
			operators.addElement(new AngleHOperator(this));
	}

	public boolean isKillParticles() {
		return killParticles;
	}

	public void setKillParticles(boolean particlesDie) {
		this.killParticles = particlesDie;
	}


	/**
	 * Reads three scalars and then the lists. speed comes after height here, not in declaration
	 * order, and writeObject must use exactly the same sequence or every later value is misread.
	 */
	public void readObject(Reader dis) {
		killParticles = dis.readBoolean();
		particleMaxlife = dis.readFloat();
		isAutoAngle = dis.readBoolean();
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
		uSpeed.readObject(dis);
		vSpeed.readObject(dis);
		angleH.readObject(dis);
		// Rebuilt last so that the operators reflect the active state of the lists just read.
		resetOperator();
	}


	/**
	 * Mirrors readObject field for field; any change to this order has to be made in both methods.
	 */
	public void writeObject(Writer dos) {

		dos.writeBoolean(killParticles);
		dos.writeFloat(particleMaxlife);
		dos.writeBoolean(isAutoAngle);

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
		uSpeed.writeObject(dos);
		vSpeed.writeObject(dos);
		angleH.writeObject(dos);
	}
}
