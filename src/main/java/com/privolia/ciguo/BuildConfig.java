package com.privolia.ciguo;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.privolia.ciguo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "gw";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.0.1";
}
