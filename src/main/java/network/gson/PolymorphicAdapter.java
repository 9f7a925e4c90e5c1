/*
 * Builds Gson instances that choose a concrete subclass from a type field in the JSON. The Builder
 * fills this config, then build() registers SubtypeDeserializer for targetClass and, when
 * targetType is set, FallbackDeserializer for targetType. The fallback reads the type field from
 * the outer object and stores it in typeValue. It then parses the whole element with a second Gson
 * that holds only the subtype adapter, so nested targetClass objects can reuse the stored value.
 */
package network.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * <p>
 * 解决GSON多态问题
 * <p>
 * 使用方法：
 * PolymorphicAdapter.Builder adapter
 * = new PolymorphicAdapter.Builder() {
 * {
 * targetClass(XXX.class);
 * typeField("msgType");                  //msgType对应服务器json里的字段
 * subtype("text", TextMessage.class);    //text是msgType的值，根据text拿到具体的class
 * }
 * };
 * Gson gson = adapter.build().getGson();
 */
public class PolymorphicAdapter<T> {
    /**
     * Back-reference that getOrCreateGson uses to reach the adapter created by build().
     */
    private Builder<T> builder;
    private String typeField;

    //用来存储关系的Map，key对应服务器json里类型字段的值， value对应的class
    private HashMap<String, Class<? extends T>> subtypes = new HashMap<>();
    private Class<T> targetClass;
    private Type targetType;
    private Gson gson;
    private Gson gsonWithAdapters;
    //现在的类型字段值
    private String typeValue;


    /**
     * When true, SubtypeDeserializer never reads the JSON type field and always uses the stored
     * typeValue.
     */
    private boolean ignoreMissing;


    public Gson getGson() {
        return gson;
    }

    /**
     * The method-level T shadows the class T. This needs build() to have set gson first, or it
     * throws NullPointerException.
     */
    public <T> T fromJson2(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public int subtypeCount() {
        return subtypes.size();
    }

    private PolymorphicAdapter() {
    }

    /**
     * Created once and cached. It registers only SubtypeDeserializer, so FallbackDeserializer
     * cannot call back into itself through it.
     */
    public Gson getOrCreateGson() {
        if (gsonWithAdapters == null) {
            gsonWithAdapters = new GsonBuilder().registerTypeAdapter(targetClass, Builder.adapterOf(getBuilder())).create();
        }
        return gsonWithAdapters;
    }

    public static class Builder<T> {
        private PolymorphicAdapter<T> config;
        private SubtypeDeserializer subtypeAdapter;

        public Builder() {
            this.config = new PolymorphicAdapter<T>();
            config.builder = this;
        }

        public static Builder.SubtypeDeserializer adapterOf(Builder builder) {
            return builder.getSubtypeAdapter();
        }

        /**
         * A JSON null type yields the empty string, which matches only a subtype registered under
         * "".
         */
        private String readTypeString(JsonElement typeElement) {
            return typeElement.isJsonNull() ? "" : typeElement.getAsString();
        }

        private SubtypeDeserializer getSubtypeAdapter() {
            return subtypeAdapter;
        }

        public PolymorphicAdapter<T> build() {
            subtypeAdapter = new SubtypeDeserializer(config);
            GsonBuilder builder = new GsonBuilder();
            if (config.targetClass == null) {
                throw new IllegalStateException("targetClass can not be Null: ");
            }
            // registerTypeAdapter matches the exact class. Subtypes parsed later by this same Gson
            // therefore don't loop back into this adapter unless a subtype equals targetClass.
            builder.registerTypeAdapter(config.targetClass, subtypeAdapter);
            if (config.targetType != null) {
                builder.registerTypeAdapter(config.targetType, new FallbackDeserializer(config));
            }
            Gson gson = builder.create();
            config.gson = gson;
            return config;
        }

        public Builder<T> ignoreMissing(boolean ignoreMissing) {
            config.ignoreMissing = ignoreMissing;
            return this;
        }

        public Builder<T> targetClass(Class<T> targetClass) {
            config.targetClass = targetClass;
            return this;
        }

        public Builder<T> targetType(Type targetType) {
            config.targetType = targetType;
            return this;
        }

        public Builder<T> typeField(String typeField) {
            config.typeField = typeField;
            return this;
        }

        /**
         * A repeated type value replaces the earlier class, as HashMap.put does.
         */
        public Builder<T> subtype(String type, Class<? extends T> subtype) {
            config.subtypes.put(type, subtype);
            return this;
        }

        /**
         * These hooks are empty. Both deserializers are inner classes, so overrides in an
         * anonymous Builder subclass run after each object is parsed.
         */
        public void afterDeserialize(T fromJson, String typeValue) {
        }


        public void afterDeserializeUntyped(Object fromJson, String typeValue) {
        }


        private boolean containsSubtype(String key) {
            return config.subtypes.containsKey(key);
        }

        public class SubtypeDeserializer implements JsonDeserializer<T> {
            private final PolymorphicAdapter<T> config;

            @Override
            public T deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context)
                    throws JsonParseException {
                Gson gson = config.gson;
                // The input must be a JSON object; an array or primitive throws
                // ClassCastException.
                JsonObject jsonObject = (JsonObject) jsonElement;
                JsonElement typeElement = jsonObject.get(config.typeField);
                String typeValue;
                // Example: with ignoreMissing false and {"msgType":"text"}, typeValue is "text".
                // Without the field, it falls back to the value last stored by
                // FallbackDeserializer, or null if none was stored.
                if (config.ignoreMissing) {
                    typeValue = config.getTypeValue();
                } else if (typeElement != null) {
                    typeValue = readTypeString(typeElement);
                } else {
                    typeValue = config.getTypeValue();
                }
                // A value with no registered subtype, including null, makes the whole object
                // deserialize to null.
                if (!containsSubtype(typeValue)) {
                    return null;
                }
                T fromJson = (T) gson.fromJson(jsonElement, (Class) config.subtypes.get(typeValue));
                afterDeserialize(fromJson, typeValue);
                return fromJson;
            }

            private SubtypeDeserializer(PolymorphicAdapter<T> config) {
                this.config = config;
            }
        }

        public class FallbackDeserializer implements JsonDeserializer<Object> {
            private final PolymorphicAdapter config;

            @Override
            public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context)
                    throws JsonParseException {
                // Uses the lazily built second Gson, because config.gson has this fallback
                // registered for targetType and would call it again.
                Gson gson = config.getOrCreateGson();
                JsonObject jsonObject = (JsonObject) jsonElement;

                String typeValue = null;
                // If the field is absent, the local typeValue stays null and the stored value is
                // left unchanged.
                if (jsonObject.has(config.typeField)) {
                    JsonElement typeElement = jsonObject.get(config.typeField);
                    typeValue = readTypeString(typeElement);
                    // Stored on the shared config, this value outlives the call.
                    // SubtypeDeserializer uses it for nested objects that lack the field.
                    config.setTypeValue(typeValue);
                }
                if (!containsSubtype(typeValue)) {
                    return null;
                }
                // Parsing as targetType sends nested targetClass elements through the second
                // Gson's SubtypeDeserializer.
                Object fromJson = gson.fromJson(jsonElement, config.targetType);
                afterDeserializeUntyped(fromJson, typeValue);
                return fromJson;
            }

            private FallbackDeserializer(PolymorphicAdapter config) {
                this.config = config;
            }
        }

    }

    private Builder<T> getBuilder() {
        return builder;
    }

    private String getTypeValue() {
        return typeValue;
    }

    private void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

}
