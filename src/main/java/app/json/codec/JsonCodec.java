/*
 * Base class for streaming Jackson codecs, where subclasses implement deserializeFull and
 * serialize. The string, byte and stream entry points create a parser from one shared, lazily
 * built factory, move it onto the first token and then call deserialize, so every deserializer
 * starts on the first token of its value. List and map codecs wrap an element codec and call it
 * once for each element. The static instances cover strings, numbers and a codec whose reader
 * returns a fixed instance.
 */
package app.json.codec;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.tantanapp.common.data.BaseData;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class JsonCodec<T> implements StreamReader<T> {
    /**
     * Marked volatile so the double-checked locking in getFactory publishes a fully constructed
     * factory to other threads.
     */
    public static volatile JsonFactory factory;
    /**
     * Built lazily by getListCodec and getMapCodec and reused for the life of this codec instance.
     */
    private JsonCodec<List<T>> listCodecCache = null;
    private JsonCodec<Map<String, T>> mapCodecCache = null;
    /**
     * The reader returns the shared INSTANCE without consuming any tokens, and writing always
     * throws, so this codec can only be used for reading.
     */
    public static final JsonCodec<app.util2.common.EmptyValue> SINGLETON_CODEC = new JsonCodec<app.util2.common.EmptyValue>() {
        @Override
        public app.util2.common.EmptyValue deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
            return app.util2.common.EmptyValue.INSTANCE;
        }

        @Override
        public void serialize(app.util2.common.EmptyValue emptyValue, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
            throw new IllegalStateException();
        }
    };
    public static final JsonCodec<Double> DOUBLE_CODEC = new JsonCodec<Double>() {
        @Override
        public Double deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
            // Reads the current token, so the caller must already have positioned the parser on a
            // numeric value.
            return parser.getDoubleValue();
        }

        @Override
        public void serialize(Double d, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
            // The boxed Double is unboxed for writeNumber(double), so the value must not be null;
            // writeList and writeMap never pass null elements.
            generator.writeNumber(d);
        }
    };
    public static final JsonCodec<Integer> INTEGER_CODEC = new JsonCodec<Integer>() {
        @Override
        public Integer deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
            // getIntValue works only on a numeric token, so a JSON null here fails rather than
            // yielding null.
            return parser.getIntValue();
        }

        @Override
        public void serialize(Integer num, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
            generator.writeNumber(num);
        }
    };
    public static final JsonCodec<Long> LONG_CODEC = new JsonCodec<Long>() {
        @Override
        public Long deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
            return parser.getLongValue();
        }

        @Override
        public void serialize(Long l, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
            generator.writeNumber(l);
        }
    };
    public static final JsonCodec<Double> DOUBLE_CODEC_ALT = new JsonCodec<Double>() {
        @Override
        public Double deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
            return parser.getDoubleValue();
        }

        @Override
        public void serialize(Double d, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
            generator.writeNumber(d);
        }
    };
    public static final JsonCodec<Integer> INTEGER_CODEC_ALT = new JsonCodec<Integer>() {
        @Override
        public Integer deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
            return parser.getIntValue();
        }

        @Override
        public void serialize(Integer num, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
            generator.writeNumber(num);
        }
    };
    public static final JsonCodec<String> STRING_CODEC = new JsonCodec<String>() {
        @Override
        public String deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
            // Only an explicit JSON null gives null. Any other token, including numbers and
            // booleans, is returned as its text.
            if (parser.currentToken() == JsonToken.VALUE_NULL) {
                return null;
            }
            return parser.getText();
        }

        @Override
        public void serialize(String value, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
            generator.writeString(value);
        }
    };

    public Class getValueClass() {
        return null;
    }

    public static final JsonFactory getFactory() {
        // The first check avoids taking the lock once the factory exists, and the second check
        // stops two threads that both saw null from each creating a factory.
        if (factory == null) {
            synchronized (JsonCodec.class) {
                if (factory == null) {
                    factory = new JsonFactory();
                }
            }
        }
        return factory;
    }

    /**
     * Builds a fresh codec each time it is called; getListCodec is the cached way to obtain one.
     */
    public static <T> JsonCodec<List<T>> createListCodec(final JsonCodec<T> jsonCodec) {
        return new JsonCodec<List<T>>() {
            @Override
            public List<T> deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
                // The list and filter arguments are passed through to each element.
                return JsonCodec.readList(parser, jsonCodec, key, arrayList, filter);
            }

            @Override
            public List<T> fromBytes(byte[] bytes, String key) throws IOException {
                // A null or two-byte input is answered without creating a parser.
                if (bytes == null) {
                    return null;
                }
                // two bytes can only hold an empty array
                if (bytes.length == 2) {
                    return new ArrayList(0);
                }
                return (List) super.fromBytes(bytes, key);
            }

            @Override
            public void serialize(List<T> list, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
                JsonCodec.writeList(list, generator, jsonCodec);
            }
        };
    }

    /**
     * The map reader calls deserialize on each value and does not take the list and filter
     * arguments, so a filter given to this codec does not reach map values.
     */
    public static <T> JsonCodec<Map<String, T>> createMapCodec(final JsonCodec<T> jsonCodec) {
        return new JsonCodec<Map<String, T>>() {
            @Override
            public Map<String, T> deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
                return JsonCodec.readMap(parser, jsonCodec, key);
            }

            @Override
            public Map<String, T> fromBytes(byte[] bytes, String key) throws IOException {
                if (bytes == null) {
                    return null;
                }
                // two bytes can only hold an empty object
                if (bytes.length == 2) {
                    return new HashMap();
                }
                return (Map) super.fromBytes(bytes, key);
            }

            @Override
            public void serialize(Map<String, T> map, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
                JsonCodec.writeMap(map, generator, jsonCodec);
            }
        };
    }

    /**
     * The parser must be on START_ARRAY, otherwise null is returned and the parser is left where
     * it was. Each nextToken moves to an element's first token, so the element codec must finish
     * on that element's last token. Elements read as null are dropped; for example, ["a",null,"b"]
     * read with STRING_CODEC gives [a, b].
     */
    public static <K> List<K> readList(JsonParser parser, JsonCodec<K> jsonCodec, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
        if (parser.currentToken() == JsonToken.START_ARRAY) {
            ArrayList result = new ArrayList(0);
            while (parser.nextToken() != JsonToken.END_ARRAY) {
                K item = jsonCodec.deserializeFull(parser, key, arrayList, filter);
                if (item != null) {
                    result.add(item);
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Each loop pass starts on a FIELD_NAME, takes its name and then steps onto the value before
     * decoding it. If a key repeats, the later value replaces the earlier one, and values read as
     * null are kept.
     */
    public static <K> HashMap<String, K> readMap(JsonParser parser, JsonCodec<K> jsonCodec, String str) throws IOException {
        if (parser.currentToken() == JsonToken.START_OBJECT) {
            HashMap<String, K> hashMap = new HashMap<>();
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                String key = parser.getCurrentName();
                parser.nextToken();
                hashMap.put(key, jsonCodec.deserialize(parser, str));
            }
            return hashMap;
        }
        return null;
    }

    public static <K> void writeList(List<K> list, JsonGenerator generator, JsonCodec<K> jsonCodec) throws IOException {
        // A null list is written as JSON null, not as an empty array.
        if (list == null) {
            generator.writeNull();
            return;
        }
        generator.writeStartArray();
        for (K k : list) {
            // Null elements are skipped, so writing ["a", null] produces ["a"]; a list that goes
            // out and back loses its nulls.
            if (k != null) {
                jsonCodec.serialize(k, generator, true);
            }
        }
        generator.writeEndArray();
    }

    public static <K> void writeMap(Map<String, K> map, JsonGenerator generator, JsonCodec<K> jsonCodec) throws IOException {
        if (map == null) {
            generator.writeNull();
            return;
        }
        generator.writeStartObject();
        // Fields are written in the iteration order of the given map.
        for (Map.Entry<String, K> entry : map.entrySet()) {
            generator.writeFieldName(entry.getKey());
            // Unlike writeList, null map values are kept and written as JSON null.
            if (entry.getValue() == null) {
                generator.writeNull();
            } else {
                jsonCodec.serialize(entry.getValue(), generator, true);
            }
        }
        generator.writeEndObject();
    }

    @Override
    public T parseStream(InputStream inputStream, String key) throws IOException {
        JsonParser parser = getFactory().createParser(inputStream);
        try {
            // Moves onto the first token because every deserializer reads the current token. The
            // finally block closes the parser even when decoding throws.
            parser.nextToken();
            return deserialize(parser, key);
        } finally {
            parser.close();
        }
    }

    @Override
    public T parseStreamWithFilter(InputStream inputStream, String key, ClassFilter classFilter) throws IOException {
        JsonParser parser = getFactory().createParser(inputStream);
        try {
            parser.nextToken();
            // Passes through deserializeWithFilter so that codecs overriding it can apply the
            // filter.
            return deserializeWithFilter(parser, key, classFilter);
        } finally {
            parser.close();
        }
    }

    public JsonCodec<List<T>> getListCodec() {
        // This lazy cache has no lock; two threads calling at the same moment may each build a
        // wrapper, and either one works the same way.
        if (this.listCodecCache == null) {
            this.listCodecCache = createListCodec(this);
        }
        return this.listCodecCache;
    }

    public JsonCodec<Map<String, T>> getMapCodec() {
        if (this.mapCodecCache == null) {
            this.mapCodecCache = createMapCodec(this);
        }
        return this.mapCodecCache;
    }

    public T deserializeRoot(JsonParser parser) throws IOException {
        // Reads with an empty key.
        return deserialize(parser, "");
    }

    public T deserialize(JsonParser parser, String key) throws IOException {
        // Supplies a null list and a null filter to the full form.
        return deserializeFull(parser, key, null, null);
    }

    /**
     * By default the filter is only passed on to deserializeFull; JsonObjectCodec overrides this
     * method to apply it.
     */
    public T deserializeWithFilter(JsonParser parser, String key, ClassFilter filter) throws IOException {
        return deserializeFull(parser, key, null, filter);
    }

    /**
     * Called with the parser on the value's first token, and must return with the parser on that
     * value's last token so that list and map loops stay aligned.
     */
    public abstract T deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException;

    public T readStream(InputStream inputStream) throws IOException {
        return parseStream(inputStream, "");
    }

    public T fromString(String json) throws IOException {
        return fromStringWithKey(json, "");
    }

    public T fromStringWithKey(String json, String key) throws IOException {
        JsonParser parser = getFactory().createParser(json);
        // Moves onto the first token before decoding, as parseStream does.
        parser.nextToken();
        T result = deserialize(parser, key);
        parser.close();
        return result;
    }

    public T fromBytes(byte[] bytes, String key) throws IOException {
        JsonParser parser = getFactory().createParser(bytes);
        parser.nextToken();
        T result = deserialize(parser, key);
        parser.close();
        return result;
    }

    /**
     * Closing the generator flushes its buffer into the writer, so without it the text could be
     * empty or cut short. An IOException is caught and the text written up to that point is
     * returned.
     */
    public String toJson(T t) {
        StringWriter stringWriter = new StringWriter();
        try {
            JsonGenerator generator = getFactory().createGenerator(stringWriter);
            serialize(t, generator, true);
            generator.close();
        } catch (IOException e) {
        }
        return stringWriter.toString();
    }

    /**
     * Any IOException is caught, so the caller is not told when a write fails.
     */
    public void writeTo(T t, OutputStream outputStream) {
        try {
            JsonGenerator generator = getFactory().createGenerator(outputStream);
            serialize(t, generator, true);
            generator.close();
        } catch (IOException e) {
        }
    }

    /**
     * When writeStartAndEnd is false, object codecs write only their fields, inside an object the
     * caller has already opened.
     */
    public abstract void serialize(T t, JsonGenerator generator, boolean writeStartAndEnd) throws IOException;
}
