/*
 * Fixed build constants: debug flag off, release build type, package name, and version code and
 * name.
 */
package app.config4;

public final class AppConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.talvetra.momo.android";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
