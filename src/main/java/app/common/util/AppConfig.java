package app.common.util;

/**
 * 应用程序配置
 */
public final class AppConfig {

    /**
     * 是否是DEBUG状态
     */
    public static final boolean DEBUG = false;

    /**
     * Application ID
     */
    public static final String APPLICATION_ID = "com.pelrotia.lovesnail.common";

    /**
     * Build Type
     */
    public static final String BUILD_TYPE = "release";
}
