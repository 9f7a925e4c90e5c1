/*
 * Common read view implemented by SessionInfo and SessionInfoBuilder; it declares nothing beyond
 * MessageLiteOrBuilder.
 */
package d.b.a.a;

public interface SessionInfoOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {
}
