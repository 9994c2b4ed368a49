/*
 * Abstract contract that AndroidMusic implements over a MediaPlayer; there, pause keeps the
 * position, while stop makes the next play prepare again.
 */
package cn.zenvivik.audio;

/**
 * A long streamed piece such as background music. play(int) also reports through a result
 * variable; see AndroidMusic.
 */
public abstract class Music implements AudioRes
{
	public abstract void play();

	public abstract void play(int resultVarId);

	public abstract void pause();

	public abstract void stop();

	public abstract boolean isPlaying();

	public abstract void setLooping(boolean isLooping);

	public abstract void setVolume(float volume);
}
