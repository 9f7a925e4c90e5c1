/*
 * Callback that receives a result string together with a TextCallback.
 */
package app.liveness.callback;

public interface ResultCallback {
    void onResult(String result, TextCallback text);
}
