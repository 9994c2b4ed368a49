/*
 * Adapts the engine's Recorder to the Android microphone. Each call goes straight to the wrapped
 * recorder, which is built with the given rate and channel mode and must be disposed when
 * recording is done.
 */
package cn.zenvivik.audio;

import com.badlogic.gdx.backends.android.AndroidAudioRecorder;

/**
 * Records through libgdx's AndroidAudioRecorder (16-bit PCM from the microphone).
 */
public class AndroidRecorder extends Recorder
{
	private final AndroidAudioRecorder recorder;

	AndroidRecorder(int samplingRate, boolean isMono)
	{
		recorder = new AndroidAudioRecorder(samplingRate, isMono);
	}

	@Override
	public void read(short[] samples, int offset, int numSamples)
	{
		recorder.read(samples, offset, numSamples);
	}

	@Override
	public void dispose()
	{
		recorder.dispose();
	}
}
