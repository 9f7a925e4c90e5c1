/*
 * Callback that receives three values together in one accept call.
 */
package app.util.callback;

public interface TripleCallback<T1, T2, T3> {
    void accept(T1 t1, T2 t2, T3 t3);
}
