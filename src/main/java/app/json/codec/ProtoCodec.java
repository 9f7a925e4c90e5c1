package app.json.codec;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import app.proto.input.CodedInputReader;

/**
 * Protobuf (nano) codec of one value type, the binary counterpart of JsonCodec.
 */
public abstract class ProtoCodec<T> {
    /** Protobuf wire type of the values (0 = varint, 2 = length-delimited). */
    public int wireType = 2;

    public abstract int computeSize(T t);

    public abstract int getSerializedSize(T t);

    public abstract T readValue(CodedInputReader reader) throws IOException;

    public abstract void writeValue(T t, CodedOutputByteBufferNano output) throws IOException;
}
