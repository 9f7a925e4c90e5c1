/*
 * Fixed build values for the log package: the enabled flag, package name, build type and version.
 */
package momo.log;

/**
 * @description: 构建配置
 */
public final class LogConfig {

    public static final boolean ENABLED = false;

    public static final String PACKAGE_NAME = "com.talvetra.momo.mulog";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
