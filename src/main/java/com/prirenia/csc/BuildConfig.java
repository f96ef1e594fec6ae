package com.prirenia.csc;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
