package app.net.dns;

/**
 * dns相关打标
 * <p>
 */
public interface MmdnsConstants {
    /**
     * Log tag also used by SniSocketFactory for its socket messages.
     */
    String TAG = "MMDNS";
}
