/*
 * Stand-in for schema.config.VideoConfig of the justice SDK's model config (see EntireConfig):
 * how video frames are sampled.
 */
package schema.config;

public final class VideoConfig {
    private final int format;
    private final int frameStepMs;
    private final int frameCount;

    public VideoConfig(int format, int frameStepMs, int frameCount) {
        this.format = format;
        this.frameStepMs = frameStepMs;
        this.frameCount = frameCount;
    }

    public int getFormat() { return format; }
    public int getFrameStepMs() { return frameStepMs; }
    public int getFrameCount() { return frameCount; }
}
