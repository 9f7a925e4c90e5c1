/*
 * Encodes an enum as an untagged protobuf int32 taken from the mapper. It decodes by shifting the
 * wire number up by one and using the result as an index into the constants array.
 */
package app.json.codec;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;

import app.proto.input.CodedInputReader;
import rx.functions.Func1;

public class ProtoEnumCodec<E extends Enum> extends ProtoCodec<E> {
    private final E[] constants;
    private Func1<E, Integer> ordinalMapper;

    public ProtoEnumCodec(E[] constants, Func1<E, Integer> ordinalMapper) {
        // Wire type 0 is the protobuf varint encoding.
        wireType = 0;
        this.constants = constants;
        this.ordinalMapper = ordinalMapper;
    }

    @Override
    public int computeSize(E e) {
        return CodedOutputByteBufferNano.computeInt32SizeNoTag(this.ordinalMapper.call(e).intValue());
    }

    @Override
    public int getSerializedSize(E e) {
        return computeSize(e);
    }

    @Override
    public E readValue(CodedInputReader reader) throws IOException {
        // The wire value is shifted by one before indexing. With five constants, wire 2 gives
        // constants[3], wire -1 gives constants[0], and wire 4 gives index 5, which is out of
        // range and falls back to constants[0].
        int index = reader.readInt() + 1;
        if (index < 0 || index >= this.constants.length) {
            return this.constants[0];
        }
        return this.constants[index];
    }

    @Override
    public void writeValue(E e, CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeInt32NoTag(this.ordinalMapper.call(e).intValue());
    }
}
