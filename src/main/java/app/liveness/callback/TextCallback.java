/*
 * Single-method callback that receives one text string.
 */
package app.liveness.callback;

public interface TextCallback {
    void onText(String text);
}
