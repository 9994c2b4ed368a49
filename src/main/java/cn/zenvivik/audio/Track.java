/*
 * Contract for an output stream fed float or 16-bit samples, mono or stereo.
 */
package cn.zenvivik.audio;

public abstract class Track
{
	public abstract void dispose();
	public abstract boolean isMono();
	public abstract void writeSamples(float[] samples, int offset, int numSamples);
	public abstract void writeSamples(short[] samples, int offset, int numSamples);

}
