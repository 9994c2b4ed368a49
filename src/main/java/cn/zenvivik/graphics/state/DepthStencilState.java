/*
 * Holds depth and stencil settings, with byte codes for comparison functions and stencil
 * operations. Only the three depth fields reach Graphics. apply(Graphics) sends all three.
 * apply(DepthStencilState, Graphics) treats this object as the last state sent, and copies in and
 * sends each depth field only when it differs from newDSState.
 */
package cn.zenvivik.graphics.state;

import cn.zenvivik.graphics.Graphics;

public class DepthStencilState {
	public static final byte CompareFunction_Always = 0;
	public static final byte CompareFunction_Never = 1;
	public static final byte CompareFunction_Less = 2;
	public static final byte CompareFunction_LessEqual = 3;
	public static final byte CompareFunction_Equal = 4;
	public static final byte CompareFunction_GreaterEqual = 5;
	public static final byte CompareFunction_Greater = 6;
	public static final byte CompareFunction_NotEqual = 7;

	public static final byte StencilOperation_Keep = 0;
	public static final byte StencilOperation_Zero = 1;
	public static final byte StencilOperation_Replace = 2;
	public static final byte StencilOperation_Increment = 3;
	public static final byte StencilOperation_Decrement = 4;
	public static final byte StencilOperation_IncrementSaturation = 5;
	public static final byte StencilOperation_DecrementSaturation = 6;
	public static final byte StencilOperation_Invert = 7;

	/**
	 * By default depth testing and depth writes are off. The comparison is set to less-or-equal
	 * for when testing is turned on.
	 */
	public boolean DepthBufferEnable = false;
	public boolean DepthBufferWriteEnable = false;
	public byte DepthBufferFunction = CompareFunction_LessEqual;

	public boolean StencilEnable = false;
	public int StencilMask = Integer.MAX_VALUE;
	public int StencilWriteMask = Integer.MAX_VALUE;
	public int ReferenceStencil = 0;

	public byte StencilFail = StencilOperation_Keep;
	public byte StencilDepthBufferFail = StencilOperation_Keep;
	public byte StencilPass = StencilOperation_Keep;
	/**
	 * The fields from here on have no initializer, so they start at 0, which equals
	 * CompareFunction_Always and StencilOperation_Keep.
	 */
	public byte StencilFunction;
	public byte CounterClockwiseStencilFail;
	public byte CounterClockwiseStencilDepthBufferFail;
	public byte CounterClockwiseStencilPass;
	public byte CounterClockwiseStencilFunction;

	public void apply(Graphics graphics) {
		graphics.enableDepthBuffer(this.DepthBufferEnable);
		graphics.enableDepthBufferWriteEnable(this.DepthBufferWriteEnable);
		graphics.setDepthBufferFunction(this.DepthBufferFunction);
	}

	/**
	 * Each field is compared on its own. Switching between two states that differ only in the
	 * comparison function therefore makes a single setDepthBufferFunction call.
	 */
	public void apply(DepthStencilState newDSState, Graphics graphics) {
		if (this.DepthBufferEnable != newDSState.DepthBufferEnable) {
			this.DepthBufferEnable = newDSState.DepthBufferEnable;
			graphics.enableDepthBuffer(this.DepthBufferEnable);
		}

		if (this.DepthBufferWriteEnable != newDSState.DepthBufferWriteEnable) {
			this.DepthBufferWriteEnable = newDSState.DepthBufferWriteEnable;
			graphics.enableDepthBufferWriteEnable(this.DepthBufferWriteEnable);
		}

		if (this.DepthBufferFunction != newDSState.DepthBufferFunction) {
			this.DepthBufferFunction = newDSState.DepthBufferFunction;
			graphics.setDepthBufferFunction(this.DepthBufferFunction);
		}
	}
}
