package com.business.b2b.guliaenterprises;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.business.b2b.mnccare_crowd";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mnccare_crowd";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.1";
}
