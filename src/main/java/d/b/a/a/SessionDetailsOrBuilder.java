package d.b.a.a;

/** Shared type for SessionDetails and its builder. */
public interface SessionDetailsOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
