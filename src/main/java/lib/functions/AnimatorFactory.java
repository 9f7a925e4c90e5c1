package lib.functions;

/** Builds an animator (A) for a target (T). */
public interface AnimatorFactory<T, A> {
    A call(T target);
}
