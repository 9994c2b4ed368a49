/*
 * Base for batches whose queued drawing is sent when apply is called.
 */
package cn.zenvivik.graphics;

public abstract class Batch {
	public abstract void apply();
}
