/*
 * A protocol-buffers lite message with five scalar fields describing a page view. Setters live on
 * the message but are private, so values change only through the Builder. The Builder copies its
 * instance before each write. Serialization omits any field holding its default (empty string, 0
 * or false), and getSerializedSize mirrors writeTo's conditions exactly. dynamicMethod supplies
 * the wire parsing and field-wise merging that the library's parse and merge paths call into.
 */
package app.event.batch;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Body of a page-view event (GenericEvent field 3): page, enter/exit, time on page in ms, back navigation and container flags.
 */
public final class PvEventBody extends GeneratedMessageLite<PvEventBody, PvEventBody.Builder> {
    private PvEventBody() {
    }

    /**
     * Wire number 1. The stream parser matches it as tag 10, which is (1 << 3) | 2, the
     * length-delimited wire type.
     */
    public static final int PAGE_NAME_FIELD_NUMBER = 1;
    private String pageName_ = "";

    public String getPageName() {
        return pageName_;
    }

    /**
     * Rejects null so pageName_ is never null; writeTo and VISIT call isEmpty() on it without
     * checks.
     */
    private void setPageName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pageName_ = value;
    }

    /**
     * Wire number 2, read as tag 18 = (2 << 3) | 2.
     */
    public static final int TYPE_FIELD_NUMBER = 2;
    private String type_ = "";

    public String getType() {
        return type_;
    }

    private void setType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        type_ = value;
    }

    /**
     * Wire number 3, read as varint tag 24 = (3 << 3) | 0.
     */
    public static final int DURATION_FIELD_NUMBER = 3;
    private long duration_ = 0L;

    public long getDuration() {
        return duration_;
    }

    /**
     * Any long is accepted. 0 is the default and is therefore not serialized.
     */
    private void setDuration(long value) {
        duration_ = value;
    }

    /**
     * Wire number 4, varint tag 32.
     */
    public static final int IS_BACK_FIELD_NUMBER = 4;
    private boolean isBack_ = false;

    public boolean getIsBack() {
        return isBack_;
    }

    private void setIsBack(boolean value) {
        isBack_ = value;
    }

    /**
     * Wire number 5, varint tag 40.
     */
    public static final int IS_CONTAINER_FIELD_NUMBER = 5;
    private boolean isContainer_ = false;

    public boolean getIsContainer() {
        return isContainer_;
    }

    private void setIsContainer(boolean value) {
        isContainer_ = value;
    }

    /**
     * Fields are written in number order and only when non-default. A message with pageName
     * "home", duration 1500 and all else default emits just fields 1 and 3.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!pageName_.isEmpty()) {
            output.writeString(1, pageName_);
        }
        if (!type_.isEmpty()) {
            output.writeString(2, type_);
        }
        if (duration_ != 0L) {
            output.writeInt64(3, duration_);
        }
        if (isBack_ != false) {
            output.writeBool(4, isBack_);
        }
        if (isContainer_ != false) {
            output.writeBool(5, isContainer_);
        }
    }

    /**
     * Must skip exactly the fields writeTo skips, or callers sizing a buffer from it would
     * disagree with the bytes written. Example: pageName "home" costs 1 tag + 1 length + 4 = 6
     * bytes. Duration 1500 costs 1 tag + 2 varint bytes = 3. Total 9, cached in
     * memoizedSerializedSize.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!pageName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, pageName_);
        }
        if (!type_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, type_);
        }
        // A negative duration is still written; int64 encodes negatives as 10-byte varints.
        if (duration_ != 0L) {
            size += CodedOutputStream.computeInt64Size(3, duration_);
        }
        if (isBack_ != false) {
            size += CodedOutputStream.computeBoolSize(4, isBack_);
        }
        if (isContainer_ != false) {
            size += CodedOutputStream.computeBoolSize(5, isContainer_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Uses the default instance as the prototype for the library parser, which fills a new
     * instance via the MERGE_FROM_STREAM case.
     */
    public static PvEventBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * The builder starts as the default and takes the prototype's non-default fields through
     * mergeFrom.
     */
    public static Builder newBuilder(PvEventBody prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps a mutable PvEventBody in instance. Getters read it directly, and every setter returns
     * this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<PvEventBody, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getPageName() {
            return instance.getPageName();
        }

        /**
         * copyOnWrite runs before the change so a message already handed out by build() is not
         * altered through this builder. A null value throws NullPointerException from the private
         * setter.
         */
        public Builder setPageName(String value) {
            copyOnWrite();
            instance.setPageName(value);
            return this;
        }

        public String getType() {
            return instance.getType();
        }

        public Builder setType(String value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public long getDuration() {
            return instance.getDuration();
        }

        /**
         * Follows the same copy-then-set order as the other setters.
         */
        public Builder setDuration(long value) {
            copyOnWrite();
            instance.setDuration(value);
            return this;
        }

        public boolean getIsBack() {
            return instance.getIsBack();
        }

        public Builder setIsBack(boolean value) {
            copyOnWrite();
            instance.setIsBack(value);
            return this;
        }

        public boolean getIsContainer() {
            return instance.getIsContainer();
        }

        public Builder setIsContainer(boolean value) {
            copyOnWrite();
            instance.setIsContainer(value);
            return this;
        }

    }

    /**
     * Dispatcher the library calls for instance creation, builders, merging, parsing and the
     * parser. Constants with no case throw UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PvEventBody();
            // Non-null means initialized. No field is required, so the default instance is
            // returned unconditionally.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Each field is passed with a "has non-default value" flag for both sides. The visitor
            // picks the result per field, so during mergeFrom a default value in other does not
            // replace this one.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                PvEventBody other = (PvEventBody) arg1;
                pageName_ = visitor.visitString(!pageName_.isEmpty(), pageName_, !other.pageName_.isEmpty(), other.pageName_);
                type_ = visitor.visitString(!type_.isEmpty(), type_, !other.type_.isEmpty(), other.type_);
                duration_ = visitor.visitLong(duration_ != 0L, duration_, other.duration_ != 0L, other.duration_);
                isBack_ = visitor.visitBoolean(isBack_ != false, isBack_, other.isBack_ != false, other.isBack_);
                isContainer_ = visitor.visitBoolean(isContainer_ != false, isContainer_, other.isContainer_ != false, other.isContainer_);
                return this;
            }
            // Reads tag/value pairs until tag 0. If a tag repeats, the later value overwrites the
            // earlier one. Unknown tags are skipped, and an end-group tag makes skipField return
            // false, ending the loop.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Invalid UTF-8 bytes make this throw
                                // InvalidProtocolBufferException, caught below.
                                pageName_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                type_ = input.readStringRequireUtf8();
                                break;
                            case 24:
                                duration_ = input.readInt64();
                                break;
                            case 32:
                                isBack_ = input.readBool();
                                break;
                            case 40:
                                isContainer_ = input.readBool();
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped because dynamicMethod declares no checked exceptions.
                    // setUnfinishedMessage attaches what was parsed before the failure.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Double-checked lazy init: the class lock and second null test ensure one parser. The
            // volatile field publishes it safely.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (PvEventBody.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<PvEventBody>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Immutable default: every builder and parse starts from it, and getters on it return empty
     * strings, 0 and false.
     */
    private static final PvEventBody DEFAULT_INSTANCE = new PvEventBody();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static PvEventBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PvEventBody> PARSER;

    public static Parser<PvEventBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
