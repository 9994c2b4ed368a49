/*
 * Plays one MediaPlayer as engine Music and reports play(int) outcomes into a global variable
 * through Database.gVarSet. isPrepared tracks whether stop has left the player needing prepare.
 * resultVarId holds the single pending result, which setResult writes once and then clears.
 */
package cn.zenvivik.audio;

import android.media.MediaPlayer;

import cn.zenvivik.frame.database.Database;

import java.io.IOException;

public class AndroidMusic extends Music implements MediaPlayer.OnCompletionListener
{
	private final MediaPlayer player;
	/**
	 * The player comes prepared; stop() leaves it stopped, so the next play prepares it again.
	 */
	private boolean isPrepared = true;
	/**
	 * Variable set by play(int): 0 while playing, 1 when the piece ends, 2 if it cannot start.
	 * -1 when no play(int) is waiting.
	 */
	private int resultVarId = -1;

	AndroidMusic(AndroidAudio audio, MediaPlayer player)
	{
		this.player = player;
		this.player.setOnCompletionListener(this);
	}

	@Override
	public void play()
	{
		try
		{
			if (!isPrepared)
			{
				// A synchronous prepare, needed after stop before start can run again.
				player.prepare();
				isPrepared = true;
			}
			player.start();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
			// A failed start reports 2 and clears the pending variable, so no later completion can
			// overwrite it.
			setResult(2);
		} catch (IOException e)
		{
			e.printStackTrace();
			setResult(2);
		}
	}

	@Override
	public void play(int resultVarId)
	{
		this.resultVarId = resultVarId;
		Database.getIns().gVarSet(resultVarId, 0);
		play();
	}

	/**
	 * Not called while looping, so a looping play(int) stays at 0.
	 */
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		setResult(1);
	}

	private void setResult(int value)
	{
		if (resultVarId >= 0)
		{
			Database.getIns().gVarSet(resultVarId, value);
			// Cleared after one write, so each play(int) reports once; plain play() keeps whatever
			// variable is still pending.
			resultVarId = -1;
		}
	}

	@Override
	public void pause()
	{
		try
		{
			// Pausing only while playing leaves a stopped or finished player unchanged.
			if (player.isPlaying())
			{
				player.pause();
			}
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void stop()
	{
		try
		{
			player.stop();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		// Set even if stop threw, so the next play always prepares first.
		isPrepared = false;
	}

	@Override
	public boolean isPlaying()
	{
		try
		{
			return player.isPlaying();
		} catch (IllegalStateException e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void setLooping(boolean isLooping)
	{
		player.setLooping(isLooping);
	}

	@Override
	public void setVolume(float volume)
	{
		player.setVolume(volume, volume);
	}

	/**
	 * Database keeps this object in soundObjs after release and may play it again, so the player
	 * is only stopped, not freed.
	 */
	@Override
	public void release()
	{
		stop();
	}
}
