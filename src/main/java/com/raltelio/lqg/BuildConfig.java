package com.raltelio.lqg;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
