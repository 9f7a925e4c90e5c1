/*
 * Maps enum constants to and from JSON strings using two parallel arrays, where names[i] is the
 * text for constants[i]. Reading searches the names linearly, and writing searches the constants
 * by identity.
 */
package app.json.codec;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.tantanapp.common.data.BaseData;

import java.io.IOException;
import java.util.ArrayList;

public class EnumNameCodec<T extends Enum> extends JsonCodec<T> {
    public final T[] constants;
    private final String[] names;

    /**
     * Both arrays must have the same length and order, and constants must hold at least one
     * element, because unknown text falls back to constants[0].
     */
    public EnumNameCodec(String[] names, T[] constants) {
        this.names = names;
        this.constants = constants;
    }

    @Override
    public T deserializeFull(JsonParser parser, String key, ArrayList<BaseData> arrayList, ClassFilter filter) throws IOException {
        return deserialize(parser, key);
    }

    @Override
    public final T deserialize(JsonParser parser, String key) throws IOException {
        String text = parser.getText();
        // A JSON null and an empty string both give null rather than the fallback constant. For
        // example, with names {"a","b"}, "" gives null, "b" gives constants[1] and "c" gives
        // constants[0].
        if (parser.getCurrentToken() == JsonToken.VALUE_NULL || TextUtils.isEmpty(text)) {
            return null;
        }
        int i = 0;
        while (true) {
            String[] names = this.names;
            if (i >= names.length) {
                // unknown names fall back to the first constant
                return this.constants[0];
            }
            if (names[i].equals(text)) {
                return this.constants[i];
            }
            i++;
        }
    }

    @Override
    public final void serialize(T t, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (t != null) {
            int i = 0;
            while (true) {
                T[] constants = this.constants;
                if (i < constants.length) {
                    // Constants are compared by reference, which is exact for enum values.
                    if (constants[i] == t) {
                        generator.writeString(this.names[i]);
                        return;
                    }
                    i++;
                } else {
                    return;
                }
            }
        } else {
            generator.writeNull();
        }
    }
}
