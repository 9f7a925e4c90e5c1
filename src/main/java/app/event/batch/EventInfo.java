/*
 * Protobuf lite message of seven UTF-8 string fields, numbered 1 to 7 in declaration order,
 * encoded by hand on the protobuf runtime. EventInfoBuilder is the only way to set values: each of
 * its setters copies the wrapped instance and then calls the message's private setter. Both
 * writeTo and getSerializedSize skip empty strings, so the cached size stays equal to the written
 * bytes. Decoding runs through the MERGE_FROM_STREAM case of dynamicMethod, and DEFAULT_INSTANCE,
 * frozen in the static block, seeds every builder and parser.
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
 * Batch-wide variables (EventBatch field 1): device, app version, brand, channel, product, app id and key.
 */
public final class EventInfo extends GeneratedMessageLite<EventInfo, EventInfo.EventInfoBuilder> {
    /**
     * Private, so new messages come only from the default instance, NEW_MUTABLE_INSTANCE or a
     * builder.
     */
    private EventInfo() {
    }

    /**
     * Length-delimited field 1, with tag 1 << 3 | 2 = 10.
     */
    public static final int DEVICE_ID_FIELD_NUMBER = 1;
    private String deviceId_ = "";

    public String getDeviceId() {
        return deviceId_;
    }

    private void setDeviceId(String value) {
        // Every setter refuses null with NullPointerException. Pass an empty string to leave a
        // field unset.
        if (value == null) {
            throw new NullPointerException();
        }
        deviceId_ = value;
    }

    /**
     * Field 2, with tag 2 << 3 | 2 = 18.
     */
    public static final int APP_VERSION_FIELD_NUMBER = 2;
    private String appVersion_ = "";

    public String getAppVersion() {
        return appVersion_;
    }

