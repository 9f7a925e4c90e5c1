/*
 * Fixed build constants: a package identifier, version name and code, a release channel, and debug
 * switched off.
 */
package app.config5;

public final class AppConfig {

  public static final String PACKAGE_NAME = "com.talvetra.momo.ui.framework";
  public static final String VERSION_NAME = "1.0";
  public static final int VERSION_CODE = 1;
  public static final String BUILD_CHANNEL = "release";
  public static final boolean DEBUG = false;

}
