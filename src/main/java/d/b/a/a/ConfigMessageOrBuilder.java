package d.b.a.a;

/** Shared type for ConfigMessage and its builder. */
public interface ConfigMessageOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
}
