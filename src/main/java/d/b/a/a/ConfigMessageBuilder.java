package d.b.a.a;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for ConfigMessage that starts from the shared default instance.
 */
public final class ConfigMessageBuilder extends
        GeneratedMessageLite.Builder<
                ConfigMessage, ConfigMessageBuilder> implements
        ConfigMessageOrBuilder {
    /**
     * Private, so ConfigMessage reaches it through the public constructor.
     */
    private ConfigMessageBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    // Used by ConfigMessage to create builders; the argument is ignored.
    public ConfigMessageBuilder(ConfigMessageSwitchMaps switchMaps) {
        this();
    }
}
