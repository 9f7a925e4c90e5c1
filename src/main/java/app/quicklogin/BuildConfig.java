package app.quicklogin;

@SuppressWarnings("all")
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.pelrotia.lovesnail.quicklogin";

  public static final String BUILD_TYPE = "release";
}
