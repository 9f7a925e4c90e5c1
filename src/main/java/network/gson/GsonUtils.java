/*
 * Holds two shared, pre-built Gson instances with thin wrappers around them. Every parse and
 * toJson helper uses the default instance; the one that honours @GsonExclude is reachable only
 * through getExclusionGson.
 */
package network.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    /**
     * Complex map keys are written as arrays of key-value pairs instead of their toString form.
     */
    private final static Gson gson = new GsonBuilder().enableComplexMapKeySerialization().create();
    /**
     * Complex map keys are not enabled here, so maps with complex keys serialize differently than
     * with gson.
     */
    private final static Gson gsonExclusion = new GsonBuilder().setExclusionStrategies(new GsonExcludeStrategy()).create();

    public static <T> T fromJson2(String json, Class<T> type) {
        return getGson().fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    /**
     * Any failure, such as malformed JSON or a mismatched shape, yields null instead of an
     * exception.
     */
    public static <T> T fromJsonSafe(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * The type must describe a List, for example one built with a TypeToken; the cast to the
     * return type is unchecked.
     */
    public static <T> List<T> fromJsonList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> Map<String, T> fromJsonMap(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static Gson getGson() {
        return gson;
    }

    public static Gson getExclusionGson() {
        return gsonExclusion;
    }

    public static String toJson2(Object src) {
        return getGson().toJson(src);
    }

}
