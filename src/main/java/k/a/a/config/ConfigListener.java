package k.a.a.config;

/** Told when a web-container config key changes. */
public interface ConfigListener {
    void onConfigChanged(String key, String value);
}
