package com.rallavia.chrismastfacechanger;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
