/*
 * Wraps one SoundPool sample. Each play starts a new stream, whose id replaces streamId and is
 * appended to AndroidAudio.streamIDlist. Every playback call first requires status 0, the success
 * value set by the load listener. stop, setVolume and setRate act only on the most recently
 * started stream.
 */
package cn.zenvivik.audio;

import android.media.AudioManager;
import android.media.SoundPool;

public class AndroidSound extends Sound
{
	final SoundPool soundPool;
	final int soundId;
	final AudioManager manager;
	int streamId;
	public int status;

	AndroidSound(SoundPool soundPool, AudioManager manager, int soundId)
	{
		this.soundPool = soundPool;
		this.manager = manager;
		this.soundId = soundId;
	}

	@Override
	public void dispose()
	{
		this.soundPool.unload(this.soundId);
	}

	@Override
	public void play()
	{
		// Only this overload checks the global sound switch; play(float) and playEndless ignore
		// it.
		if(Audio.isSoundOpen)
		{
			play(1);
		}
	}

	@Override
	public void play(float volume)
	{
		if (status == 0)
		{
			// Priority 1, loop 0 (plays once), rate 1 (normal speed).
			streamId = soundPool.play(soundId, volume, volume, 1, 0, 1);
			AndroidAudio.streamIDlist.add(streamId);
		}
	}

	@Override
	public void stop()
	{
		if (status == 0)
		{
			soundPool.stop(streamId);
		}
	}

	@Override
	public void release()
	{

	}

	@Override
	public void setVolume(float volume)
	{
		if (status == 0)
		{
			soundPool.setVolume(streamId, volume, volume);
		}
	}

	@Override
	public void playEndless(float volume)
	{
		if (status == 0)
		{
			// Priority 0, loop -1 (repeats until stopped), rate 0.5 (half speed, the lowest
			// SoundPool accepts).
			streamId = soundPool.play(soundId, volume, volume, 0, -1, 0.5f);
			AndroidAudio.streamIDlist.add(streamId);
		}
	}

	@Override
	public void setRate(float rate)
	{
		if (status == 0)
		{
			soundPool.setRate(streamId, rate);
		}
	}
}
