package app.camera.view;

/** Names of the liveness SDK's preferences. */
public final class PrefKeys {
    public static String prefsName = "meglive_data";
    public static final String LICENSE_EXPIRY = "license_expiry";

    /** A stored value of the given default's type (Integer, Boolean, String, Long), or the default. */
    public static Object get(android.content.Context context, String key, Object def) {
        android.content.SharedPreferences p = context.getSharedPreferences(prefsName, 0);
        if (!p.contains(key)) return def;
        if (def instanceof Integer) return p.getInt(key, (Integer) def);
        if (def instanceof Boolean) return p.getBoolean(key, (Boolean) def);
        if (def instanceof Long) return p.getLong(key, (Long) def);
        return p.getString(key, def == null ? null : def.toString());
    }

    public static void putBoolean(android.content.Context context, String key, boolean value) {
        context.getSharedPreferences(prefsName, 0).edit().putBoolean(key, value).apply();
    }

    private PrefKeys() {
    }
}
