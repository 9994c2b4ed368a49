/*
 * Singleton that, on the first getIns, reads particle.bin into psDataPool. The file holds a short
 * count followed by that many ParticleSystem records, and each name is printed as it loads.
 * resolution is only stored and returned here.
 */
package cn.zenvivik.ps;

import cn.zenvivik.io.File;
import cn.zenvivik.util.Reader;

import java.util.Hashtable;
import java.util.Vector;

public class ParticleSystemManage {
	private static ParticleSystemManage ins;

	public int resolution = 30;

	public Vector psDataPool = new Vector();

	/**
	 * Looked up by name in getGenerator, which returns null when the name is absent.
	 */
	private Hashtable genDatapool = new Hashtable();

	public static ParticleSystemManage getIns() {
		if (ins == null) {
			ins = new ParticleSystemManage();
			byte[] all = File.loadFileFromLocal("particle.bin");
			Reader r = new Reader(all);
			ins.load(r);
		}
		return ins;
	}


	public void load(Reader r) {

		int count = r.readShort();

		for (int i = 0; i < count; i++) {
			ParticleSystem ps = new ParticleSystem();
			ps.readObject(r);
			System.out.println(ps.psName);
			psDataPool.add(ps);
		}

	}

	public Generator getGenerator(String name) {
		Generator gd = (Generator) genDatapool.get(name);
		return gd;
	}

	public void setResolution(int resolution) {
		this.resolution = resolution;
	}

	public int getResolution() {
		return resolution;
	}

}
