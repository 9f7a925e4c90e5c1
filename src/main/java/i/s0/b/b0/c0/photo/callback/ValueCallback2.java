/*
 * Callback that receives two typed values together through onResult.
 */
package i.s0.b.b0.c0.photo.callback;

public interface ValueCallback2<T, V> {

    void onResult(T param, V arg);
}
