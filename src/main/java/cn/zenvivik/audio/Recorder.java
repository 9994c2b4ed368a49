/*
 * Contract for reading recorded 16-bit samples into an array slice.
 */
package cn.zenvivik.audio;

public abstract class Recorder
{
	public abstract void read(short[] samples, int offset, int numSamples);
	public abstract void dispose();
}
