/*
 * Declares the read accessors for a network-info message, implemented by both the built message
 * and its builder. Each text field has a String getter and a ByteString getter for its raw bytes.
 * The network type is readable as a raw int or as a NetType. Attributes form a string-to-string
 * map with count, presence check and two lookup forms.
 */
package app.event.batch;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import com.talvetra.platform.metatransfer.protobuf.NetType;

import java.util.Map;

/**
 * Read access shared by NetInfo and NetInfo.Builder.
 */
public interface NetInfoOrBuilder extends MessageLiteOrBuilder {
    String getOperator();

    ByteString getOperatorBytes();

    String getSessionId();

    ByteString getSessionIdBytes();

    String getDeviceId();

    ByteString getDeviceIdBytes();

    /**
     * Raw int form of the network type, paired with the NetType getter below.
     */
    int getNetTypeValue();

    NetType getNetType();

    String getNetworkName();

    ByteString getNetworkNameBytes();

    String getAppVersion();

    ByteString getAppVersionBytes();

    int getStatus();

    long getTimestamp();

    String getIpAddress();

    ByteString getIpAddressBytes();

    float getDownloadSpeed();

    float getUploadSpeed();

    String getRequestUrl();

    ByteString getRequestUrlBytes();

    int getAttributesCount();

    boolean hasAttribute(String key);

    /**
     * Deprecated. getAttributesMap below is the non-deprecated accessor for the same attributes.
     */
    @Deprecated
    Map<String, String> getAttributes();

    Map<String, String> getAttributesMap();

    String getAttributeOrDefault(String key, String defaultValue);

    String getAttributeOrThrow(String key);

    String getReferer();

    ByteString getRefererBytes();

    float getLongitude();

    float getLatitude();

    String getEventType();
}
