/*
 * Marks an audio resource that frees itself through release.
 */
package cn.zenvivik.audio;

public interface AudioRes
{
	public void release();
}