    private void setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        appVersion_ = value;
    }

    /**
     * Field 3, with tag 26.
     */
    public static final int BRAND_FIELD_NUMBER = 3;
    private String brand_ = "";

    public String getBrand() {
        return brand_;
    }

    private void setBrand(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        brand_ = value;
    }

    /**
     * Field 4, with tag 4 << 3 | 2 = 34.
     */
    public static final int CHANNEL_FIELD_NUMBER = 4;
    private String channel_ = "";

    public String getChannel() {
        return channel_;
    }

    private void setChannel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        channel_ = value;
    }

    /**
     * Field 5, with tag 42.
     */
    public static final int PRODUCT_NAME_FIELD_NUMBER = 5;
    private String productName_ = "";

    public String getProductName() {
        return productName_;
    }

    private void setProductName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        productName_ = value;
    }

    /**
     * Field 6, with tag 50.
     */
    public static final int APP_ID_FIELD_NUMBER = 6;
    private String appId_ = "";

    public String getAppId() {
        return appId_;
    }

    private void setAppId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        appId_ = value;
    }

    /**
     * Field 7, with tag 7 << 3 | 2 = 58, the highest tag the parser recognises.
     */
    public static final int APP_KEY_FIELD_NUMBER = 7;
    private String appKey_ = "";

    public String getAppKey() {
        return appKey_;
    }

    private void setAppKey(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        appKey_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Writes fields in number order, each only when non-empty. A message whose seven fields
        // are all empty encodes to zero bytes.
        if (!deviceId_.isEmpty()) {
            output.writeString(1, deviceId_);
        }
        if (!appVersion_.isEmpty()) {
            output.writeString(2, appVersion_);
        }
        if (!brand_.isEmpty()) {
            output.writeString(3, brand_);
        }
        if (!channel_.isEmpty()) {
            output.writeString(4, channel_);
        }
        if (!productName_.isEmpty()) {
            output.writeString(5, productName_);
        }
        if (!appId_.isEmpty()) {
            output.writeString(6, appId_);
        }
        if (!appKey_.isEmpty()) {
            output.writeString(7, appKey_);
        }
    }

    @Override
    public int getSerializedSize() {
        // A cached size other than -1 is reused. Otherwise the sum below is computed once and
        // stored.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // These conditions mirror writeTo exactly, and a field written there but not counted here
        // would make the cached size wrong. Example: a deviceId of 16 ASCII characters adds 1 tag
        // byte + 1 length byte + 16 = 18.
        if (!deviceId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, deviceId_);
        }
        if (!appVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, appVersion_);
        }
        if (!brand_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, brand_);
        }
        if (!channel_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, channel_);
        }
        if (!productName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, productName_);
        }
        if (!appId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, appId_);
        }
        if (!appKey_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, appKey_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    public static EventInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Returns a builder holding the default values, with all seven fields empty.
     */
    public static EventInfoBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static EventInfoBuilder newBuilder(EventInfo prototype) {
        // Non-empty fields of the prototype are merged into a fresh builder, and its empty ones
        // keep the default.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Gives the same result as newBuilder(prototype), to which it delegates.
     */
    public static EventInfoBuilder newBuilderFrom(EventInfo prototype) {
        return newBuilder(prototype);
    }

    /**
     * Holds a message instance, starting from DEFAULT_INSTANCE, and reads through it. Its setters
     * write only after copyOnWrite.
     */
    public static final class EventInfoBuilder extends GeneratedMessageLite.Builder<EventInfo, EventInfoBuilder> {
        private EventInfoBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public String getDeviceId() {
            return instance.getDeviceId();
        }

        public EventInfoBuilder setDeviceId(String value) {
            // copyOnWrite gives the builder its own instance before the change, so
            // DEFAULT_INSTANCE and messages built earlier are left as they were.
            copyOnWrite();
            instance.setDeviceId(value);
            return this;
        }

        public String getAppVersion() {
            return instance.getAppVersion();
        }

        public EventInfoBuilder setAppVersion(String value) {
            copyOnWrite();
            instance.setAppVersion(value);
            return this;
        }

        public String getBrand() {
            return instance.getBrand();
        }

        public EventInfoBuilder setBrand(String value) {
            copyOnWrite();
            instance.setBrand(value);
            return this;
        }

        public String getChannel() {
            return instance.getChannel();
        }

        public EventInfoBuilder setChannel(String value) {
            copyOnWrite();
            instance.setChannel(value);
            return this;
        }

        public String getProductName() {
            return instance.getProductName();
        }

        public EventInfoBuilder setProductName(String value) {
            copyOnWrite();
            instance.setProductName(value);
            return this;
        }

        public String getAppId() {
            return instance.getAppId();
        }

        public EventInfoBuilder setAppId(String value) {
            copyOnWrite();
            instance.setAppId(value);
            return this;
        }

        public String getAppKey() {
            return instance.getAppKey();
        }

        public EventInfoBuilder setAppKey(String value) {
            copyOnWrite();
            instance.setAppKey(value);
            return this;
        }

    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new EventInfo();
            // There are no required fields, so this is answered without inspecting the message.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Strings cannot change, so freezing needs no work.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EventInfoBuilder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EventInfo other = (EventInfo) arg1;
                // Presence is taken as non-empty for each field, so an empty value on either side
                // counts as unset when merging or comparing.
                deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
                appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                brand_ = visitor.visitString(!brand_.isEmpty(), brand_, !other.brand_.isEmpty(), other.brand_);
                channel_ = visitor.visitString(!channel_.isEmpty(), channel_, !other.channel_.isEmpty(), other.channel_);
                productName_ = visitor.visitString(!productName_.isEmpty(), productName_, !other.productName_.isEmpty(), other.productName_);
                appId_ = visitor.visitString(!appId_.isEmpty(), appId_, !other.appId_.isEmpty(), other.appId_);
                appKey_ = visitor.visitString(!appKey_.isEmpty(), appKey_, !other.appKey_.isEmpty(), other.appKey_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        // Matches each tag to its field, and tag 0 means the input is exhausted.
                        // If a field appears twice, the later value replaces the earlier one.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                deviceId_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                appVersion_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                brand_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                channel_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                productName_ = input.readStringRequireUtf8();
                                break;
                            case 50:
                                appId_ = input.readStringRequireUtf8();
                                break;
                            case 58:
                                appKey_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Any other tag is skipped and discarded. skipField returning
                                // false stops reading.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER: the lock is taken only while no
                // parser exists, and at most one is created.
                if (PARSER == null) {
                    synchronized (EventInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<EventInfo>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    private static final EventInfo DEFAULT_INSTANCE = new EventInfo();

    static {
        // Freezes the shared template before any builder or parser uses it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EventInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<EventInfo> PARSER;

    /**
     * Returns the parser through the default instance, which reaches the GET_PARSER case.
     */
    public static Parser<EventInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
