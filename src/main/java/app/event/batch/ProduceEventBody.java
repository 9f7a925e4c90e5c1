/*
 * A protocol-buffers lite message that declares no fields, so it encodes to zero bytes and
 * decoding discards every field it reads. A single immutable default instance backs newBuilder,
 * parseFrom and the lazily built parser. The base class drives creation, merge and parse through
 * the dynamicMethod switch.
 */
package app.event.batch;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Body of a produce event (GenericEvent field 7). No sender in the app fills it.
 */
public final class ProduceEventBody extends GeneratedMessageLite<ProduceEventBody, ProduceEventBody.Builder> {
    private ProduceEventBody() {
    }

    /**
     * No fields exist, so serialization writes no bytes at all.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
    }

    /**
     * Returns the cached size when it is not -1; otherwise it computes 0 and stores it, so later
     * calls skip the work.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Parses through the library using the default instance as template. Unknown fields are
     * skipped by the stream case, so any valid bytes give an empty message.
     */
    public static ProduceEventBody parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype into a new builder via mergeFrom. Since nothing is declared, every such
     * builder builds a message equal to the default.
     */
    public static Builder newBuilder(ProduceEventBody prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProduceEventBody, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

    }

    /**
     * GeneratedMessageLite routes its internal operations here. Constants without a case fall out
     * of the switch and raise UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProduceEventBody();
            // Returning any non-null value reports the message as initialized; nothing is
            // required, so no check is made.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Field-by-field merge point. There are no fields to visit, so this instance comes
            // back as is.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ProduceEventBody other = (ProduceEventBody) arg1;
                return this;
            }
            // The loop stops on tag 0 (input exhausted) or when skipField returns false at an
            // end-group tag. All other tags are skipped and not kept.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Checked parse exceptions cannot leave dynamicMethod directly, so they are
                    // wrapped in RuntimeException. The message parsed so far is attached as the
                    // unfinished message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // Lazy parser creation with a locked second null check, so concurrent first calls
            // still create one parser. The volatile field makes it visible across threads.
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (ProduceEventBody.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ProduceEventBody>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Immutable template instance shared by every builder and the parser.
     */
    private static final ProduceEventBody DEFAULT_INSTANCE = new ProduceEventBody();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static ProduceEventBody getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ProduceEventBody> PARSER;

    public static Parser<ProduceEventBody> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
