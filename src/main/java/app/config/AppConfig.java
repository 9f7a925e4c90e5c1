/*
 * Compile-time build constants: a debug flag, the application id, the build type, the version code
 * and name, and a general enabled flag.
 */
package app.config;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelrotia.lovesnail";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.9.8";
  public static final boolean ENABLED = false;
}
