package d.b.a.a;

import com.google.protobuf.GeneratedMessageLite;

/** Builder for SessionDetails that starts from the shared default instance. */
public final class SessionDetailsBuilder extends GeneratedMessageLite.Builder<SessionDetails, SessionDetailsBuilder>
        implements SessionDetailsOrBuilder {
    SessionDetailsBuilder() {
        super(SessionDetails.getDefaultInstance());
    }
}
