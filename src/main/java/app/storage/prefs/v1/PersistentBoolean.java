package app.storage.prefs.v1;

import android.content.SharedPreferences;
import android.util.Pair;

/**
 * A cached boolean preference. A value still in the legacy file is read from there until the
 * first write, which moves it to the current file.
 */
public class PersistentBoolean extends CachedPreference<Boolean> {
    public PersistentBoolean(String key, Boolean defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public Boolean loadValue() {
        if (preferences().contains(key)) {
            return preferences().getBoolean(key, defaultValue);
        }
        return legacyPreferences().getBoolean(legacyKey, defaultValue);
    }

    @Override
    public Pair<SharedPreferences.Editor, SharedPreferences.Editor> buildEditors(Boolean value) {
        return new Pair<>(preferences().edit().putBoolean(key, value), legacyPreferences().edit().remove(legacyKey));
    }
}
