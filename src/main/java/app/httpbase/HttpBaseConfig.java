/*
 * Build constants for this module: debug off, release build type, version code 1 and version name
 * 1.0.
 */
package app.httpbase;

public final class HttpBaseConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvetra.android.httpbase";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
