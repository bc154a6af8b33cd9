package com.LansaZa;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
