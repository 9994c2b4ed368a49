/*
 * Describes how a draw's output is combined with what is already in the target: whether blending
 * is on, the add or subtract function for alpha and for color, and a source and destination factor
 * for each. apply(Graphics) pushes every setting. apply(BlendState, Graphics) treats this object
 * as the last state sent to Graphics: it copies in only the fields that differ and makes only the
 * graphics calls whose inputs changed. The three shared presets are built through the two-factor
 * constructor.
 */
package cn.zenvivik.graphics.state;

import cn.zenvivik.graphics.Graphics;
import cn.zenvivik.math.Vector4f;

public class BlendState {
	public static final int Blend_Zero = 0;
	public static final int Blend_One = 1;
	public static final int Blend_SourceColor = 768;
	public static final int Blend_InverseSourceColor = 769;
	public static final int Blend_SourceAlpha = 770;
	public static final int Blend_InverseSourceAlpha = 771;
	public static final int Blend_DestinationAlpha = 772;
	public static final int Blend_InverseDestinationAlpha = 773;
	public static final int Blend_DestinationColor = 774;
	public static final int Blend_InverseDestinationColor = 775;
	public static final int Blend_BlendFactor = 10;
	public static final int Blend_InverseBlendFactor = 11;
	public static final int Blend_SourceAlphaSaturation = 12;

	/**
	 * Each preset gives alpha and color the same factors. Additive uses source alpha and one,
	 * AlphaBlend uses source alpha and inverse source alpha, and Opaque uses one and zero. Their
	 * fields are public and non-final, so any change to them is seen by every holder of the
	 * preset.
	 */
	public static final BlendState Additive = new BlendState(770, 1);
	public static final BlendState AlphaBlend = new BlendState(770, 771);
	public static final BlendState Opaque = new BlendState(1, 0);

	public static final byte BlendFunction_Add = 0;
	public static final byte BlendFunction_Subtract = 1;
	public static final byte BlendFunction_ReverseSubtract = 2;

	public byte AlphaBlendFunction = BlendFunction_Add;
	public byte ColorBlendFunction = BlendFunction_Add;
	public boolean enableBlend = true;

	public int AlphaSourceBlend = Blend_One;
	public int ColorSourceBlend = Blend_One;
	public int AlphaDestinationBlend = Blend_One;
	public int ColorDestinationBlend = Blend_One;

	public Vector4f BlendFactor;

	/**
	 * Gives both channels one source factor and one destination factor. Because the four Blend_One
	 * field defaults are always overwritten here, only the function and enableBlend defaults
	 * survive construction.
	 */
	public BlendState(int srcBlend, int dstBlend) {
		AlphaSourceBlend = srcBlend;
		ColorSourceBlend = srcBlend;
		AlphaDestinationBlend = dstBlend;
		ColorDestinationBlend = dstBlend;
	}

	public byte getAlphaBlendFunction() {
		return AlphaBlendFunction;
	}

	public void setAlphaBlendFunction(byte alphaBlendFunction) {
		this.AlphaBlendFunction = alphaBlendFunction;
	}

	public byte getColorBlendFunction() {
		return ColorBlendFunction;
	}

	public void setColorBlendFunction(byte colorBlendFunction) {
		this.ColorBlendFunction = colorBlendFunction;
	}

	public int getAlphaSourceBlend() {
		return AlphaSourceBlend;
	}

	public void setAlphaSourceBlend(int alphaSourceBlend) {
		this.AlphaSourceBlend = alphaSourceBlend;
	}

	public int getColorSourceBlend() {
		return ColorSourceBlend;
	}

	public void setColorSourceBlend(int colorSourceBlend) {
		this.ColorSourceBlend = colorSourceBlend;
	}

	public int getAlphaDestinationBlend() {
		return AlphaDestinationBlend;
	}

	public void setAlphaDestinationBlend(int alphaDestinationBlend) {
		this.AlphaDestinationBlend = alphaDestinationBlend;
	}

	public int getColorDestinationBlend() {
		return ColorDestinationBlend;
	}

	public void setColorDestinationBlend(int colorDestinationBlend) {
		this.ColorDestinationBlend = colorDestinationBlend;
	}

	/**
	 * Sends the full state in a fixed order: the enable flag, then the functions, then the
	 * factors.
	 */
	public void apply(Graphics graphics) {
		graphics.enableBlend(this.enableBlend);
		this.applyBlendFunction(graphics);
		this.applyBlend(graphics);
	}

	public void applyBlendFunction(Graphics graphics) {
		graphics.blendFunction(AlphaBlendFunction, ColorBlendFunction);
	}

	public void applyBlend(Graphics graphics) {
		graphics.blend(AlphaSourceBlend, ColorSourceBlend,
				AlphaDestinationBlend, ColorDestinationBlend);
	}

	/**
	 * Copies each field of newBlend that differs into this and forwards it. The enable flag is
	 * sent at once. The two functions share one blendFunction call and the four factors share one
	 * blend call, and each call is made only if a field in its group changed. Example: going from
	 * AlphaBlend to Additive, only the destination factors differ (771 to 1), so only applyBlend
	 * runs.
	 */
	public void apply(BlendState newBlend, Graphics graphics) {
		boolean needApply = false;
		if (newBlend.enableBlend != this.enableBlend) {
			this.enableBlend = newBlend.enableBlend;

			graphics.enableBlend(this.enableBlend);
		}
		if (newBlend.AlphaBlendFunction != this.AlphaBlendFunction) {
			this.AlphaBlendFunction = newBlend.AlphaBlendFunction;
			needApply = true;
		}

		if (newBlend.ColorBlendFunction != this.ColorBlendFunction) {
			this.ColorBlendFunction = newBlend.ColorBlendFunction;
			needApply = true;
		}
		if (needApply) {
			this.applyBlendFunction(graphics);
			// Cleared so that a change in the functions alone does not trigger the factor call
			// below.
			needApply = false;
		}

		if (newBlend.AlphaSourceBlend != this.AlphaSourceBlend) {
			this.AlphaSourceBlend = newBlend.AlphaSourceBlend;
			needApply = true;
		}
		if (newBlend.ColorSourceBlend != this.ColorSourceBlend) {
			this.ColorSourceBlend = newBlend.ColorSourceBlend;
			needApply = true;
		}
		if (newBlend.AlphaDestinationBlend != this.AlphaDestinationBlend) {
			this.AlphaDestinationBlend = newBlend.AlphaDestinationBlend;
			needApply = true;
		}
		if (newBlend.ColorDestinationBlend != this.ColorDestinationBlend) {
			this.ColorDestinationBlend = newBlend.ColorDestinationBlend;
			needApply = true;
		}
		if (needApply) {
			this.applyBlend(graphics);
		}
	}
}
