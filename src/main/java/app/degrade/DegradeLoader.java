/*
 * Sends the stored config key, kv and code version to a server and applies the returned "degrade"
 * config to the shared ConfigManager. It first records an entry with the incoming values, then
 * re-encodes the ck through the native coder before posting. Keys from "plain_config" are copied
 * into ConfigManager only when Coded.verifyConfig accepts that config. Last, it commits a new,
 * completed ConfigEntry rebuilt from params. Network, JSON and coder failures propagate as
 * exceptions, so the final commit is skipped if any step throws.
 */
package app.degrade;

import android.text.TextUtils;

import com.talvetra.momo.util.jni.Coded;

import net.lorrivel.CipherManager;
import net.lorrivel.ConfigManager;
import net.lorrivel.ConfigManager.ConfigEntry;
import net.lorrivel.DegradeParams;
import app.sdk.cipher.HeaderKeys;
import util.crypto.SecurityConstants;
import net.jalvovia.ParamNames;
import app.device5.Base64Codec;
import app.device5.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DegradeLoader {
    public static void loadDegrade(DegradeParams params, String url, int flag, String serverUrl) throws Exception {
        Map<String, String> args = new HashMap<>();
        boolean preConfig = false;
        String ck = params.getCk();
        ConfigEntry entry = new ConfigEntry();
        entry.ck = params.getCk();
        entry.kv = params.getKv();
        entry.codeVersion = params.getCodeVersion();
        // Records the incoming ck, kv and code version before the request; complete, type and
        // value are not set on this entry, unlike the one committed at the end.
        ConfigManager.getInstance().put(entry, false);

        if (!StringUtils.isEmpty(ck)) {
            // re-encode the stored ck with the app key through the native coder
            byte[] input = Base64Codec.decode(ck.getBytes());
            byte[] bArr = CipherManager.getProvider().getAppKey().getBytes();
            // The buffer is sized by calcOutputLength and may be longer than what encrypt writes,
            // so only the first len bytes returned by encrypt are copied before Base64 encoding.
            byte[] bytes = new byte[Coded.getInstance().calcOutputLength(input.length, 1)];
            int len = Coded.getInstance().encrypt(input, input.length, bArr, bArr.length, bytes);
            byte[] result = new byte[len];
            System.arraycopy(bytes, 0, result, 0, len);
            ck = Base64Codec.encode(result);
            args.put(ParamNames.checksumKey, ck);
        }
        // code_version is sent even when ck and kv are empty; appending "" turns the version into
        // its text form.
        args.put(ParamNames.codeVersionKey, entry.codeVersion + "");
        String kv = params.getKv();
        if (!StringUtils.isEmpty(kv)) {
            args.put(ParamNames.kvHeader, kv);
        }
        Map<String, String> headers = null;
        // Headers are built only for a non-empty url; otherwise null is passed, which
        // DefaultHttpClient.post treats as no extra headers.
        if (!TextUtils.isEmpty(url)) {
            headers = new HashMap<>();
            headers.put(HeaderKeys.SOURCE_KEY, url);
            headers.put("x_source", "platform");
        }
        args.put("type", String.valueOf(flag));
        args.put("url", serverUrl);
        String response = CipherManager.getProvider().post(args, headers);
        JSONObject resp = new JSONObject(response);
        // getJSONObject throws when "data" is missing, while "degrade" is optional and a missing
        // one just skips applying config.
        JSONObject data = resp.getJSONObject("data");
        JSONObject degrade = data.optJSONObject("degrade");

        if (degrade != null) {
            String config = degrade.optString("plain_config");
            if (!TextUtils.isEmpty(config)) {
                JSONObject configJson = new JSONObject(config);
                // ck now holds the server's config_key, overwriting the re-encoded value sent
                // above.
                ck = degrade.optString("config_key");
                int kvFlag = degrade.optInt("config_kv");
                // only apply the config when the native check accepts it
                preConfig = Coded.getInstance().verifyConfig(config, ck, kvFlag);
                if (preConfig) {
                    Iterator<String> iterator = configJson.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = configJson.optString(key);
                        // Entries with an empty key or value are skipped; optString turns numbers
                        // or nested objects into their text form, so those are stored as strings.
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                            ConfigManager.getInstance().setValue(key, value);
                        }
                    }
                }
            }
        }
        // A fresh entry is committed rather than the first one, adding type, value and primaryType
        // and marking it complete, whether or not any config was applied.
        entry = new ConfigEntry();
        entry.codeVersion = params.getCodeVersion();
        entry.kv = params.getKv();
        entry.ck = params.getCk();
        entry.type = params.getType();
        entry.value = params.getValue(entry.type);
        entry.primaryType = SecurityConstants.getPrimaryType();
        entry.complete = true;
        ConfigManager.getInstance().commit(entry);
    }
}
