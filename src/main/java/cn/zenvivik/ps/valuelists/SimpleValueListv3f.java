package cn.zenvivik.ps.valuelists;

/**
 * Vector keyframes; the same list as SimpleValueListp3f.
 */
public class SimpleValueListv3f extends SimpleValueListp3f {
}
