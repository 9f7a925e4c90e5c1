/*
 * Reads and writes value objects as JSON objects one field at a time. Subclasses supply
 * createInstance, readField and writeFields. Reading creates an instance, keys it and fills it
 * field by field, then lets a filter handle it and runs the parse hooks. Writing writes the fields
 * of the object's snapshot.
 */
package app.json.codec;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.tantanapp.common.data.ValueObject;

import java.io.IOException;

public abstract class JsonObjectCodec<T extends ValueObject> extends JsonCodec<T> {
    public abstract void readField(T valueObject, String fieldName, JsonParser parser, String key) throws IOException;

    public abstract T createInstance();

    public abstract void writeFields(T valueObject, JsonGenerator generator) throws IOException;

    @Override
    public final void serialize(T t, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
        if (t == null) {
            generator.writeNull();
        } else {
            // When writeStartAndEnd is false, no braces are written, so the fields land inside an object the
            // caller has already opened.
            if (writeStartAndEnd) {
                generator.writeStartObject();
            }
            // The fields come from t.snapshot() rather than from t itself.
            writeFields((T) t.snapshot(), generator);
            if (writeStartAndEnd) {
                generator.writeEndObject();
            }
        }
    }

    @Override
    public T deserializeWithFilter(JsonParser parser, String key, ClassFilter filter) throws IOException {
        // The instance is created and keyed before the token check, so a non-object input still
        // builds one but null is returned.
        T object = createInstance();
        object.setKey(key);
        // Moves onto the first token when the parser has not been advanced yet, so a freshly
        // created parser also works.
        if (parser.currentToken() == null) {
            parser.nextToken();
        }
        if (parser.currentToken() != JsonToken.START_OBJECT) {
            // For an array this skips to the matching END_ARRAY, and for a scalar it does nothing,
            // so an enclosing list loop stays aligned.
            parser.skipChildren();
            return null;
        }
        while (parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            object.addParsedField(fieldName);
            parser.nextToken();
            readField(object, fieldName, parser, key);
            // If readField left the parser on the start of a nested object or array it did not
            // read, this jumps to its matching end, so the next nextToken reaches the next field
            // name. A value that was fully read or is a scalar is left unchanged.
            parser.skipChildren();
        }
        // handle runs only for objects whose exact class is in the filter's set, and its boolean
        // result is ignored.
        if (filter != null && filter.containsClass(object)) {
            filter.handle(object);
        }
        // onParsed runs before afterParsed, and both run after the filter.
        object.onParsed();
        object.afterParsed();
        return object;
    }
}
