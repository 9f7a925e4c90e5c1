package app.selectphoto;

@SuppressWarnings("all")
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.pelrotia.lovesnail.selectphoto";

  public static final String BUILD_TYPE = "release";
}
