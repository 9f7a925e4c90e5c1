/*
 * Measures how long each screen takes from being resumed or entered until it is exited, and
 * reports qualifying timings plus a one-time launch timing as JSON through a PageReportListener.
 * Resume and enter events create one PageTimer per key from ActivityContentHelper.keyOf. Exit
 * events stop that timer, which calls back into onPageLoadFinished to filter, build JSON and post
 * reporting to TaskExecutor. markLaunchTime sets the start that the launch-window and
 * MaintabActivity checks measure from, and the normal-launch counter decides whether tracked pages
 * and the launch report count at all. init must supply the name provider before a normal launch is
 * marked.
 */
package app.pagespeed;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import app.device5.task.TaskExecutor;
import com.galravan.mdlog.MDLog;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class PageSpeedMonitor implements PageLoadListener {
    private static final PageSpeedMonitor INSTANCE = new PageSpeedMonitor();
    /**
     * Compared case-insensitively; while no normal launch is marked, timings for these pages are
     * dropped.
     */
    private static final String[] TRACKED_PAGES = {
            "MaintabActivity",
            "SessionListFragment",
    };
    public static final String HOME_TAB_KEY = "main_home_tab";
    public static final String LIVE_TAB_KEY = "main_live_tab";
    public static final String SESSION_TAB_KEY = "main_session_tab";
    public static final String FOLLOW_TAB_KEY = "main_follow_tab";
    public static final String MYINFO_TAB_KEY = "main_myinfo_tab";
    private PageReportListener reportListener;
    private Context context;
    private long startTime;
    private JSONObject cachedJson;
    private boolean enabled = true;

    private boolean reported = false;

    /**
     * Counter, not a boolean: each setNormalLaunch(true) adds one and each false subtracts one, so
     * true then false leaves 0, which counts as no normal launch.
     */
    private AtomicInteger normalLaunchCount = new AtomicInteger(0);
    private PageNameProvider nameProvider;
    /**
     * Timers are keyed by the int from keyOf; a key keeps its first timer until
     * onComponentDestroyed removes it, so later resumes of the same object don't restart timing.
     */
    private SparseArray<PageTimer> pageTimers = new SparseArray<>();

    private PageSpeedMonitor() {
    }

    public static PageSpeedMonitor getInstance() {
        return INSTANCE;
    }

    private void startPageTimer(Object key, String pageName) {
        if (!enabled) return;
        int hash = ActivityContentHelper.keyOf(key);
        PageTimer timer = pageTimers.get(hash);

        if (timer == null) {
            timer = new PageTimer(pageName, this);
            timer.start();
            pageTimers.put(hash, timer);
        }
        // Every MaintabActivity start more than 5000 ms after the launch time subtracts one from
        // the normal-launch count; for example, a resume 6000 ms after markLaunchTime drops a
        // count of 1 to 0.
        if ("MaintabActivity".equalsIgnoreCase(pageName)) {
            if ((System.currentTimeMillis() - startTime) > 5000) {
                setNormalLaunch(false);
            }
        }
    }

    private void stopPageTimer(int key) {
        if (!enabled) return;
        PageTimer timer = pageTimers.get(key);
        // Stopping calls onPageLoadFinished synchronously through the timer's listener, at most
        // once per timer.
        if (timer != null) {
            timer.stop();
        }
    }

    private boolean isTrackedPage(PageTimer timer) {
        for (String pageName : TRACKED_PAGES) {
            if (pageName.equalsIgnoreCase(timer.getPageName())) return true;
        }
        return false;
    }

    private boolean hasNormalLaunch() {
        return normalLaunchCount.get() > 0;
    }

    private boolean isWithinLaunchWindow() {
        long elapsed = ActivityContentHelper.currentTime() - startTime;
        // The bounds are strict, so an elapsed time of 0 ms, or of 10000 ms or more, fails.
        return 0 < elapsed && elapsed < 10000;
    }

    private boolean isValidDuration(PageTimer timer) {
        // A timer never stopped has endTime 0, so its duration is negative and rejected; 5000 ms
        // or more is rejected too.
        return timer != null && 0 < timer.getDuration() && timer.getDuration() < 5000;
    }

    // Tracked pages are not recorded while no normal launch is marked
    private boolean shouldSkipRecord(PageTimer timer) {
        if (hasNormalLaunch()) return false;
        for (String pageName : TRACKED_PAGES) {
            if (pageName.equalsIgnoreCase(timer.getPageName())) return true;
        }
        return false;
    }

    @Override
    public void onPageLoadFinished(final PageTimer timer) {
        String tag = "pageSpeed";
        if (shouldSkipRecord(timer)) {
            MDLog.d(tag, "no need record for page :" + timer.getPageName());
            return;
        }
        if (isTrackedPage(timer)) MDLog.d(tag, "onPageLoadFinished " + timer.getPageName());

        // An invalid duration yields no page report but still lets the launch check below run.
        final JSONObject jsonObject = isValidDuration(timer) ? ActivityContentHelper.buildPageJson(timer) : null;
        // Launch JSON is retried until one attempt succeeds. reported turns true only when the
        // launch page finishes inside the window with a normal launch marked, and each failing
        // attempt resets cachedJson to null.
        if (!reported) {
            JSONObject json = null;
            if (hasNormalLaunch() && timer.getPageName().equals(this.nameProvider.getLaunchPageName())) {
                if (isWithinLaunchWindow()) json = ActivityContentHelper.buildLaunchJson(startTime);//启动器页面10s以内认为合法
            }
            cachedJson = json;
            reported = json != null;
        }
        // The task reads cachedJson and startTime when it runs, not when it is posted. Launch JSON
        // is sent only once at least 2000 ms have passed since launch and a normal launch is still
        // marked. After 2000 ms it is cleared whether or not it was sent, so it goes out at most
        // once; before that it waits for a later callback.
        TaskExecutor.execute(1, new Runnable()
        {
            @Override
            public void run() {
                if (PageSpeedMonitor.this.reportListener != null && jsonObject != null) {
                    PageSpeedMonitor.this.reportListener.onPageReport(jsonObject);
                }
                if (PageSpeedMonitor.this.cachedJson != null && (System.currentTimeMillis() - PageSpeedMonitor.this.startTime) > 2000L) {
                    if (PageSpeedMonitor.this.hasNormalLaunch() && PageSpeedMonitor.this.reportListener != null) {
                        PageSpeedMonitor.this.reportListener.onPageReport(PageSpeedMonitor.this.cachedJson);
                    }
                    PageSpeedMonitor.this.cachedJson = null;
                }
            }
        });
    }

    public void init(Context context, PageNameProvider provider) {
        this.context = context;
        nameProvider = provider;
    }

    public void onPageExit(String pageName) {
        // The name string is the key, so the same string given to onPageEnter must be passed here.
        stopPageTimer(ActivityContentHelper.keyOf(pageName));
    }

    public void onPageEnter(String pageName) {
        startPageTimer(pageName, pageName);
    }

    public void markLaunchTime() {
        if (!enabled) return;
        startTime = ActivityContentHelper.currentTime();
    }

    /**
     * Without a provider, the class's simple name is the page name. When a provider is set, any
     * non-Activity object is cast to Fragment, so other types throw ClassCastException.
     */
    public void onComponentResumed(Object object) {
        String pageName;
        if (object instanceof Activity) {
            if (nameProvider != null) {
                pageName = nameProvider.getActivityPageName((Activity) object);
            } else {
                pageName = object.getClass().getSimpleName();
            }
        } else {
            if (nameProvider != null) {
                pageName = nameProvider.getFragmentPageName((Fragment) object);
            } else {
                pageName = object.getClass().getSimpleName();
            }
        }
        startPageTimer(object, pageName);
    }

    public void onComponentPaused(Object object) {
    }

    /**
     * Removing the timer lets a later resume of the same key start fresh; detaching also keeps any
     * other holder of the timer from triggering a report.
     */
    public void onComponentDestroyed(Object object) {
        if (!enabled) return;
        int hash = ActivityContentHelper.keyOf(object);
        PageTimer timer = pageTimers.get(hash);
        if (timer != null) {
            pageTimers.remove(hash);
            timer.detachListener();
        }
    }

    public void onPageExitById(int id) {
        stopPageTimer(id);
    }

    /**
     * Disabling stops timer start and stop, launch marking and destroy cleanup, but timers already
     * stopped still report.
     */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    public void setNormalLaunch(boolean isNormalLaunch) {
        MDLog.d("pageSpeed", "setNormalLaunch " + isNormalLaunch);
        if (isNormalLaunch) {
            normalLaunchCount.incrementAndGet();
        } else {
            normalLaunchCount.decrementAndGet();
        }
    }

    public void setReportListener(PageReportListener listener) {
        reportListener = listener;
    }

    public interface PageNameProvider {

        String getLaunchPageName();

        String getActivityPageName(Activity paramActivity);

        String getFragmentPageName(Fragment paramFragment);

        String getAppVersion();

        String getDeviceModel();

        String getChannel();

        int getVersionCode();

        String getUserId();
    }
}
