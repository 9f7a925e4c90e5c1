/*
 * Adapts a codec for type T into a codec for type K by converting values with toInner and
 * fromInner. Reading parses with the wrapped codec and converts the result; writing converts first
 * and then lets the wrapped codec write.
 */
package app.json.codec;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.tantanapp.common.data.BaseData;

import java.io.IOException;
import java.util.ArrayList;

public abstract class ConvertingJsonCodec<T,K> extends JsonCodec<K> {
    private final JsonCodec<T> delegate;

    public abstract T toInner(K k);

    public abstract K fromInner(T t);

    public ConvertingJsonCodec(JsonCodec<T> jsonCodec) {
        this.delegate = jsonCodec;
    }

    @Override
    public K deserialize(JsonParser parser, String key) throws IOException {
        // fromInner also receives whatever the wrapped codec returns for a JSON null, so it must
        // accept null if such input can occur.
        return fromInner(this.delegate.deserialize(parser, key));
    }

    @Override
    public K deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
        return deserialize(parser, key);
    }

    @Override
    public void serialize(K k, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        this.delegate.serialize(toInner(k), generator, writeStartAndEnd);
    }
}
