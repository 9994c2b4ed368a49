package cn.zenvivik;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
