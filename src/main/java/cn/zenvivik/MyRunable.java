/*
 * Interface with one no-argument run method.
 */
package cn.zenvivik;

public interface MyRunable {
	public void run();
}
