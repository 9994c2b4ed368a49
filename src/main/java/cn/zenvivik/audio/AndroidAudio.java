/*
 * Plays audio on Android. Short sounds load into one shared SoundPool, each music file gets its
 * own prepared MediaPlayer, and tracks and recorders are built directly. A load-complete listener
 * looks up each sound in soundLoadMap by its sample id and stores the load status there, which
 * AndroidSound checks before playing. Every stream id a sound starts goes into the static
 * streamIDlist, so pause and stopSound can stop them all. pause records, for each music, whether
 * it was playing, and resume restarts only those.
 */
package cn.zenvivik.audio;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import cn.zenvivik.exception.EdenException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AndroidAudio extends Audio
{
	public static List<Integer> streamIDlist = new ArrayList<Integer>();
	/**
	 * Filled by createNativeSound once load returns a sample id; read only by the load listener.
	 */
	public static HashMap<Integer, AndroidSound> soundLoadMap = new HashMap<Integer, AndroidSound>();
	private SoundPool soundPool;
	/**
	 * Field initializers run before the constructor body, so the pool is built with 16 streams;
	 * changing this later has no effect.
	 */
	private int maxStream = 16;
	private final AudioManager manager;
	protected final List<AndroidMusic> musics = new ArrayList<AndroidMusic>();
	/**
	 * Kept the same length and order as musics: createNativeMusic adds false with each music, and
	 * pause rebuilds it entry by entry.
	 */
	protected final List<Boolean> wasPlaying = new ArrayList<Boolean>();
	private Activity context;

	public AndroidAudio(Activity context)
	{
		this.soundPool = new SoundPool(maxStream, AudioManager.STREAM_MUSIC, 0);
		this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
			{
				// Ids not in the map are ignored; a status of 0 is SoundPool's success value.
				AndroidSound ad = soundLoadMap.get(sampleId);
				if (ad != null)
				{
					ad.status = status;
				}
			}
		});
		this.manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Hardware volume keys then adjust the music stream, which is the stream the pool and
		// tracks play on.
		context.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.context = context;
	}

	@Override
	public Sound createNativeSound(String filename)
	{
		try
		{
			// openFd throws IOException for assets stored compressed in the package as well as for
			// missing files.
			AssetFileDescriptor descriptor = context.getAssets().openFd(filename);
			// load returns the sample id at once while decoding goes on; the listener fills in
			// status later.
			AndroidSound res = new AndroidSound(soundPool, manager, soundPool.load(descriptor, 1));
			descriptor.close();
			soundLoadMap.put(res.soundId, res);
			return res;
		} catch (IOException e)
		{
			throw new EdenException("Error loading audio file: " + filename + "\nNote: Internal audio files must be placed in the assets directory.", e);
		}
	}

	@Override
	public Music createNativeMusic(String filename)
	{
		MediaPlayer isMediaPlayer = new MediaPlayer();
		try
		{
			AssetFileDescriptor descriptor = context.getAssets().openFd(filename);
			isMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			// prepare is synchronous, so the music is ready to play on return; any failure here
			// becomes an EdenException because the catch takes every Exception.
			isMediaPlayer.prepare();
			AndroidMusic music = new AndroidMusic(this, isMediaPlayer);
			musics.add(music);
			wasPlaying.add(false);
			return music;
		} catch (Exception e)
		{
			throw new EdenException("Error loading audio file: " + filename + "\nNote: Internal audio files must be placed in the assets directory.", e);
		}
	}

	@Override
	public Recorder createNativeRecoder(int samplingRate, boolean isMono)
	{
		return new AndroidRecorder(samplingRate, isMono);
	}

	public void pause()
	{
		// Rebuilt from scratch so index i matches musics index i.
		wasPlaying.clear();
		for (AndroidMusic music : musics)
		{
			if (music.isPlaying())
			{
				music.pause();
				wasPlaying.add(true);
			} else
			{
				wasPlaying.add(false);
			}
		}
		// Stops every recorded stream id; resume restarts no sounds, only music.
		int size = streamIDlist.size();
		int k;
		for (int i = 0; i < size; i++)
		{
			k = streamIDlist.get(i);
			soundPool.stop(k);
		}
	}

	public void resume()
	{
		// Relies on wasPlaying being at least as long as musics, which createNativeMusic and pause
		// maintain.
		for (int i = 0; i < musics.size(); i++)
		{
			if (wasPlaying.get(i))
			{
				musics.get(i).play();
			}
		}
	}

	@Override
	public Track createNativeTrack(boolean isMono)
	{
		return new AndroidTrack(isMono);
	}

	public void stopMusic()
	{
		// wasPlaying is left untouched, so a later resume can restart music stopped here.
		for (AndroidMusic music : musics)
		{
			if (music.isPlaying())
			{
				music.stop();
			}
		}
	}

	public void stopSound()
	{
		for (int i = 0; i < streamIDlist.size(); i++)
		{
			this.soundPool.stop(streamIDlist.get(i));
		}
	}
}
