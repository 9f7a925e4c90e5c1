/*
 * Holds one network record as a protocol buffers lite message and reads and writes it in the
 * protobuf wire format. The record has sixteen single-value fields (strings, an enum, ints, a long
 * and floats) plus a string-to-string attributes map, numbered 1 to 17. Values are set through the
 * nested Builder, whose setters call copyOnWrite and then change the private fields of its working
 * instance. writeTo and getSerializedSize walk the fields in the same order and skip each field
 * that holds its default, and the size is cached in memoizedSerializedSize. The static parseFrom
 * methods lead into the MERGE_FROM_STREAM case of dynamicMethod, which fills an instance tag by
 * tag, and one frozen DEFAULT_INSTANCE seeds builders, parsers and the clear methods.
 */
package app.event.batch;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;
import com.talvetra.platform.metatransfer.protobuf.NetType;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Implements NetInfoOrBuilder so that a message and a Builder can be read through the same
 * getters; the message's own setters are private and are reached only through Builder.
 */
public final class NetInfo extends GeneratedMessageLite<NetInfo, NetInfo.Builder> implements NetInfoOrBuilder {
    /**
     * Each field number constant here must agree with the numbers passed to writeTo, to
     * getSerializedSize and to the tag cases in dynamicMethod, so renumbering a field means
     * changing all four places.
     */
    public static final int APP_VERSION_FIELD_NUMBER = 6;
    public static final int ATTRIBUTES_FIELD_NUMBER = 13;
    /**
     * Shared empty message, assigned once in the static block at the end of the class and frozen
     * there; every parseFrom, newBuilder and string clear method reads from it, so it has to be
     * assigned before any of them run.
     */
    private static final NetInfo DEFAULT_INSTANCE;
    public static final int DEVICE_ID_FIELD_NUMBER = 3;
    public static final int DOWNLOAD_SPEED_FIELD_NUMBER = 10;
    public static final int IP_ADDRESS_FIELD_NUMBER = 9;
    public static final int NETWORK_NAME_FIELD_NUMBER = 5;
    public static final int NET_TYPE_FIELD_NUMBER = 4;
    public static final int OPERATOR_FIELD_NUMBER = 1;
    /**
     * Created lazily by the GET_PARSER case; volatile so that a thread that reads a non-null value
     * also sees the fully built parser.
     */
    private static volatile Parser<NetInfo> PARSER = null;
    public static final int REFERER_FIELD_NUMBER = 14;
    public static final int REQUEST_URL_FIELD_NUMBER = 12;
    public static final int SESSION_ID_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 7;
    public static final int TIMESTAMP_FIELD_NUMBER = 8;
    public static final int UPLOAD_SPEED_FIELD_NUMBER = 11;
    /**
     * String fields start as empty strings, the proto3 default, and writeTo uses isEmpty() to
     * leave them out; every string setter rejects null so that these checks never meet one.
     */
    private String appVersion_ = "";
    /**
     * Starts as the shared empty frozen map field; mutableAttributesInternal and the stream parser
     * swap in a mutable copy before the first write, and MAKE_IMMUTABLE freezes it again.
     */
    private MapFieldLite<String, String> attributes_ = MapFieldLite.emptyMapField();
    /**
     * Read and written only in the VISIT case, which ORs in the other message's bits during a
     * merge.
     */
    private int bitField0_;
    private String deviceId_ = "";
    /**
     * Numeric fields default to zero, and zero means the field is absent on the wire.
     */
    private float downloadSpeed_;
    private String ipAddress_ = "";
    private int netType_;
    private String networkName_ = "";
    private String operator_ = "";
    private String referer_ = "";
    private String requestUrl_ = "";
    private String sessionId_ = "";
    private int status_;
    private long timestamp_;
    private float uploadSpeed_;
    /**
     * Field 15 still fits a one-byte tag (15 * 8 + 5 = 125), while fields 16 and 17 give tags 133
     * and 138, which take two bytes as varints.
     */
    public static final int LONGITUDE_FIELD_NUMBER = 15;
    public static final int LATITUDE_FIELD_NUMBER = 16;
    public static final int EVENT_TYPE_FIELD_NUMBER = 17;
    private float longitude_;
    private float latitude_;
    private String eventType_ = "";

    /**
     * Called only by the Builder's map mutators after copyOnWrite; it returns the live field, so
     * their changes go straight into the builder's working instance.
     */
    private Map<String, String> getMutableAttributes() {
        return mutableAttributesInternal();
    }

    // Default map entry used to read and write the attributes map.
    public static final class MapDefaults {
        /**
         * Describes one map entry with a string key and a string value that both default to empty;
         * writeTo, getSerializedSize and the parser use it to encode each attribute as a nested
         * entry under field 13.
         */
        public static final MapEntryLite<String, String> ATTRIBUTES_DEFAULT_ENTRY;

