package d.b.a.a;

import com.google.protobuf.WireFormat;

/**
 * Entry types for the Headers map: string key defaulting to "", int32 value defaulting to 0.
 */
public final class HeadersMetadata {
    public static final i.p.f.v_2<
            String, Integer> entryMetadata =
            i.p.f.v_2
                    .e(
                            WireFormat.FieldType.STRING,
                            "",
                            WireFormat.FieldType.INT32,
                            0);
}
