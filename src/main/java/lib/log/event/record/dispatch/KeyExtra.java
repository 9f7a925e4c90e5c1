package lib.log.event.record.dispatch;

/** The extra field of a log record that names the setting key which made the app act ({@code key=<key>}). */
public final class KeyExtra {
    private KeyExtra() {
    }

    public static String forKey(String key) {
        return "key=" + key;
    }
}
