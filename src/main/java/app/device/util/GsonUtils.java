/*
 * Provides one lazily built shared Gson plus null-tolerant getters on JsonObject. The shared Gson
 * only reads and writes fields marked with @Expose and maps field names to
 * lower_case_with_underscores. Its number adapters turn empty or unparsable Integer, Long and
 * Float values into zero instead of failing, and Date values travel as epoch seconds. The getters
 * return the given default when the object is null or the key is missing.
 */
package app.device.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.model.urls.UrlList;

import java.lang.reflect.Type;
import java.util.Date;

public class GsonUtils {

    /**
     * volatile lets the double-checked locking in getGson publish a fully built instance to other
     * threads.
     */
    private volatile static Gson gson;

    public static boolean getBoolean(JsonObject json, String key) {
        return getBoolean(json, key, false);
    }

    /**
     * A missing key gives the default. A value that is an object, an array or JSON null makes
     * getAsJsonPrimitive throw ClassCastException instead. The same rule holds for getInt, getLong
     * and getString.
     */
    public static boolean getBoolean(JsonObject json, String key, boolean defaultValue) {
        if (json == null) {
            return defaultValue;
        }

        JsonPrimitive primitive = json.getAsJsonPrimitive(key);
        return primitive == null ? defaultValue : primitive.getAsBoolean();
    }

    public static int getInt(JsonObject json, String key) {
        return getInt(json, key, 0);
    }

    public static int getInt(JsonObject json, String key, int defaultValue) {
        if (json == null) {
            return defaultValue;
        }

        JsonPrimitive primitive = json.getAsJsonPrimitive(key);
        return primitive == null ? defaultValue : primitive.getAsInt();
    }

    public static long getLong(JsonObject json, String key) {
        return getLong(json, key, 0);
    }

    public static long getLong(JsonObject json, String key, long defaultValue) {
        if (json == null) {
            return defaultValue;
        }

        JsonPrimitive primitive = json.getAsJsonPrimitive(key);
        return primitive == null ? defaultValue : primitive.getAsLong();
    }

    public static String getString(JsonObject json, String key) {
        return getString(json, key, null);
    }

    public static String getString(JsonObject json, String key, String defaultValue) {
        if (json == null) {
            return defaultValue;
        }

        JsonPrimitive primitive = json.getAsJsonPrimitive(key);
        return primitive == null ? defaultValue : primitive.getAsString();
    }

    /**
     * The first caller builds the instance under the class lock, and later calls return it without
     * locking. enableComplexMapKeySerialization writes maps with non-primitive keys as arrays of
     * key/value pairs.
     */
    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = new GsonBuilder()
                            .enableComplexMapKeySerialization()
                            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .excludeFieldsWithoutExposeAnnotation()
                            .registerTypeAdapter(Integer.class, new IntegerAdapter())
                            .registerTypeAdapter(Integer.TYPE, new IntegerAdapter())
                            .registerTypeAdapter(Long.class, new LongAdapter())
                            .registerTypeAdapter(Long.TYPE, new LongAdapter())
                            .registerTypeAdapter(Float.class, new FloatAdapter())
                            .registerTypeAdapter(Float.TYPE, new FloatAdapter())
                            .registerTypeAdapter(Date.class, new DateAdapter()).registerTypeAdapter(UrlList.class, new UrlList.UrlListAdapter())
                            .create();
                }
            }
        }
        return gson;
    }

    /**
     * json.toString() yields JSON text, so a string value arrives quoted. For example, "\"42\""
     * has its quotes stripped → 42. "3000000000" overflows parseInt, goes through Long.parseLong,
     * and the cast wraps it to -1294967296. Decimals such as "1.5" and JSON null ("null") both end
     * as 0.
     */
    public static class IntegerAdapter implements JsonDeserializer<Integer> {

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String str = json.toString();

            try {
                if (str == null || "".equals(str) || "\"\"".equals(str)) {
                    return 0;
                }
                if (str.length() > 2 && str.startsWith("\"") && str.endsWith("\"")) {
                    str = str.substring(1, str.length() - 1);
                }
                return Integer.parseInt(str);
            } catch (NumberFormatException e) {
                try {
                    return (int) Long.parseLong(str);
                } catch (NumberFormatException e1) {
                    return 0;
                }
            }
        }

    }

    /**
     * Has no second parse attempt, so decimals, JSON null and values beyond the long range all
     * give 0L.
     */
    public static class LongAdapter implements JsonDeserializer<Long> {
        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String str = json.toString();
            try {
                if (str == null || "".equals(str) || "\"\"".equals(str)) {
                    return 0L;
                }
                if (str.length() > 2 && str.startsWith("\"") && str.endsWith("\"")) {
                    str = str.substring(1, str.length() - 1);
                }
                return Long.parseLong(str);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }

    }

    /**
     * 浮点型类型适配器
     */
    public static class FloatAdapter implements JsonDeserializer<Float> {
        @Override
        public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String str = json.toString();
            try {
                if (str == null || "".equals(str) || "\"\"".equals(str)) {
                    return 0f;
                }
                if (str.length() > 2 && str.startsWith("\"") && str.endsWith("\"")) {
                    str = str.substring(1, str.length() - 1);
                }
                return Float.parseFloat(str);
            } catch (NumberFormatException e) {
                try {
                    return (float) Double.parseDouble(str);
                } catch (NumberFormatException e1) {
                    return 0f;
                }

            }
        }

    }

    /**
     * Dates are exchanged as whole seconds since the epoch.
     */
    public static class DateAdapter implements JsonDeserializer<Date>, JsonSerializer<Date> {

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            if (json != null) {
                return DateUtil.dateFromSeconds(json.getAsLong());
            }
            return null;
        }

        @Override
        public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
            // Milliseconds are truncated to seconds. For example, 1500 ms → 1, so sub-second
            // precision is lost on a round trip.
            return src == null ? null : new JsonPrimitive(src.getTime() / 1000);
        }

    }
}
