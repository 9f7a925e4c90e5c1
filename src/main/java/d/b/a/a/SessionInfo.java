/*
 * Defines a protobuf-lite message with a session id (field 1), a token (field 2), an int64
 * timestamp (field 3) and a nested SessionDetails (field 4). The library calls dynamicMethod to
 * create instances, merge through VISIT and fill one from a stream; getSerializedSize and writeTo
 * share the same skip-if-default tests and must stay in step. Scalar fields count as absent when
 * empty or zero, while details is absent only when null.
 */
package d.b.a.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class SessionInfo extends
        GeneratedMessageLite<
                SessionInfo, SessionInfoBuilder> implements
        SessionInfoOrBuilder {
    private SessionInfo() {
        sessionId_ = "";
        token_ = "";
    }

    private String sessionId_;

    public String getSessionId() {
        return sessionId_;
    }

    private String token_;

    public String getToken() {
        return token_;
    }

    private long timestamp_;

    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * null means field 4 was never set; that null, not equality with the default, decides whether
     * field 4 is written.
     */
    private SessionDetails details_;

    /**
     * Returns the details, or the default instance when none are set.
     */
    public SessionDetails getDetails() {
        // Callers never see null from here, so an unset field and one set to an empty message look
        // the same to them.
        return details_ == null ? SessionDetails.getDefaultInstance() : details_;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Cached after the first call (-1 means not computed), so fields must not change once the
        // size has been read.
        if (size != -1) return size;

        size = 0;
        if (!sessionId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, getSessionId());
        }
        if (!token_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getToken());
        }
        // A timestamp of 0 is not written, so it reads back the same as absent; a value of 1 costs
        // 2 bytes.
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, timestamp_);
        }
        // A details message set to the empty default still counts: it costs 2 bytes, one for tag
        // 34 and one for length 0.
        if (details_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(4, getDetails());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (!sessionId_.isEmpty()) {
            output.writeString(1, getSessionId());
        }
        if (!token_.isEmpty()) {
            output.writeString(2, getToken());
        }
        if (timestamp_ != 0L) {
            output.writeInt64(3, timestamp_);
        }
        if (details_ != null) {
            output.writeMessage(4, getDetails());
        }
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SessionInfo();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // No collection fields exist here, so nothing needs freezing.
                return null;
            }
            case NEW_BUILDER: {
                return new SessionInfoBuilder(null);
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                SessionInfo other = (SessionInfo) arg1;
                // When merging, a string in other replaces this one only when non-empty, so an
                // empty string never clears a set value.
                sessionId_ = visitor.visitString(
                        !sessionId_.isEmpty(), sessionId_,
                        !other.sessionId_.isEmpty(), other.sessionId_);
                token_ = visitor.visitString(
                        !token_.isEmpty(), token_,
                        !other.token_.isEmpty(), other.token_);
                timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                        other.timestamp_ != 0L, other.timestamp_);
                // Nested details are merged field by field rather than replaced when both sides
                // have one.
                details_ = (SessionDetails) visitor.visitMessage(details_, other.details_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags are field << 3 | wire type: 10 and 18 are fields 1 and 2
                        // length-delimited, 24 is field 3 as a varint, 34 is field 4
                        // length-delimited.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 10: {
                                // Strings must be valid UTF-8; invalid bytes raise
                                // InvalidProtocolBufferException and end the parse.
                                String s = input.readStringRequireUtf8();

                                sessionId_ = s;
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();

                                token_ = s;
                                break;
                            }
                            case 24: {
                                timestamp_ = input.readInt64();
                                break;
                            }
                            case 34: {
                                // merge into already present details instead of replacing them
                                SessionDetailsBuilder subBuilder = null;
                                // The builder is taken before readMessage overwrites details_, so
                                // the earlier value survives to be merged under the new one; for
                                // example, an earlier details with fields A and B followed by a
                                // later one setting only B yields A from the first and B from the
                                // second.
                                if (details_ != null) {
                                    subBuilder = (SessionDetailsBuilder) details_
                                            .toBuilder();
                                }
                                details_ = (SessionDetails) input.readMessage(
                                        SessionDetails.getParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(details_);
                                    details_ = (SessionDetails) subBuilder.buildPartial();
                                }

                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Errors become unchecked exceptions carrying this partly filled message;
                        // plain IOExceptions are first wrapped as InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // parsing done: falls through and returns the default instance
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation: the lock is taken only while PARSER is null, and
                // volatile lets later unlocked reads see the finished parser.
                if (PARSER == null) {
                    synchronized (SessionInfo.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final SessionInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SessionInfo();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<SessionInfo> PARSER;

    public static com.google.protobuf.Parser<SessionInfo> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static SessionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static SessionInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
