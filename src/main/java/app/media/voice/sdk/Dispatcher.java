package app.media.voice.sdk;

/**
 * Voice recording switches read by audio.opus.queue.OpusBufferManager: whether PCM is denoised
 * before encoding, and the two denoiser arguments (mode and level).
 */
public final class Dispatcher {
    public static volatile boolean denoiseEnabled = false;
    public static volatile int denoiseArgD = 2;
    public static volatile int denoiseArgE = 1;

    private Dispatcher() {
    }
}
