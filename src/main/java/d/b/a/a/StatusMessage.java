/*
 * Defines a protobuf-lite message with an int32 code (field 1), a label string (field 2) and a
 * detail string (field 3). It follows the same dynamicMethod flow as the other messages here:
 * create, merge through VISIT, parse from a stream, and hand out one frozen default instance and a
 * lazily made parser. Size computation and writing test the same default values in the same field
 * order, so a change to one must be mirrored in the other.
 */
package d.b.a.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class StatusMessage extends
        GeneratedMessageLite<
                StatusMessage, StatusMessageBuilder> implements
        StatusMessageOrBuilder {
    private StatusMessage() {
        label_ = "";
        detail_ = "";
    }

    private int code_;

    public int getCode() {
        return code_;
    }

    /**
     * Read only inside this class, for size, writing, merging and parsing; it is serialized from
     * the field directly.
     */
    private String label_;

    private String detail_;

    public String getDetail() {
        return detail_;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // A cached size other than -1 is returned as is, so fields must not change after the first
        // call.
        if (size != -1) return size;

        size = 0;
        // A code of 0 is skipped and reads back as absent; code 5 costs 2 bytes, one tag and one
        // value byte, while a negative code costs 11 because int32 is sign-extended to ten bytes.
        if (code_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, code_);
        }
        if (!label_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, label_);
        }
        // Each string costs tag, length and bytes: a detail of "ok" costs 1 + 1 + 2 = 4 bytes.
        if (!detail_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getDetail());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (code_ != 0) {
            output.writeInt32(1, code_);
        }
        if (!label_.isEmpty()) {
            output.writeString(2, label_);
        }
        if (!detail_.isEmpty()) {
            output.writeString(3, getDetail());
        }
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new StatusMessage();
            }
            case IS_INITIALIZED: {
                // Returns the shared default without checking any field.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new StatusMessageBuilder(null);
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                StatusMessage other = (StatusMessage) arg1;
                // When merging, a field of other replaces this one only when non-zero or
                // non-empty, so defaults in other never clear values here.
                code_ = visitor.visitInt(code_ != 0, code_,
                        other.code_ != 0, other.code_);
                label_ = visitor.visitString(
                        !label_.isEmpty(), label_,
                        !other.label_.isEmpty(), other.label_);
                detail_ = visitor.visitString(
                        !detail_.isEmpty(), detail_,
                        !other.detail_.isEmpty(), other.detail_);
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
                        int tag = input.readTag();
                        // 8 is field 1 as a varint, 18 and 26 are fields 2 and 3 length-delimited;
                        // 0 ends the input and other tags are skipped.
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
                            case 8: {

                                code_ = input.readInt32();
                                break;
                            }
                            case 18: {
                                String s = input.readStringRequireUtf8();


                                label_ = s;
                                break;
                            }
                            case 26: {
                                // readStringRequireUtf8 rejects invalid UTF-8 with
                                // InvalidProtocolBufferException, which the catch below wraps.
                                String s = input.readStringRequireUtf8();


                                detail_ = s;
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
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
                // Created once under the class lock and published through the volatile field for
                // later unlocked reads.
                if (PARSER == null) {
                    synchronized (StatusMessage.class) {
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

    private static final StatusMessage DEFAULT_INSTANCE;

    static {
        // Frozen at class load; every getDefaultInstance and defaultInstance call returns this one
        // object.
        DEFAULT_INSTANCE = new StatusMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<StatusMessage> PARSER;

    public static com.google.protobuf.Parser<StatusMessage> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static StatusMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