        static {
            // Key and value share the STRING wire type, so one variable serves for both arguments.
            WireFormat.FieldType fieldType = WireFormat.FieldType.STRING;
            ATTRIBUTES_DEFAULT_ENTRY = MapEntryLite.newDefaultInstance(fieldType, "", fieldType, "");
        }

        /**
         * Private so that the class only holds the constant.
         */
        private MapDefaults() {
        }
    }

    /**
     * Read-only access to the map field; callers must not change it, since it may be the shared
     * empty field or a frozen one.
     */
    private MapFieldLite<String, String> attributesInternal() {
        return this.attributes_;
    }

    /**
     * Copies the map the first time it is written while frozen, for example the shared empty field
     * inherited from the default instance, so the default instance's map is never changed.
     */
    private MapFieldLite<String, String> mutableAttributesInternal() {
        if (!this.attributes_.isMutable()) {
            this.attributes_ = this.attributes_.mutableCopy();
        }
        return this.attributes_;
    }

    /**
     * Private, so instances come only from the static block, NEW_MUTABLE_INSTANCE or parsing.
     */
    private NetInfo() {
    }

    @Override
    public String getOperator() {
        return this.operator_;
    }

    @Override
    public ByteString getOperatorBytes() {
        // Encodes the string to UTF-8 on every call and keeps no cached bytes, so repeated calls
        // repeat the work.
        return ByteString.copyFromUtf8(this.operator_);
    }

    private void setOperator(String value) {
        // Null is rejected so that the isEmpty() checks in writeTo and getSerializedSize never
        // meet one.
        Objects.requireNonNull(value);
        this.operator_ = value;
    }

    private void clearOperator() {
        // Takes the default instance's value, the empty string, so the field is left out of the
        // next serialization.
        this.operator_ = getDefaultInstance().getOperator();
    }

    private void setOperatorBytes(ByteString value) {
        Objects.requireNonNull(value);
        // Throws if the bytes are not valid UTF-8, which keeps the stored string re-encodable by
        // getOperatorBytes and writeTo.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.operator_ = value.toStringUtf8();
    }

    @Override
    public String getSessionId() {
        return this.sessionId_;
    }

    @Override
    public ByteString getSessionIdBytes() {
        // Like the other Bytes getters, this builds a new ByteString from the current string each
        // time.
        return ByteString.copyFromUtf8(this.sessionId_);
    }

    private void setSessionId(String value) {
        // A session id of "" is accepted and behaves like a cleared field: nothing is written for
        // it.
        Objects.requireNonNull(value);
        this.sessionId_ = value;
    }

    private void clearSessionId() {
        this.sessionId_ = getDefaultInstance().getSessionId();
    }

