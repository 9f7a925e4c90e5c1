package d.b.a.a;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for StatusMessage that starts from the shared default instance.
 */
public final class StatusMessageBuilder extends
        GeneratedMessageLite.Builder<
                StatusMessage, StatusMessageBuilder> implements
        StatusMessageOrBuilder {
    // Used by StatusMessage to create builders; the argument is ignored.
    public StatusMessageBuilder(Object switchMaps) {
        super(StatusMessage.getDefaultInstance());
    }
}
