package app.audio;

/**
 * Compile-time constants are inlined into callers, so changes need their recompilation.
 */
public final class AudioConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talvetra.android.momo.audio";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /** Rates AudioTrackPlayer tries in order until a track initializes (voice is recorded at 16 kHz). */
  public static final int[] SAMPLE_RATES = {16000, 8000, 22050, 44100};
}
