/*
 * Names a config source, reads values and FepStrategy entries, and clears keys.
 */
package k.a.a.config;

public interface ConfigStorage {
    String getName();

    String getValue(String key);

    FepStrategy getStrategy(String key, String feature);

    void clearKey(String key);
}
