/*
 * Stand-in for schema.config.EntireConfig, the generated reader of the moderation model
 * package's "<name>Entire.bin" config (part of the justice SDK, not served by any registry). The
 * binary layout is not available, so parse rejects every buffer with an IOException, which
 * JTEntireConfig already handles (no label logic, default video sampling).
 */
package schema.config;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class EntireConfig {
    private EntireConfig() {
    }

    public static EntireConfig parse(ByteBuffer buffer) throws IOException {
        throw new IOException("model package config format not available");
    }

    public Labels.LabelList getLabels() {
        return null;
    }

    public VideoConfig getVideoConfig() {
        return null;
    }
}
