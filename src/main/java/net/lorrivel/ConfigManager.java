package net.lorrivel;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

import util.crypto.PrefStore;

/**
 * The request-crypto key state, kept in the preference file "momoenc": the exchanged key (kv, secret,
 * versions), the degrade values, the check data (ck, code version, map id) and the p-token per host.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private static final String ENTRY = "entry";

    public static class ConfigEntry {
        public String kv;
        public String encKey;
        public String rawKey;
        public String secret;
        public int logicVersion;
        public int keyVersion;
        public boolean keyReady;
        public String ck;
        public int codeVersion;
        public int type;
        public String value;
        public int primaryType;
        public boolean complete;
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private PrefStore store() {
        Context context = CipherManager.appContext != null ? CipherManager.appContext : app.device5.context.AppContext.getContext();
        return PrefStore.open(context, "momoenc");
    }

    /** Forgets the exchanged key (the degrade values and p-tokens stay). */
    public synchronized void reset() {
        store().remove(ENTRY);
    }

    /** A new key is being stored: until save, requests find no ready key. */
    public synchronized void begin() {
        ConfigEntry entry = load();
        if (entry != null) {
            entry.keyReady = false;
            save(entry);
        }
    }

    public synchronized void save(ConfigEntry entry) {
        JSONObject json = new JSONObject();
        try {
            json.put("kv", entry.kv).put("encKey", entry.encKey).put("secret", entry.secret)
                    .put("logicVersion", entry.logicVersion).put("keyVersion", entry.keyVersion).put("keyReady", entry.keyReady);
        } catch (Exception e) {
            CipherManager.logError(e);
        }
        store().putString(ENTRY, json.toString());
    }

    public synchronized ConfigEntry load() {
        String text = store().getString(ENTRY, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            ConfigEntry entry = new ConfigEntry();
            entry.kv = json.optString("kv", null);
            entry.encKey = json.optString("encKey", null);
            entry.secret = json.optString("secret", null);
            entry.logicVersion = json.optInt("logicVersion", 1);
            entry.keyVersion = json.optInt("keyVersion");
            entry.keyReady = json.optBoolean("keyReady");
            return entry;
        } catch (Exception e) {
            CipherManager.logError(e);
            return null;
        }
    }

    public synchronized void setSecret(String secret) {
        ConfigEntry entry = load();
        if (entry != null) {
            entry.secret = secret;
            save(entry);
        }
    }

    public void setKeyVersion(String keyVersion) {
        store().putString("keyVersion", keyVersion);
    }

    public void saveKv(String kv) {
        store().putString("kv", kv);
    }

    public String getKv() {
        return store().getString("kv", "");
    }

    public String getMapId() {
        return store().getString("map_id", "");
    }

    public String getCk() {
        return store().getString("ck", "");
    }

    public String getCodeVersion() {
        return store().getString("code_version", "0");
    }

    /** Stores the check data of a degrade request; complete=false until the answer is applied (commit). */
    public void put(ConfigEntry entry, boolean complete) {
        PrefStore store = store();
        if (entry.ck != null) store.putString("ck", entry.ck);
        if (entry.kv != null) store.putString("kv", entry.kv);
        store.putString("code_version", String.valueOf(entry.codeVersion));
        store.putString("degrade_complete", String.valueOf(complete));
    }

    public void commit(ConfigEntry entry) {
        put(entry, entry.complete);
        store().putString("degrade_type", String.valueOf(entry.type));
    }

    public void setMapId(String mapId) {
        store().putString("map_id", mapId);
    }

    /** A degrade value that the server config set (and the native check accepted). */
    public void setValue(String key, String value) {
        store().putString("value_" + key, value);
    }

    public String getValue(String key) {
        return store().getString("value_" + key, null);
    }

    public String getToken(String host) {
        return store().getString("ptoken_" + host, "");
    }

    public void saveToken(String host, String token) {
        store().putString("ptoken_" + host, token);
    }
}
