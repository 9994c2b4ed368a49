/*
 * Contract for a resource that can free what it holds when release() is called.
 */
package cn.zenvivik.res;

public interface ResObj {

	void release();
}
