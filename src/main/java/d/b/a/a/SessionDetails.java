/*
 * Protobuf lite message that declares no fields of its own, so the whole wire content sits in
 * unknownFields. Size and writing both delegate to that set, which keeps the bytes unchanged
 * through a round trip. dynamicMethod serves the runtime's requests: new instance, builder, merge
 * from a stream, default instance and parser. DEFAULT_INSTANCE is frozen in the static block, and
 * PARSER is made on first use.
 */
package d.b.a.a;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Details nested in SessionInfo (field 4). Its own fields are not named by any caller, so every field read is
 * kept as it came (unknown fields) and written back unchanged: parse, merge and write keep its bytes.
 */
public final class SessionDetails extends GeneratedMessageLite<SessionDetails, SessionDetailsBuilder> implements SessionDetailsOrBuilder {
    private SessionDetails() {
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A stored size of -1 means not computed yet; otherwise the cached value is reused.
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
                return new SessionDetails();
            case IS_INITIALIZED:
                // Returning non-null reports the message as initialized, which always holds since
                // it has no required fields.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing of its own to freeze.
                return null;
            case NEW_BUILDER:
                return new SessionDetailsBuilder();
            case VISIT:
                // unknown fields are merged by GeneratedMessageLite.visit after this
                return this;
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        // Reading stops at tag 0, the end of input, or where parseUnknownField
                        // returns false for an end-group tag; every other field is stored as
                        // unknown.
                        if (tag == 0 || !parseUnknownField(tag, input)) {
                            done = true;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The checked parse error is wrapped in a RuntimeException because
                    // dynamicMethod can't declare it, and the partial message is attached first.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O failures become InvalidProtocolBufferException, so both paths
                    // carry the same error type.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The merged fields were written into this instance, not into the returned
                // default.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER creates a single parser even when
                // threads race on the first request.
                if (PARSER == null) {
                    synchronized (SessionDetails.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    private static final SessionDetails DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SessionDetails();
        // The default instance is shared, so it is made immutable before any caller can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<SessionDetails> PARSER;

    public static com.google.protobuf.Parser<SessionDetails> getParser() {
        // Goes through the default instance, which reaches the same GET_PARSER branch.
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SessionDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
