package app.util2;

/** Debug switch of the protobuf codecs and Rx hooks: extra checks and logging when true. */
public final class ProtobufConfig {
    public static boolean isDebug = false;

    private ProtobufConfig() {
    }
}
