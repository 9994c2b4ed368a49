/*
 * Streams 16-bit PCM at 44100 Hz to an AudioTrack that starts playing in the constructor, so
 * samples are heard as soon as they are queued. Short samples go straight to the track. Float
 * samples are clamped to [-1, 1], scaled into a reusable short buffer, and then written the same
 * way.
 */
package cn.zenvivik.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AndroidTrack extends Track
{
	private final AudioTrack track;
	private final boolean isMono;
	private short[] buffer = new short[1024];

	AndroidTrack(boolean isMono)
	{
		this.isMono = isMono;
		// The smallest buffer the device allows for this rate and channel layout, used as the
		// track's own buffer size.
		int bufferSize = AudioTrack.getMinBufferSize(44100, isMono ? AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);
		track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, isMono ? AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
		track.play();
	}

	@Override
	public void dispose()
	{
		track.stop();
		track.release();
	}

	@Override
	public boolean isMono()
	{
		return isMono;
	}

	@Override
	public void writeSamples(short[] samples, int offset, int numSamples)
	{
		int len = track.write(samples, offset, numSamples);
		// write may accept fewer samples than asked; each pass resumes at offset plus the count
		// written so far.
		while (len != numSamples)
		{
			len += track.write(samples, offset + len, numSamples - len);
		}
	}

	@Override
	public void writeSamples(float[] samples, int offset, int numSamples)
	{
		// Sizing to samples.length always covers numSamples, since a valid slice never exceeds the
		// array.
		if (buffer.length < samples.length)
		{
			buffer = new short[samples.length];
		}
		int j = 0;
		for (int i = offset; i < offset + numSamples; i++, j++)
		{
			float sample = samples[i];
			if (sample > +1.0f)
			{
				sample = +1.0f;
			}
			if (sample < -1.0f)
			{
				sample = -1.0f;
			}
			// For example, 0.5 gives 16383.5, which the cast truncates to 16383; -1 gives -32767.
			short s = (short) (sample * 32767);
			buffer[j] = s;
		}
		// The converted samples start at buffer index 0, not at offset.
		int len = track.write(buffer, 0, numSamples);
		while (len != numSamples)
		{
			len += track.write(buffer, len, numSamples - len);
		}
	}
}
