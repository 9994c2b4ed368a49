/*
 * Pool of Particle objects: the NumItemPool base calls nativeNewItem to make each item, and getIns
 * builds a pool sized by MaxSize.
 */
package cn.zenvivik.ps;

import cn.zenvivik.util.NumItem;
import cn.zenvivik.util.NumItemPool;

public class ParticlePool extends NumItemPool {
	public static ParticlePool ins ;
	public static int MaxSize = 50;

	public static ParticlePool getIns() {
		// Builds a new pool on every call and stores it in ins.
		ins = new ParticlePool(MaxSize);
		return ins;
	}

	public ParticlePool(int count) {
		super(count);
	}

	@Override
	public NumItem nativeNewItem() {
		return new Particle();
	}
}
