/*
 * Callbacks for when the app moves to the foreground or to the background.
 */
package momo.log;

public interface LogLifecycleListener {
    void onForeground();
    void onBackground();
}
