package app.media.voice.sdk;

/**
 * Voice recording switches read by audio.opus.queue.OpusBufferManager: whether PCM is denoised
 * before encoding, and the two denoiser arguments (mode and level).
 */
public final class DenoiseSettings {
    public static volatile boolean denoiseEnabled = false;
    public static volatile int denoiseMode = 2;
    public static volatile int denoiseLevel = 1;

    private DenoiseSettings() {
    }
}
