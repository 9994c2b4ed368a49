package cn.zenvivik.util;

/**
 * Raw comparator of the engine's sorts, usable wherever java.util.Comparator is.
 */
public interface Comparator extends java.util.Comparator {
}
