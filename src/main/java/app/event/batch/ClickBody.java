/*
 * Protobuf lite message of three UTF-8 string fields, encoded by hand on the protobuf runtime.
 * Values change only through Builder, whose setters copy the wrapped instance first and then call
 * the message's private setters. writeTo and getSerializedSize skip the same empty fields, so the
 * cached size matches the bytes written. parseFrom and parser() decode through the
 * MERGE_FROM_STREAM case of dynamicMethod, and the immutable DEFAULT_INSTANCE is the template for
 * builders and parsers.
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
 * Body of a click event (GenericEvent field 5): page, clicked element and log id.
 */
public final class ClickBody extends GeneratedMessageLite<ClickBody, ClickBody.Builder> {
    /**
     * Private, so instances come from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE case and
     * builders.
     */
    private ClickBody() {
    }

    /**
     * Field 1 is length-delimited (wire type 2), so its tag is 1 << 3 | 2 = 10, the value matched
     * in MERGE_FROM_STREAM.
     */
    public static final int PAGE_NAME_FIELD_NUMBER = 1;
    private String pageName_ = "";

    public String getPageName() {
        return pageName_;
    }

    private void setPageName(String value) {
        // Null throws NullPointerException. The empty string is the unset value and is never
        // written.
        if (value == null) {
            throw new NullPointerException();
        }
        pageName_ = value;
    }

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

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in field-number order and only when non-empty, so a message with all three
        // fields empty writes zero bytes.
        if (!pageName_.isEmpty()) {
            output.writeString(1, pageName_);
        }
        if (!elementName_.isEmpty()) {
            output.writeString(2, elementName_);
        }
        if (!logId_.isEmpty()) {
            output.writeString(3, logId_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // Any cached value other than -1 is returned without recounting.
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!pageName_.isEmpty()) {
            // Uses the same conditions as writeTo. Example: with only pageName "home" set, the
            // size is 1 tag byte + 1 length byte + 4 bytes = 6.
            size += CodedOutputStream.computeStringSize(1, pageName_);
        }
        if (!elementName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, elementName_);
        }
        if (!logId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, logId_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static ClickBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(ClickBody prototype) {
        // Merging the prototype copies its non-empty fields into the new builder's instance.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ClickBody, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public String getPageName() {
            return instance.getPageName();
        }

        public Builder setPageName(String value) {
            // copyOnWrite comes first, so the change lands on the builder's own copy and never on
            // DEFAULT_INSTANCE or a message already built.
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

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ClickBody();
            // No field is required, so initialization is reported without checking any field.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing needs freezing, because all three fields are Strings, which cannot change.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ClickBody other = (ClickBody) arg1;
                // A field counts as present only when non-empty, so an empty string on either side
                // is handled as unset.
                pageName_ = visitor.visitString(!pageName_.isEmpty(), pageName_, !other.pageName_.isEmpty(), other.pageName_);
                elementName_ = visitor.visitString(!elementName_.isEmpty(), elementName_, !other.elementName_.isEmpty(), other.elementName_);
                logId_ = visitor.visitString(!logId_.isEmpty(), logId_, !other.logId_.isEmpty(), other.logId_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        // Tag 0 ends the input, and 10, 18 and 26 are fields 1 to 3. A repeated
                        // field overwrites the earlier value, so two tag-10 entries keep the
                        // second page name.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                pageName_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                elementName_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                logId_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped and not kept. A false result from
                                // skipField ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Decode errors are rethrown as RuntimeException carrying the partly filled
                    // message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked creation on the volatile PARSER, so concurrent first calls share
                // one parser.
                if (PARSER == null) {
                    synchronized (ClickBody.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ClickBody>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    private static final ClickBody DEFAULT_INSTANCE = new ClickBody();

    static {
        // Freezes the template that every builder and parser starts from.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ClickBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ClickBody> PARSER;

    public static Parser<ClickBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
