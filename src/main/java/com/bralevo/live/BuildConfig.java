package com.bralevo.live;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.sampleoperator.livecasino";
    public static final String BUILD_TYPE = "release";
    public static final String CONFIGURATION_FILE_NAME = "happypenguin88.json";
    public static final boolean DEBUG = false;
    public static final boolean DISABLE_WRAPPED_GAMES = false;
    public static final String FLAVOR = "sampleoperator";
    public static final boolean HTML_PREVIEW = false;
    public static final boolean SHOW_VIDEO_ERRORS = true;
    public static final int VERSION_CODE = 18090403;
    public static final String VERSION_NAME = "18.9.4.3";
}