    private void setSessionIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        // Invalid UTF-8 throws before the field is touched, so a failed call leaves the old
        // session id in place.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.sessionId_ = value.toStringUtf8();
    }

    @Override
    public String getDeviceId() {
        return this.deviceId_;
    }

    @Override
    public ByteString getDeviceIdBytes() {
        return ByteString.copyFromUtf8(this.deviceId_);
    }

    private void setDeviceId(String value) {
        Objects.requireNonNull(value);
        // Any non-null string is stored as given; its length or format is not checked.
        this.deviceId_ = value;
    }

    private void clearDeviceId() {
        this.deviceId_ = getDefaultInstance().getDeviceId();
    }

    private void setDeviceIdBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.deviceId_ = value.toStringUtf8();
    }

    @Override
    public int getNetTypeValue() {
        // Returns the raw enum number as stored, including numbers NetType does not list, which
        // getNetType reports as UNRECOGNIZED.
        return this.netType_;
    }

    private void setNetTypeValue(int value) {
        // Accepts any int without checking it against NetType, so callers can store numbers the
        // enum does not list.
        this.netType_ = value;
    }

    @Override
    public NetType getNetType() {
        // forNumber returns null for a number the enum does not list; such a value is still kept
        // in netType_ and written back out unchanged.
        NetType result = NetType.forNumber(this.netType_);
        return result == null ? NetType.UNRECOGNIZED : result;
    }

    private void setNetType(NetType value) {
        Objects.requireNonNull(value);
        this.netType_ = value.getNumber();
    }

    private void clearNetType() {
        // Writes 0 directly instead of reading the default instance, as the numeric clear methods
        // do.
        this.netType_ = 0;
    }

    @Override
    public String getNetworkName() {
        return this.networkName_;
    }

    @Override
    public ByteString getNetworkNameBytes() {
        return ByteString.copyFromUtf8(this.networkName_);
    }

    private void setNetworkName(String value) {
        Objects.requireNonNull(value);
        this.networkName_ = value;
    }

    private void clearNetworkName() {
        this.networkName_ = getDefaultInstance().getNetworkName();
    }

    private void setNetworkNameBytes(ByteString value) {
        Objects.requireNonNull(value);
        // Same UTF-8 check as the other Bytes setters; the decoded string replaces the old name
        // only if the check passes.
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.networkName_ = value.toStringUtf8();
    }

    @Override
    public String getAppVersion() {
        return this.appVersion_;
    }

    @Override
    public ByteString getAppVersionBytes() {
        return ByteString.copyFromUtf8(this.appVersion_);
    }

    private void setAppVersion(String value) {
        Objects.requireNonNull(value);
        // A version string of "" is stored as given and then left out of serialization.
        this.appVersion_ = value;
    }

    private void clearAppVersion() {
        this.appVersion_ = getDefaultInstance().getAppVersion();
    }

    private void setAppVersionBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.appVersion_ = value.toStringUtf8();
    }

    @Override
    public int getStatus() {
        return this.status_;
    }

    private void setStatus(int value) {
        // Any int is accepted; writeInt32 sign-extends negatives, so -1 takes ten data bytes on
        // the wire while 1 takes one.
        this.status_ = value;
    }

    private void clearStatus() {
        this.status_ = 0;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp_;
    }

    private void setTimestamp(long value) {
        // Any long is accepted; writeInt64 encodes it as a varint, so small positive values take
        // few bytes and negatives take ten.
        this.timestamp_ = value;
    }

    private void clearTimestamp() {
        this.timestamp_ = 0;
    }

    @Override
    public String getIpAddress() {
        return this.ipAddress_;
    }

    @Override
    public ByteString getIpAddressBytes() {
        return ByteString.copyFromUtf8(this.ipAddress_);
    }

    private void setIpAddress(String value) {
        Objects.requireNonNull(value);
        // The address is stored as text without any parsing or format check.
        this.ipAddress_ = value;
    }

    private void clearIpAddress() {
        this.ipAddress_ = getDefaultInstance().getIpAddress();
    }

    private void setIpAddressBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.ipAddress_ = value.toStringUtf8();
    }

    @Override
    public float getDownloadSpeed() {
        return this.downloadSpeed_;
    }

    private void setDownloadSpeed(float value) {
        // Stored as given; writeTo leaves out exactly 0.0f, and since -0.0f == 0.0f in Java a
        // negative zero is left out too, while NaN is written because NaN != 0.0f is true.
        this.downloadSpeed_ = value;
    }

    private void clearDownloadSpeed() {
        this.downloadSpeed_ = 0.0f;
    }

    @Override
    public float getUploadSpeed() {
        return this.uploadSpeed_;
    }

    private void setUploadSpeed(float value) {
        // Same zero rule as download speed: only a non-zero value reaches the wire.
        this.uploadSpeed_ = value;
    }

    private void clearUploadSpeed() {
        this.uploadSpeed_ = 0.0f;
    }

    @Override
    public String getRequestUrl() {
        return this.requestUrl_;
    }

    @Override
    public ByteString getRequestUrlBytes() {
        return ByteString.copyFromUtf8(this.requestUrl_);
    }

    private void setRequestUrl(String value) {
        Objects.requireNonNull(value);
        // The URL is stored as text; no parsing or normalising happens here.
        this.requestUrl_ = value;
    }

    private void clearRequestUrl() {
        this.requestUrl_ = getDefaultInstance().getRequestUrl();
    }

    private void setRequestUrlBytes(ByteString value) {
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.requestUrl_ = value.toStringUtf8();
    }

    @Override
    public int getAttributesCount() {
        // Counts the entries of the current map field without copying it.
        return attributesInternal().size();
    }

    @Override
    public boolean hasAttribute(String key) {
        // Null keys throw before the lookup, matching putAttribute, which never stores a null key.
        Objects.requireNonNull(key);
        return attributesInternal().containsKey(key);
    }

    @Override
    @Deprecated
    public Map<String, String> getAttributes() {
        return getAttributesMap();
    }

    @Override
    public Map<String, String> getAttributesMap() {
        // Wraps the field in a read-only view, so callers cannot change the message through the
        // returned map.
        return Collections.unmodifiableMap(attributesInternal());
    }

    @Override
    public String getAttributeOrDefault(String key, String defaultValue) {
        Objects.requireNonNull(key);
        MapFieldLite<String, String> map = attributesInternal();
        // An entry mapped to the empty string still counts as present, so that stored value wins
        // over defaultValue.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    public String getAttributeOrThrow(String key) {
        Objects.requireNonNull(key);
        MapFieldLite<String, String> map = attributesInternal();
        if (map.containsKey(key)) {
            return map.get(key);
        }
        // A missing key throws IllegalArgumentException with no message instead of returning null.
        throw new IllegalArgumentException();
    }

    @Override
    public String getReferer() {
        return this.referer_;
    }

    @Override
    public ByteString getRefererBytes() {
        return ByteString.copyFromUtf8(this.referer_);
    }

    private void setReferer(String value) {
        Objects.requireNonNull(value);
        this.referer_ = value;
    }

    private void clearReferer() {
        this.referer_ = getDefaultInstance().getReferer();
    }

    private void setRefererBytes(ByteString value) {
        // Null is rejected as for the other string fields, keeping the isEmpty() checks in writeTo
        // valid.
        Objects.requireNonNull(value);
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.referer_ = value.toStringUtf8();
    }

    @Override
    public float getLongitude() {
        // Plain float getter; 0.0f is returned both when the field was never set and when it was
        // set to zero.
        return this.longitude_;
    }

    @Override
    public float getLatitude() {
        return this.latitude_;
    }

    @Override
    public String getEventType() {
        return this.eventType_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.operator_.isEmpty()) {
            output.writeString(1, getOperator());
        }
        if (!this.sessionId_.isEmpty()) {
            output.writeString(2, getSessionId());
        }
        if (!this.deviceId_.isEmpty()) {
            output.writeString(3, getDeviceId());
        }
        // The enum is left out when it equals the number of NO_NET, the same test
        // getSerializedSize applies.
        if (this.netType_ != NetType.NO_NET.getNumber()) {
            output.writeEnum(4, this.netType_);
        }
        if (!this.networkName_.isEmpty()) {
            output.writeString(5, getNetworkName());
        }
        if (!this.appVersion_.isEmpty()) {
            output.writeString(6, getAppVersion());
        }
        if (this.status_ != 0) {
            output.writeInt32(7, this.status_);
        }
        if (this.timestamp_ != 0L) {
            output.writeInt64(8, this.timestamp_);
        }
        if (!this.ipAddress_.isEmpty()) {
            output.writeString(9, getIpAddress());
        }
        if (this.downloadSpeed_ != 0.0f) {
            output.writeFloat(10, this.downloadSpeed_);
        }
        if (this.uploadSpeed_ != 0.0f) {
            output.writeFloat(11, this.uploadSpeed_);
        }
        if (!this.requestUrl_.isEmpty()) {
            output.writeString(12, getRequestUrl());
        }
        // Each attribute goes out as its own field 13 entry message, key as field 1 and value as
        // field 2, in the map's iteration order; an empty map writes nothing.
        for (Map.Entry<String, String> entry : attributesInternal().entrySet()) {
            MapDefaults.ATTRIBUTES_DEFAULT_ENTRY.serializeTo(output, 13, entry.getKey(), entry.getValue());
        }
        if (!this.referer_.isEmpty()) {
            output.writeString(14, getReferer());
        }
        if (this.longitude_ != 0.0f) {
            output.writeFloat(15, this.longitude_);
        }
        if (this.latitude_ != 0.0f) {
            output.writeFloat(16, this.latitude_);
        }
        if (!this.eventType_.isEmpty()) {
            // Reads eventType_ directly rather than through its getter; both give the same value.
            output.writeString(17, this.eventType_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first call; nothing here resets it, so the
        // cached total stays correct only while the fields do not change after that call.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!this.operator_.isEmpty()) {
            // For example, an operator of "abc" adds 1 tag byte, 1 length byte and 3 data bytes, 5
            // in total.
            size += CodedOutputStream.computeStringSize(1, getOperator());
        }
        if (!this.sessionId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, getSessionId());
        }
        if (!this.deviceId_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getDeviceId());
        }
        if (this.netType_ != NetType.NO_NET.getNumber()) {
            // Enum numbers are sized as varints, so a small number costs 1 tag byte plus 1 data
            // byte.
            size += CodedOutputStream.computeEnumSize(4, this.netType_);
        }
        if (!this.networkName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getNetworkName());
        }
        if (!this.appVersion_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(6, getAppVersion());
        }
        if (this.status_ != 0) {
            // Negative status values cost 10 data bytes plus the tag, matching the sign extension
            // in writeInt32.
            size += CodedOutputStream.computeInt32Size(7, this.status_);
        }
        if (this.timestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(8, this.timestamp_);
        }
        if (!this.ipAddress_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, getIpAddress());
        }
        if (this.downloadSpeed_ != 0.0f) {
            // A float costs 5 bytes here: 1 tag byte (85) plus 4 fixed data bytes.
            size += CodedOutputStream.computeFloatSize(10, this.downloadSpeed_);
        }
        if (this.uploadSpeed_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(11, this.uploadSpeed_);
        }
        if (!this.requestUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(12, getRequestUrl());
        }
        for (Map.Entry<String, String> entry : attributesInternal().entrySet()) {
            // Adds the tag, the length prefix and the body of each entry; for key "k" and value
            // "v" the body is 6 bytes (two 3-byte string fields), and 1 length byte and 1 tag byte
            // bring it to 8.
            size += MapDefaults.ATTRIBUTES_DEFAULT_ENTRY.computeMessageSize(13, entry.getKey(), entry.getValue());
        }
        if (!this.referer_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(14, getReferer());
        }
        if (this.longitude_ != 0.0f) {
            // Field 15 still has a one-byte tag, so longitude costs 5 bytes, while latitude at
            // field 16 costs 6 because its tag takes two bytes.
            size += CodedOutputStream.computeFloatSize(15, this.longitude_);
        }
        if (this.latitude_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(16, this.latitude_);
        }
        if (!this.eventType_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(17, this.eventType_);
        }
        // Stores the total so that later calls and the writing code can reuse it without walking
        // the fields again.
        this.memoizedSerializedSize = size;
        return size;
    }

    public static NetInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
        // Every parseFrom overload hands DEFAULT_INSTANCE to the base class, which drives the
        // MERGE_FROM_STREAM case of dynamicMethod to fill a new message.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NetInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NetInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Parses the whole array as one message; trailing bytes that form further fields are
        // merged into the same message.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static NetInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static NetInfo parseFrom(InputStream input) throws IOException {
        // Reads to the end of the stream, so the stream must hold exactly one message;
        // parseDelimitedFrom handles several in a row.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NetInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NetInfo parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix and then only that many bytes, so several messages can
        // share one stream; at the end of the stream it returns null.
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static NetInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static NetInfo parseFrom(CodedInputStream input) throws IOException {
        // Reads from the current position of a CodedInputStream that the caller supplies and
        // positions.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static NetInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // Starts from a builder backed by the default instance; the first setter copies it, so the
        // default is never changed.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(NetInfo prototype) {
        // Copies every non-default field of prototype into the fresh builder through mergeFrom,
        // which runs the VISIT case with the merge visitor.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Holds a working NetInfo in instance; each mutator first calls copyOnWrite, which gives the
     * builder its own copy before a change, and then calls the message's private setter, while the
     * getters read the working instance without copying.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<NetInfo, Builder> implements NetInfoOrBuilder {
        private Builder() {
            super(NetInfo.DEFAULT_INSTANCE);
        }

        @Override
        public String getOperator() {
            return this.instance.getOperator();
        }

        @Override
        public ByteString getOperatorBytes() {
            return this.instance.getOperatorBytes();
        }

        /**
         * Returns this so that calls chain, e.g.
         * newBuilder().setOperator("a").setStatus(1).build().
         */
        public Builder setOperator(String value) {
            copyOnWrite();
            this.instance.setOperator(value);
            return this;
        }

        public Builder clearOperator() {
            copyOnWrite();
            this.instance.clearOperator();
            return this;
        }

        public Builder setOperatorBytes(ByteString value) {
            copyOnWrite();
            this.instance.setOperatorBytes(value);
            return this;
        }

        @Override
        public String getSessionId() {
            return this.instance.getSessionId();
        }

        @Override
        public ByteString getSessionIdBytes() {
            return this.instance.getSessionIdBytes();
        }

        public Builder setSessionId(String value) {
            copyOnWrite();
            this.instance.setSessionId(value);
            return this;
        }

        public Builder clearSessionId() {
            copyOnWrite();
            this.instance.clearSessionId();
            return this;
        }

        public Builder setSessionIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setSessionIdBytes(value);
            return this;
        }

        @Override
        public String getDeviceId() {
            return this.instance.getDeviceId();
        }

        @Override
        public ByteString getDeviceIdBytes() {
            return this.instance.getDeviceIdBytes();
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            this.instance.setDeviceId(value);
            return this;
        }

        public Builder clearDeviceId() {
            copyOnWrite();
            this.instance.clearDeviceId();
            return this;
        }

        public Builder setDeviceIdBytes(ByteString value) {
            copyOnWrite();
            this.instance.setDeviceIdBytes(value);
            return this;
        }

        @Override
        public int getNetTypeValue() {
            return this.instance.getNetTypeValue();
        }

        /**
         * Stores any number, including ones NetType lacks; getNetType then reports UNRECOGNIZED.
         */
        public Builder setNetTypeValue(int value) {
            copyOnWrite();
            this.instance.setNetTypeValue(value);
            return this;
        }

        @Override
        public NetType getNetType() {
            return this.instance.getNetType();
        }

        public Builder setNetType(NetType value) {
            copyOnWrite();
            this.instance.setNetType(value);
            return this;
        }

        public Builder clearNetType() {
            copyOnWrite();
            this.instance.clearNetType();
            return this;
        }

        @Override
        public String getNetworkName() {
            return this.instance.getNetworkName();
        }

        @Override
        public ByteString getNetworkNameBytes() {
            return this.instance.getNetworkNameBytes();
        }

        public Builder setNetworkName(String value) {
            copyOnWrite();
            this.instance.setNetworkName(value);
            return this;
        }

        public Builder clearNetworkName() {
            copyOnWrite();
            this.instance.clearNetworkName();
            return this;
        }

        public Builder setNetworkNameBytes(ByteString value) {
            copyOnWrite();
            this.instance.setNetworkNameBytes(value);
            return this;
        }

        @Override
        public String getAppVersion() {
            return this.instance.getAppVersion();
        }

        @Override
        public ByteString getAppVersionBytes() {
            return this.instance.getAppVersionBytes();
        }

        public Builder setAppVersion(String value) {
            copyOnWrite();
            this.instance.setAppVersion(value);
            return this;
        }

        public Builder clearAppVersion() {
            copyOnWrite();
            this.instance.clearAppVersion();
            return this;
        }

        public Builder setAppVersionBytes(ByteString value) {
            copyOnWrite();
            this.instance.setAppVersionBytes(value);
            return this;
        }

        @Override
        public int getStatus() {
            return this.instance.getStatus();
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            this.instance.setStatus(value);
            return this;
        }

        public Builder clearStatus() {
            copyOnWrite();
            this.instance.clearStatus();
            return this;
        }

        @Override
        public long getTimestamp() {
            return this.instance.getTimestamp();
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            this.instance.setTimestamp(value);
            return this;
        }

        public Builder clearTimestamp() {
            copyOnWrite();
            this.instance.clearTimestamp();
            return this;
        }

        @Override
        public String getIpAddress() {
            return this.instance.getIpAddress();
        }

        @Override
        public ByteString getIpAddressBytes() {
            return this.instance.getIpAddressBytes();
        }

        public Builder setIpAddress(String value) {
            copyOnWrite();
            this.instance.setIpAddress(value);
            return this;
        }

        public Builder clearIpAddress() {
            copyOnWrite();
            this.instance.clearIpAddress();
            return this;
        }

        public Builder setIpAddressBytes(ByteString value) {
            copyOnWrite();
            this.instance.setIpAddressBytes(value);
            return this;
        }

        @Override
        public float getDownloadSpeed() {
            return this.instance.getDownloadSpeed();
        }

        public Builder setDownloadSpeed(float value) {
            copyOnWrite();
            this.instance.setDownloadSpeed(value);
            return this;
        }

        public Builder clearDownloadSpeed() {
            copyOnWrite();
            this.instance.clearDownloadSpeed();
            return this;
        }

        @Override
        public float getUploadSpeed() {
            return this.instance.getUploadSpeed();
        }

        public Builder setUploadSpeed(float value) {
            copyOnWrite();
            this.instance.setUploadSpeed(value);
            return this;
        }

        public Builder clearUploadSpeed() {
            copyOnWrite();
            this.instance.clearUploadSpeed();
            return this;
        }

        @Override
        public String getRequestUrl() {
            return this.instance.getRequestUrl();
        }

        @Override
        public ByteString getRequestUrlBytes() {
            return this.instance.getRequestUrlBytes();
        }

        public Builder setRequestUrl(String value) {
            copyOnWrite();
            this.instance.setRequestUrl(value);
            return this;
        }

        public Builder clearRequestUrl() {
            copyOnWrite();
            this.instance.clearRequestUrl();
            return this;
        }

        public Builder setRequestUrlBytes(ByteString value) {
            copyOnWrite();
            this.instance.setRequestUrlBytes(value);
            return this;
        }

        @Override
        public int getAttributesCount() {
            // Counts through the read-only view of the working instance and gives the same number
            // as the message's getAttributesCount.
            return this.instance.getAttributesMap().size();
        }

        @Override
        public boolean hasAttribute(String key) {
            Objects.requireNonNull(key);
            return this.instance.getAttributesMap().containsKey(key);
        }

        @Override
        @Deprecated
        public Map<String, String> getAttributes() {
            return getAttributesMap();
        }

        @Override
        public Map<String, String> getAttributesMap() {
            // Wraps the already read-only map of the instance a second time; both views block
            // changes.
            return Collections.unmodifiableMap(this.instance.getAttributesMap());
        }

        @Override
        public String getAttributeOrDefault(String key, String defaultValue) {
            Objects.requireNonNull(key);
            Map<String, String> map = this.instance.getAttributesMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getAttributeOrThrow(String key) {
            Objects.requireNonNull(key);
            Map<String, String> map = this.instance.getAttributesMap();
            if (map.containsKey(key)) {
                return map.get(key);
            }
            throw new IllegalArgumentException();
        }

        public Builder clearAttributes() {
            copyOnWrite();
            // copyOnWrite runs first, then getMutableAttributes copies the map if it is frozen, so
            // clearing never touches the map of an already built message.
            this.instance.getMutableAttributes().clear();
            return this;
        }

        public Builder removeAttribute(String key) {
            Objects.requireNonNull(key);
            copyOnWrite();
            // Removing a key that is absent leaves the map as it was.
            this.instance.getMutableAttributes().remove(key);
            return this;
        }

        /**
         * A key already present has its value replaced; null keys or values throw before
         * copyOnWrite, so a rejected call leaves the builder untouched.
         */
        public Builder putAttribute(String key, String value) {
            Objects.requireNonNull(key);
            Objects.requireNonNull(value);
            copyOnWrite();
            this.instance.getMutableAttributes().put(key, value);
            return this;
        }

        /**
         * Unlike putAttribute, no null checks run here before copyOnWrite; keys already present
         * take the new values from the given map.
         */
        public Builder putAllAttributes(Map<String, String> values) {
            copyOnWrite();
            this.instance.getMutableAttributes().putAll(values);
            return this;
        }

        @Override
        public String getReferer() {
            return this.instance.getReferer();
        }

        @Override
        public ByteString getRefererBytes() {
            return this.instance.getRefererBytes();
        }

        public Builder setReferer(String value) {
            copyOnWrite();
            this.instance.setReferer(value);
            return this;
        }

        public Builder clearReferer() {
            copyOnWrite();
            this.instance.clearReferer();
            return this;
        }

        public Builder setRefererBytes(ByteString value) {
            copyOnWrite();
            this.instance.setRefererBytes(value);
            return this;
        }

        @Override
        public float getLongitude() {
            return this.instance.getLongitude();
        }

        /**
         * Writes the field directly after copyOnWrite; as with the other floats, 0.0f means the
         * field is left out of serialization.
         */
        public Builder setLongitude(float value) {
            copyOnWrite();
            this.instance.longitude_ = value;
            return this;
        }

        @Override
        public float getLatitude() {
            return this.instance.getLatitude();
        }

        public Builder setLatitude(float value) {
            copyOnWrite();
            this.instance.latitude_ = value;
            return this;
        }

        @Override
        public String getEventType() {
            return this.instance.getEventType();
        }

        public Builder setEventType(String value) {
            copyOnWrite();
            // requireNonNull returns its argument, so the null check and the assignment share one
            // line; on null the copied instance keeps its old event type.
            this.instance.eventType_ = Objects.requireNonNull(value);
            return this;
        }
    }

    /**
     * The single entry point the protobuf lite base class calls for creating, parsing, merging and
     * freezing, one case per MethodToInvoke. VISIT, MERGE_FROM_STREAM and MAKE_IMMUTABLE change
     * this instance in place, and the other cases create or return shared objects.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Locals shared by the switch cases; only the stream case uses them.
        String str;
        boolean done;
        CodedInputStream input;
        switch (method) {
            case IS_INITIALIZED:
                // A non-null result marks the message as initialized.
                return DEFAULT_INSTANCE;
            case NEW_MUTABLE_INSTANCE:
                // A fresh all-default instance, used as the builder's copy target and as the
                // target of parsing.
                return new NetInfo();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the unsynchronized read covers the common case, and the
                // second read inside the lock stops two threads from each creating a parser.
                Parser<NetInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (NetInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case MAKE_IMMUTABLE:
                // Only the map needs freezing, since the other fields hold immutable values.
                attributes_.makeImmutable();
                return null;
            case VISIT:
                // For each field the visitor is told whether this message and other hold a
                // non-default value and picks the result; with the merge visitor a non-default
                // value in other replaces this one.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                NetInfo other = (NetInfo) arg1;
                this.operator_ = visitor.visitString(!this.operator_.isEmpty(), this.operator_, !other.operator_.isEmpty(), other.operator_);
                this.sessionId_ = visitor.visitString(!this.sessionId_.isEmpty(), this.sessionId_, !other.sessionId_.isEmpty(), other.sessionId_);
                this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
                this.netType_ = visitor.visitInt(this.netType_ != 0, this.netType_, other.netType_ != 0, other.netType_);
                this.networkName_ = visitor.visitString(!this.networkName_.isEmpty(), this.networkName_, !other.networkName_.isEmpty(), other.networkName_);
                this.appVersion_ = visitor.visitString(!this.appVersion_.isEmpty(), this.appVersion_, !other.appVersion_.isEmpty(), other.appVersion_);
                this.status_ = visitor.visitInt(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.ipAddress_ = visitor.visitString(!this.ipAddress_.isEmpty(), this.ipAddress_, !other.ipAddress_.isEmpty(), other.ipAddress_);
                this.downloadSpeed_ = visitor.visitFloat(this.downloadSpeed_ != 0.0f, this.downloadSpeed_, other.downloadSpeed_ != 0.0f, other.downloadSpeed_);
                this.uploadSpeed_ = visitor.visitFloat(this.uploadSpeed_ != 0.0f, this.uploadSpeed_, other.uploadSpeed_ != 0.0f, other.uploadSpeed_);
                this.requestUrl_ = visitor.visitString(!this.requestUrl_.isEmpty(), this.requestUrl_, !other.requestUrl_.isEmpty(), other.requestUrl_);
                // With the merge visitor, other's entries are added to this map and other's values
                // win on shared keys.
                this.attributes_ = visitor.visitMap(this.attributes_, other.attributesInternal());
                this.referer_ = visitor.visitString(!this.referer_.isEmpty(), this.referer_, !other.referer_.isEmpty(), other.referer_);
                this.longitude_ = visitor.visitFloat(this.longitude_ != 0.0f, this.longitude_, other.longitude_ != 0.0f, other.longitude_);
                this.latitude_ = visitor.visitFloat(this.latitude_ != 0.0f, this.latitude_, other.latitude_ != 0.0f, other.latitude_);
                this.eventType_ = visitor.visitString(!this.eventType_.isEmpty(), this.eventType_, !other.eventType_.isEmpty(), other.eventType_);
                // Presence bits are combined only for the merge visitor; other visitors leave them
                // alone.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            case MERGE_FROM_STREAM:
                // The base class passes the stream as arg0 and the extension registry as arg1.
                input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input; any other value is the field
                        // number times 8 plus the wire type.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                // End of input.
                                done = true;
                                break;
                            // 10 = field 1 with wire type 2 (length-delimited);
                            // readStringRequireUtf8 rejects invalid UTF-8, so the string fields
                            // stay encodable, and 18 and 26 follow the same rule for fields 2 and
                            // 3.
                            case 10:
                                this.operator_ = input.readStringRequireUtf8();
                                break;
                            case 18:
                                this.sessionId_ = input.readStringRequireUtf8();
                                break;
                            case 26:
                                this.deviceId_ = input.readStringRequireUtf8();
                                break;
                            // 32 = field 4 with wire type 0 (varint); the raw number is stored
                            // even when NetType lacks it.
                            case 32:
                                this.netType_ = input.readEnum();
                                break;
                            case 42:
                                str = input.readStringRequireUtf8();
                                this.networkName_ = str;
                                break;
                            case 50:
                                str = input.readStringRequireUtf8();
                                this.appVersion_ = str;
                                break;
                            // 56 and 64 are fields 7 and 8 as varints; a repeated tag overwrites
                            // the earlier value, so the last one in the input wins.
                            case 56:
                                this.status_ = input.readInt32();
                                break;
                            case 64:
                                this.timestamp_ = input.readInt64();
                                break;
                            case 74:
                                str = input.readStringRequireUtf8();
                                this.ipAddress_ = str;
                                break;
                            // 85 = field 10 with wire type 5 (fixed 32-bit), the float layout; 93
                            // is field 11 likewise.
                            case 85:
                                this.downloadSpeed_ = input.readFloat();
                                break;
                            case 93:
                                this.uploadSpeed_ = input.readFloat();
                                break;
                            case 98:
                                str = input.readStringRequireUtf8();
                                this.requestUrl_ = str;
                                break;
                            // 106 = field 13, length-delimited; each tag carries one entry, so a
                            // map with three attributes arrives as three such tags, and a repeated
                            // key overwrites the earlier value.
                            case 106:
                                if (!this.attributes_.isMutable()) {
                                    this.attributes_ = this.attributes_.mutableCopy();
                                }
                                MapDefaults.ATTRIBUTES_DEFAULT_ENTRY.parseInto(this.attributes_, input, extensionRegistry);
                                break;
                            case 114:
                                str = input.readStringRequireUtf8();
                                this.referer_ = str;
                                break;
                            // Fields 15 to 17 carry the event location and type.
                            case 125:
                                this.longitude_ = input.readFloat();
                                break;
                            case 133:
                                this.latitude_ = input.readFloat();
                                break;
                            case 138:
                                this.eventType_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped; stop when a field cannot be skipped.
                                if (input.skipField(tag)) {
                                    break;
                                }
                                done = true;
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly filled message to the exception and wraps it, since
                        // dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures become an InvalidProtocolBufferException with the
                        // same message before they are wrapped.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable throwable) {
                        throw throwable;
                    }
                }
                break;
            default:
                throw new UnsupportedOperationException();
        }
        // Only the stream case reaches this line, because every other case returns or throws; it
        // returns the default instance, not the filled message.
        return DEFAULT_INSTANCE;
    }

    static {
        // Builds and freezes the default instance when the class loads; makeImmutable runs
        // MAKE_IMMUTABLE, which freezes the attributes map.
        NetInfo netInfo = new NetInfo();
        DEFAULT_INSTANCE = netInfo;
        netInfo.makeImmutable();
    }

    /**
     * Returns the shared frozen instance, in which every field holds its default.
     */
    public static NetInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<NetInfo> parser() {
        // Goes through getParserForType, which asks dynamicMethod for GET_PARSER, so every caller
        // shares the lazily created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
