/*
 * Shared codec for each Headers map entry: string key as entry field 1, int32 value as field 2,
 * with these defaults when absent.
 */
package d.b.a.a;

import com.google.protobuf.WireFormat;

public final class HeadersMetadata {
    public static final com.google.protobuf.MapEntryLite<
            String, Integer> entryMetadata =
            com.google.protobuf.MapEntryLite
                    .newDefaultInstance(
                            WireFormat.FieldType.STRING,
                            "",
                            WireFormat.FieldType.INT32,
                            0);
}
