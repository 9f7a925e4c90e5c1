/*
 * Records a start and end time for one page and notifies its listener once when stopped.
 */
package app.pagespeed;

public class PageTimer {
    private long startTime;
    private long endTime = 0;
    private String pageName;
    private boolean finished = false;
    private PageLoadListener listener;

    public PageTimer(String name, PageLoadListener listener) {
        super();
        pageName = name;
        this.listener = listener;
    }


    public long getStartTime() {
        return startTime;
    }

    public String getPageName() {
        return pageName;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    public void start() {
        startTime = ActivityContentHelper.currentTime();
    }

    public void detachListener() {
        listener = null;
    }

    public void stop() {
        // The first stop with a listener sets endTime, notifies and marks the timer finished;
        // after detachListener, stop only updates endTime and can repeat.
        if (finished) return;
        endTime = ActivityContentHelper.currentTime();
        if (!finished && listener != null) {
            listener.onPageLoadFinished(this);
            finished = true;
        }
    }
}
