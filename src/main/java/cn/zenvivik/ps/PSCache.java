/*
 * Steps a particle system at 1/30 second per frame over its life, sizing one particle array per
 * frame from the live particle count.
 */
package cn.zenvivik.ps;

public class PSCache {
	public Particle[][] all;
	int length;
	ParticleSystem ps;

	public void setParticleSystem(ParticleSystem ps) {
		this.ps = ps;
		// Turning off repeat makes the system run through its life only once.
		ps.reset();
		ps.repeat = false;
		length = (int) (ps.life / (1 / 30f));
		all = new Particle[length][];
		System.out.println(ps.psName + " :" + length);
	}

	public void run() {
		for (int i = 0; i < length; i++) {
			ps.update(1 / 30f);
			int count = ps.getCurParCount();
			all[i] = new Particle[count];
		}
	}
}
