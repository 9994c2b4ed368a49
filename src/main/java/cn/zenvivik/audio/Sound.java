/*
 * Contract for a short loaded sound: play once or looped at a volume, stop, adjust volume or rate,
 * dispose.
 */
package cn.zenvivik.audio;

public abstract class Sound implements AudioRes
{
	public abstract void dispose();

	public abstract void play();

	public abstract void play(float volume);

	public abstract void playEndless(float volume);

	public abstract void stop();

	public abstract void setVolume(float volume);

	public abstract void setRate(float rate);
}
