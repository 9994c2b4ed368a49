/*
 * Abstract front end for the platform audio backend. The static global instance is created from
 * the Driver when the class is initialized, and the static create methods forward to its protected
 * hooks. Two static switches gate playback: turning one off stops all music or all sounds, while
 * turning it on only sets the flag.
 */
package cn.zenvivik.audio;

import cn.zenvivik.Driver;

public abstract class Audio
{
	/**
	 * Runs on first use of Audio, so Driver.getGloble() must already return a driver by then.
	 */
	private static Audio global = Driver.getGloble().createNativeAudio();
	public static boolean isMusicOpen = true;
	/**
	 * AndroidSound.play() plays only while this is true, so sounds stay silent until
	 * setSoundSwitch(true).
	 */
	public static boolean isSoundOpen = false;

	public static Audio getGlobal()
	{
		return global;
	}

	protected abstract Sound createNativeSound(String resName);

	protected abstract Music createNativeMusic(String resName);

	protected abstract Recorder createNativeRecoder(int samplingRate, boolean isMono);

	public abstract void pause();

	public abstract void resume();

	protected abstract Track createNativeTrack(boolean isMono);

	public static Sound createSound(String resName)
	{
		return global.createNativeSound(resName);
	}

	public static Music createMusic(String resName)
	{
		return global.createNativeMusic(resName);
	}

	public static Recorder createRecoder(int samplingRate, boolean isMono)
	{
		return global.createNativeRecoder(samplingRate, isMono);
	}

	public static Track createTrack(boolean isMono)
	{
		return global.createNativeTrack(isMono);
	}

	public abstract void stopMusic();

	public abstract void stopSound();

	public static void setMusicSwitch(boolean isOn)
	{
		// Repeating the current value does nothing.
		if (isMusicOpen != isOn)
		{
			isMusicOpen = isOn;
			if (isOn == false)
			{
				global.stopMusic();
			}
		}
	}

	public static void setSoundSwitch(boolean isOn)
	{
		if (isSoundOpen != isOn)
		{
			isSoundOpen = isOn;
			if (isOn == false)
			{
				global.stopSound();
			}
		}
	}
}
