package d.b.a.a;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Builder for Headers that starts from the shared default instance.
 */
public final class HeadersBuilder extends
        GeneratedMessageLite.Builder<
                Headers, HeadersBuilder> implements
        HeadersOrBuilder {
    /**
     * Private, so Headers reaches it through the public constructor with null.
     */
    private HeadersBuilder() {
        super(Headers.getDefaultInstance());
    }

    // Used by Headers to create builders; the argument is ignored.
    public HeadersBuilder(Object switchMaps) {
        this();
    }
}
