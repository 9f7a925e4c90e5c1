/*
 * A callback pair that reports whether an operation succeeded or failed.
 */
package app.referee;

public interface FailureCallback {

    void onSuccess();
    void onFailure();
}
