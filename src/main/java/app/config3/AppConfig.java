package app.config3;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.talvetra.brotlij";
    public static final String BUILD_TYPE = "release";
}
