/*
 * Holds a value computed at most once, on the first get, using double-checked locking.
 */
package app.util2;

import lib.functions.Producer;

public abstract class Lazy<T> {

    public static <R> Lazy<R> of(final Producer<R> producer) {
        return new Lazy<R>() {
            @Override
            public R compute() {
                return producer.call();
            }
        };
    }

    private T value;
    /**
     * volatile makes a thread that sees true also see the value stored before it.
     */
    private volatile boolean initialized = false;

    private Lazy() {
    }

    public T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // If compute throws, the flag stays false and the next get tries again. A null
                    // result is cached.
                    value = compute();
                    initialized = true;
                }
            }
        }
        return value;
    }

    public abstract T compute();
}
