package lib.log.event.record.dispatch;

/** The extra field of a log record that names the setting key which made the app act ({@code key=<key>}). */
public final class Dispatcher {
    private Dispatcher() {
    }

    public static String forKey(String key) {
        return "key=" + key;
    }
}
