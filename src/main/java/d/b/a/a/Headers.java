/*
 * Defines a protobuf-lite message holding an int32 version in field 1 and a string-to-int32 map in
 * field 2, whose entries are encoded through the codec in HeadersMetadata. The library drives it
 * through dynamicMethod: parsing fills a mutable instance from a stream, merging goes through
 * VISIT, and the static default instance is frozen once at class load. getSerializedSize caches
 * its result and writeTo emits the same fields in the same order under the same conditions, so
 * both must change together.
 */
package d.b.a.a;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapFieldLite;

import java.io.IOException;
import java.util.Map;

public final class Headers extends
        GeneratedMessageLite<
                Headers, HeadersBuilder> implements
        HeadersOrBuilder {
    private Headers() {
        entries_ = MapFieldLite.emptyMapField();
    }

    private int bitField;
    private int version_;
    private MapFieldLite<
            String, Integer> entries_;

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; once cached the value is reused, so fields must not change
        // after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (version_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, version_);
        }
        for (Map.Entry<String, Integer> entry
                : entries_.entrySet()) {
            // Each map entry is a nested message under field 2 with key and value both present;
            // for example the entry ("a", 7) costs 1 tag byte, 1 length byte and a 5-byte body, 7
            // bytes in all.
            size += HeadersMetadata.entryMetadata.computeMessageSize(2,
                    entry.getKey(), entry.getValue());
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (version_ != 0) {
            output.writeInt32(1, version_);
        }
        for (Map.Entry<String, Integer> entry
                : entries_.entrySet()) {
            HeadersMetadata.entryMetadata.serializeTo(output, 2,
                    entry.getKey(), entry.getValue());
        }
    }

    public static com.google.protobuf.Parser<Headers> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Headers();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Freezes the map so later writes to it are rejected; the version is a plain int
                // and needs no freezing.
                entries_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new HeadersBuilder(null);
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                Headers other = (Headers) arg1;
                // Presence is judged by a non-zero value, so when merging, a zero in other counts
                // as unset and cannot overwrite a set version.
                version_ = visitor.visitInt(version_ != 0, version_,
                        other.version_ != 0, other.version_);
                entries_= visitor.visitMap(
                        entries_, other.entries_);
                // bitField is OR-ed in only when visiting with MergeFromVisitor.INSTANCE. Other visitors
                // leave it untouched.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
                com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                        (com.google.protobuf.ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tags combine field number and wire type as field << 3 | type: 8 is field
                        // 1 as a varint and 18 is field 2 as length-delimited; 0 marks the end of
                        // input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Unknown fields are skipped and dropped; skipField returns false
                                // on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            case 8: {
                                version_ = input.readInt32();
                                break;
                            }
                            case 18: {
                                // the map must be writable before an entry is added
                                if (!entries_.isMutable()) {
                                    entries_ =
                                            entries_.mutableCopy();
                                }
                                // Reads one length-delimited entry and puts it into the map, so a
                                // repeated key replaces the earlier value.
                                HeadersMetadata.entryMetadata.parseInto(
            entries_, input, extensionRegistry);
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // parsing done: falls through and returns the default instance
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The lock is taken only while PARSER is still null, and the second check inside
                // stops two threads that both saw null from each making a parser; volatile lets
                // later unlocked reads see the finished parser.
                if (PARSER == null) {
                    synchronized (Headers.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final Headers DEFAULT_INSTANCE;
    static {
        // Built through the private constructor and frozen right away, so every caller shares one
        // unchangeable empty message.
        DEFAULT_INSTANCE = new Headers();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile com.google.protobuf.Parser<Headers> PARSER;

    public static Headers getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
