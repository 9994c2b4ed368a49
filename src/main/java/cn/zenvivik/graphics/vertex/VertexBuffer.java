/*
 * Base for every kind of vertex buffer. It records a type code, one of the five constants below.
 * Each driver-specific subclass supplies capacity, attribute binding and unbinding, reset, vertex
 * size, apply and release.
 */
package cn.zenvivik.graphics.vertex;

import cn.zenvivik.graphics.effect.EffectAttribute;

public abstract class VertexBuffer {
	public static final byte Stream = 0;
	public static final byte Static = 1;
	public static final byte Dynamic = 2;
	public static final byte CPU = 3;
	public static final byte Array = 4;
	
	public byte type;

	public VertexBuffer(byte vbType) {
		this.type = vbType;
	}

	public abstract void setMaxPointsNum(int maxPointsNum);
	public abstract void bindAttribute(EffectAttribute ea);

	public abstract void unbindAttribute(EffectAttribute ea);

	public abstract void reset();
	public abstract int getVetexSize();
	public abstract void apply();
	
	public abstract void release();
}
