/*
 * Callback with two outcomes and no arguments, confirm and cancel.
 */
package i.s0.b.b0.c0.photo.callback;

public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
