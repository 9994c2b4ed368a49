/*
 * Declares one no-argument method, dispose(), for implementing types.
 */
package cn.zenvivik.util;

public interface Disposable {
    public void dispose();
}
