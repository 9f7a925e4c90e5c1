/*
 * Turns the front-end publish config JSON into a name, a map of bid values and a map of strategies
 * by key, all filled by one call to parse(). The getters return the config's own maps rather than
 * copies. parse() catches any exception and returns whatever it had read up to that point.
 */
package k.a.a.config;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import k.a.a.f.strategy.DefaultFepStrategy;
import k.a.a.f.strategy.ProjectFepStrategy;
import talvetra.com.mklibrary.fep.FepStrategyInfo;

/**
 * The front-end publish config: {"data":{"name":..,"bids":{bid:value},"strategies":{key:{"prefix",
 * "ttl", "project"?, "newVersion"?, "greyVersion"?, "bids"?}}}}. A strategy with a project is a
 * ProjectFepStrategy, else a DefaultFepStrategy.
 */
public class FepConfig {
    private String name;
    private final Map<String, FepStrategy> strategies = new HashMap<>();
    private final Map<String, String> values = new HashMap<>();

    public static FepConfig parse(String json) {
        FepConfig config = new FepConfig();
        // Null or empty input gives an empty config: name null and both maps empty.
        if (TextUtils.isEmpty(json)) {
            return config;
        }
        try {
            JSONObject obj = new JSONObject(json);
            JSONObject data = obj.optJSONObject("data");
            if (data == null) {
                // A document without a "data" object is read as the data object itself.
                data = obj;
            }
            config.name = data.optString("name", null);
            JSONObject bids = data.optJSONObject("bids");
            if (bids != null) {
                for (Iterator<String> it = bids.keys(); it.hasNext(); ) {
                    String bid = it.next();
                    // optString turns a non-string value into its text, so the number 3 is stored
                    // as "3".
                    config.values.put(bid, bids.optString(bid));
                }
            }
            JSONObject list = data.optJSONObject("strategies");
            if (list != null) {
                for (Iterator<String> it = list.keys(); it.hasNext(); ) {
                    String key = it.next();
                    JSONObject s = list.optJSONObject(key);
                    if (s == null) {
                        continue;
                    }
                    String prefix = s.optString("prefix");
                    // Only the presence of "project" picks the type; a default strategy gets
                    // optLong("ttl"), which is 0 when the key is missing or not a number.
                    if (s.has("project")) {
                        config.strategies.put(key, new ProjectFepStrategy(prefix, FepStrategyInfo.parse(s)));
                    } else {
                        config.strategies.put(key, new DefaultFepStrategy(prefix, s.optLong("ttl")));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return config;
    }

    public String getName() {
        return name;
    }

    public Map<String, FepStrategy> getStrategies() {
        return strategies;
    }

    public Map<String, String> getValues() {
        return values;
    }
}
