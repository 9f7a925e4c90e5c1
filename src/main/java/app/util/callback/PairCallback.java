/*
 * Callback that receives two values together in one accept call.
 */
package app.util.callback;

public interface PairCallback<T1, T2> {
    void accept(T1 t1, T2 t2);
}
