/*
 * Holds the face-culling mode, which culls clockwise faces by default. apply(RasterizerState,
 * Graphics) takes the new mode and sends it only when it differs from this cached one.
 */
package cn.zenvivik.graphics.state;

import cn.zenvivik.graphics.Graphics;

public class RasterizerState {
	public static final byte Cull_None = 0;
	public static final byte Cull_ClockwiseFace = 1;
	public static final byte Cull_CounterClockwiseFace = 2;

	public byte cullMode = Cull_ClockwiseFace;

	public byte getCullMode() {
		return cullMode;
	}

	public void setCullMode(byte cullMode) {
		this.cullMode = cullMode;
	}

	public void apply(Graphics graphics) {
		graphics.setCullMode(cullMode);
	}

	public void apply(RasterizerState newRasterState, Graphics graphics) {
		if (this.cullMode != newRasterState.cullMode) {
			this.cullMode = newRasterState.cullMode;

			graphics.setCullMode(this.cullMode);
		}
	}
}
