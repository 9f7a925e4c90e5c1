/*
 * Declares a deprecated listener with one hook for shown and one for hidden.
 */
package ui.callback;

@Deprecated
public interface Callback {
    void onShown();
    void onHidden();
}
