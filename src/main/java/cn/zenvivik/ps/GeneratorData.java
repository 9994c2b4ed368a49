/*
 * Bundles one emitter's configuration: name, world flag, generator behaviour, spawn space,
 * particle behaviour, render settings, modifiers and timeline. readObject loads the parts in the
 * same order writeObject saves them, then calls compile so that a loaded emitter is ready to
 * sample. compile hands the generator behaviour to space.compile before compiling that behaviour
 * itself.
 */
package cn.zenvivik.ps;

import cn.zenvivik.ps.space.GeneratorSpaceManage;
import cn.zenvivik.ps.valuelists.SimpleValueListKeyFrame;
import cn.zenvivik.util.Reader;
import cn.zenvivik.util.Writer;

public class GeneratorData {

	public String name = "";
	public boolean isGenToWorld = false;
	protected GeneratorBehaviour gb = new GeneratorBehaviour();
	protected GeneratorSpaceManage space = new GeneratorSpaceManage();
	protected ParticleBehaviour pb = new ParticleBehaviour();
	/**
	 * GeneratorBehaviour.setInitialState reads this through generator.genData.render for UV
	 * offsets and random rotation ranges.
	 */
	protected ParticleRender render = new ParticleRender();
	protected ModifierManage modifier = new ModifierManage();
	protected SimpleValueListKeyFrame timeline = new SimpleValueListKeyFrame();

	public SimpleValueListKeyFrame getTimeline() {
		return timeline;
	}

	public void setTimeline(SimpleValueListKeyFrame timeline) {
		this.timeline = timeline;
	}

	public ModifierManage getModifier() {
		return modifier;
	}

	public void setModifier(ModifierManage modifier) {
		this.modifier = modifier;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setGb(GeneratorBehaviour gb) {
		this.gb = gb;
	}

	public GeneratorBehaviour getGb() {
		return gb;
	}

	public GeneratorSpaceManage getSpace() {
		return space;
	}

	public void setSpace(GeneratorSpaceManage space) {
		this.space = space;
	}

	public ParticleBehaviour getPb() {
		return pb;
	}

	public void setPb(ParticleBehaviour pb) {
		this.pb = pb;
	}

	public ParticleRender getRender() {
		return render;
	}

	public void setRender(ParticleRender render) {
		this.render = render;
	}

	/**
	 * Only the space, both behaviours and the timeline are compiled; render and modifier settings
	 * are not.
	 */
	public void compile() {
		space.compile(gb);
		gb.compile();
		pb.compile();
		timeline.compileArray();
	}

	/**
	 * Render and modifiers take no resolution.
	 */
	public void setResolution(int resolution) {
		gb.setResolution(resolution);
		space.setResolution(resolution);
		pb.setResolution(resolution);
		timeline.setResolution(resolution);
	}

	public void readObject(Reader dis) {
		name = dis.readString();
		isGenToWorld = dis.readBoolean();
		space.readObject(dis);
		gb.readObject(dis);
		pb.readObject(dis);
		render.readObject(dis);
		modifier.readObject(dis);
		timeline.readObject(dis);
		// Compiles with whatever resolution the parts already hold; setResolution is not called
		// here.
		compile();
	}

	public void writeObject(Writer dos) {
		dos.writeString(name);
		dos.writeBoolean(isGenToWorld);
		space.writeObject(dos);
		gb.writeObject(dos);
		pb.writeObject(dos);
		render.writeObject(dos);
		modifier.writeObject(dos);
		timeline.writeObject(dos);
	}
}
