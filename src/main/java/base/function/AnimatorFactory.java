package base.function;

/**
 * A one-argument function (e.g. enum constant to its protobuf number in ProtoEnumCodec).
 */
public interface AnimatorFactory<T, R> {
    R call(T t);
}
