package d.b.a.a;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for SessionInfo that starts from the shared default instance.
 */
public final class SessionInfoBuilder extends
        GeneratedMessageLite.Builder<
                SessionInfo, SessionInfoBuilder> implements
        SessionInfoOrBuilder {
    /**
     * Private, so SessionInfo reaches it through the public constructor with null.
     */
    private SessionInfoBuilder() {
        super(SessionInfo.getDefaultInstance());
    }

    // Used by SessionInfo to create builders; the argument is ignored.
    public SessionInfoBuilder(Object switchMaps) {
        this();
    }
}
