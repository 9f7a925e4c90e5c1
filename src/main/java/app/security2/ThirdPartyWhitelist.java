/*
 * Decides whether a URL's host falls under a domain list taken from the registered SecurityConfig.
 * The list is parsed into a static set on the first lookup. The loaded flag then stops any reload,
 * so later changes to the config are not seen.
 */
package app.security2;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

import mk.util.unzip.MKSettings;

import org.json.JSONArray;

/**
 * 3rd Party domain whitelist
 */

public class ThirdPartyWhitelist {

    private static Set<String> whitelistSet = new HashSet<>();

    private static boolean loaded = false;

    public static boolean isThirdPartyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String domain = MKSettings.getHost(url);

        if (TextUtils.isEmpty(domain)) {
            return false;
        }

        boolean is = matchesWhitelist(domain);

        return is;
    }


    private static boolean matchesWhitelist(@NonNull String domain) {
        if (!loaded) {
            // With no config registered the empty array text is used, and an empty config string
            // is treated the same way below.
            String config = MKSettings.getSecurityConfig() != null ? MKSettings.getSecurityConfig().getWhitelistJson() : "[]";

            boolean b = TextUtils.isEmpty(config);
            try {
                MDLog.d("MK---WebView", "3rdParty config: " + (b ? "[]" : config));
                JSONArray array = new JSONArray(b ? "[]" : config);
                for (int i = 0; i < array.length(); i++) {
                    if (TextUtils.isEmpty(array.optString(i))) {
                        continue;
                    }

                    whitelistSet.add(array.optString(i));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Set even after a parse error, so the set keeps whatever entries were added before
            // the failure.
            loaded = true;
        }

        // Matching is case-sensitive because neither the entries nor the domain are lowercased.
        if (whitelistSet.contains(domain)) {
            return true;
        }

        for (String item : whitelistSet) {
            // A dotted entry matches any suffix, while other entries need a whole-label boundary:
            // item "y.z" matches "x.y.z" but not "xy.z".
            if (item.startsWith(".") ? domain.endsWith(item) : domain.endsWith("." + item)) {
                return true;
            }
        }

        return false;
    }
}
