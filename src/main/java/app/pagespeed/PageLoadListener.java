/*
 * Callback that PageTimer.stop invokes once with the finished timer.
 */
package app.pagespeed;

public abstract interface PageLoadListener {
    public abstract void onPageLoadFinished(PageTimer timer);

}
