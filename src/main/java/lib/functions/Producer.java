package lib.functions;

/** Supplies a value each time it is called. */
public interface Producer<T> {
    T call();
}
