/*
 * Minimal dialog abstraction that can be dismissed and asked whether it is showing.
 */
package app.cache;

public interface DialogHandle {

    void dismiss();

    boolean isShowing();
}
