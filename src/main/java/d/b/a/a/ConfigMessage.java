/*
 * Lite protobuf message with no declared fields: everything parsed is kept in unknownFields, and
 * both size and writing come from there. dynamicMethod answers the runtime's requests for a new
 * instance, a builder, the stream-parsing loop, the default instance and the parser. The frozen
 * DEFAULT_INSTANCE is built when the class loads, and PARSER is created on first request under
 * double-checked locking.
 */
package d.b.a.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Protocol frame that ConfigMessageBuilder builds. No caller names its fields, so every field read is kept
 * as it came (unknown fields) and written back unchanged: parse, merge and write keep its bytes.
 */
public final class ConfigMessage extends GeneratedMessageLite<ConfigMessage, ConfigMessageBuilder> implements ConfigMessageOrBuilder {
    private ConfigMessage() {
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed; after the first call the stored size is returned without
        // walking unknownFields again.
        if (size != -1) return size;
        size = unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        unknownFields.writeTo(output);
    }

    @Override
    protected Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ConfigMessage();
            case IS_INITIALIZED:
                // A non-null answer means initialized; with no required fields, every instance is.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There are no own fields to freeze.
                return null;
            case NEW_BUILDER:
                return new ConfigMessageBuilder(null);
            case VISIT:
                // unknown fields are merged by GeneratedMessageLite.visit after this
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        // Tag 0 marks the end of input. parseUnknownField returns false at an
                        // end-group tag, and each other field is appended to unknownFields.
                        if (tag == 0 || !parseUnknownField(tag, input)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the parse error is
                    // wrapped, with the partly read message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // A plain IOException is first turned into InvalidProtocolBufferException, so
                    // callers see one error type either way.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed data now lives in this instance's unknownFields.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The volatile field makes the parser, once published, visible to other threads;
                // the second check inside the lock stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (ConfigMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    private static final ConfigMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ConfigMessage();
        // Freezing the shared default keeps its unknown fields from being changed through any
        // reference to it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<ConfigMessage> PARSER;

    public static com.google.protobuf.Parser<ConfigMessage> getParser() {
        // Returns the same lazily made parser that GET_PARSER hands out.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
