/*
 * A protocol-buffers lite message with four string fields describing an exposure. Values are set
 * only through its Builder, which copies before writing; the message's own setters are private and
 * reject null. Empty strings are treated as unset: writeTo and getSerializedSize both skip them,
 * and a merge keeps the existing value when the incoming one is empty. The dynamicMethod switch
 * provides parsing, merging and the shared parser to the library base class.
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
 * Body of an exposure event (GenericEvent field 4): page, element, log id and exposure type.
 */
public final class ShowEventBody extends GeneratedMessageLite<ShowEventBody, ShowEventBody.Builder> {
    private ShowEventBody() {
    }

    /**
     * Field 1, length-delimited, so it appears on the wire as tag 10.
     */
    public static final int PAGE_NAME_FIELD_NUMBER = 1;
    private String pageName_ = "";

    public String getPageName() {
        return pageName_;
    }

    /**
     * Throws NullPointerException on null, keeping the invariant that every string field is
     * non-null for the isEmpty checks below.
     */
    private void setPageName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pageName_ = value;
    }

    /**
     * Field 2, tag 18 on the wire.
     */
    public static final int ELEMENT_NAME_FIELD_NUMBER = 2;
    private String elementName_ = "";

    public String getElementName() {
        return elementName_;
    }

    private void setElementName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        elementName_ = value;
    }

    /**
     * Field 3, tag 26 on the wire.
     */
    public static final int LOG_ID_FIELD_NUMBER = 3;
    private String logId_ = "";

    public String getLogId() {
        return logId_;
    }

    private void setLogId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        logId_ = value;
    }

    /**
     * Field 4, tag 34 on the wire.
     */
    public static final int TYPE_FIELD_NUMBER = 4;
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
     * Writes non-empty strings in field order 1 to 4. An all-empty message writes nothing.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!pageName_.isEmpty()) {
            output.writeString(1, pageName_);
        }
        if (!elementName_.isEmpty()) {
            output.writeString(2, elementName_);
        }
        if (!logId_.isEmpty()) {
            output.writeString(3, logId_);
        }
        if (!type_.isEmpty()) {
            output.writeString(4, type_);
        }
    }

    /**
     * Uses the same skip rules as writeTo so the cached size matches the output. Example: pageName
     * "feed" costs 1 + 1 + 4 = 6 bytes, and elementName "banner" costs 1 + 1 + 6 = 8. With the
     * other two empty the total is 14.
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
        if (!elementName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, elementName_);
        }
        if (!logId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, logId_);
        }
        if (!type_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, type_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Hands the bytes to the library with the default instance as prototype; decoding itself
     * happens in the MERGE_FROM_STREAM case.
     */
    public static ShowEventBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * New builder from the default with the prototype merged in. Empty strings in the prototype
     * leave the builder's empty values as they are.
     */
    public static Builder newBuilder(ShowEventBody prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Holds a working ShowEventBody in instance. Setters copy it first and then call the message's
     * private setters, returning this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ShowEventBody, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getPageName() {
            return instance.getPageName();
        }

        /**
         * Calling copyOnWrite first keeps earlier build() results unchanged. A null value throws
         * NullPointerException.
         */
        public Builder setPageName(String value) {
            copyOnWrite();
            instance.setPageName(value);
            return this;
        }

        public String getElementName() {
            return instance.getElementName();
        }

        public Builder setElementName(String value) {
            copyOnWrite();
            instance.setElementName(value);
            return this;
        }

        public String getLogId() {
            return instance.getLogId();
        }

        public Builder setLogId(String value) {
            copyOnWrite();
            instance.setLogId(value);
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

    }

    /**
     * Library dispatch point. Unlisted operations throw UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ShowEventBody();
            // A non-null return means initialized. With no required fields this holds
            // unconditionally.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // The flags passed to the visitor say whether each side holds a non-empty string. The
            // visitor returns the value to keep, so merging does not let an empty incoming string
            // erase a set one.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ShowEventBody other = (ShowEventBody) arg1;
                pageName_ = visitor.visitString(!pageName_.isEmpty(), pageName_, !other.pageName_.isEmpty(), other.pageName_);
                elementName_ = visitor.visitString(!elementName_.isEmpty(), elementName_, !other.elementName_.isEmpty(), other.elementName_);
                logId_ = visitor.visitString(!logId_.isEmpty(), logId_, !other.logId_.isEmpty(), other.logId_);
                type_ = visitor.visitString(!type_.isEmpty(), type_, !other.type_.isEmpty(), other.type_);
                return this;
            }
            // Each tag is field number << 3 | 2 for these strings, and the loop ends on tag 0. A
            // repeated tag overwrites the earlier value. Unrecognized tags are skipped, and an
            // end-group tag stops the loop.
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
                                // readStringRequireUtf8 throws InvalidProtocolBufferException on
                                // malformed UTF-8, which is rethrown below.
                                pageName_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                elementName_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                logId_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                type_ = input.readStringRequireUtf8();
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Wrapped unchecked because dynamicMethod declares no checked exceptions. The
                    // partially filled message is attached via setUnfinishedMessage.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Built on first request under the class lock with a second null check, so only one
            // parser is made. Volatile makes it visible to all threads.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ShowEventBody.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ShowEventBody>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Shared immutable default. All four getters on it return "".
     */
    private static final ShowEventBody DEFAULT_INSTANCE = new ShowEventBody();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ShowEventBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ShowEventBody> PARSER;

    public static Parser<ShowEventBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
