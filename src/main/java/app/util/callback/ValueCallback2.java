/*
 * Single-value callback whose accept method receives one value of type T.
 */
package app.util.callback;

public interface ValueCallback2<T> {
    void accept(T value);
}
