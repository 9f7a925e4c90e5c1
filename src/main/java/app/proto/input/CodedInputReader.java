/*
 * Wraps a nano-protobuf input buffer, given directly or built over a byte array, and reads its
 * 32-bit int fields one after another.
 */
package app.proto.input;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

/**
 * Reads protobuf values for the app.json.codec proto codecs.
 */
public class CodedInputReader {
    private final CodedInputByteBufferNano input;

    public CodedInputReader(CodedInputByteBufferNano input) {
        this.input = input;
    }

    public CodedInputReader(byte[] bytes) {
        this(CodedInputByteBufferNano.newInstance(bytes));
    }

    /**
     * Each call advances the buffer past the value it reads.
     */
    public int readInt() throws IOException {
        return input.readInt32();
    }
}
