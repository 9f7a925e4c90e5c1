/*
 * Returns a message's size from its cachedSize field, where a negative value means the size has
 * not been computed yet.
 */
package app.json.codec;

import com.tantanapp.common.data.ValueObject;

import app.util2.ProtobufConfig;
import app.util2.Logger;

public abstract class ProtoMessageCodec<T extends ValueObject> extends ProtoCodec<T> {
    @Override
    public int getSerializedSize(T t) {
        // A negative value calls computeSize and logs in debug builds, after which cachedSize is
        // read again.
        if (t.cachedSize < 0) {
            if (ProtobufConfig.isDebug) {
                Logger.debug("protobuf", "unexpected call to get size");
            }
            computeSize(t);
        }
        return t.cachedSize;
    }
}
