/*
 * Tracks whether any activity is started and passes app-level foreground and background changes to
 * LogManager. registerLifecycle installs a callback that counts started activities. The first
 * start calls onForeground and the last stop calls onBackground, and both forward to
 * LogManager.instance(). Both public methods can also be called directly, without the callback.
 */
package momo.log;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LogLifecycle {

    /**
     * 通知业务到前台
     */
    public static void onForeground() {
        notifyForeground();
    }

    /**
     * 通知业务到后台
     */
    public static void onBackground() {
        notifyBackground();
    }

    /**
     * Register this once per process; a second registration adds a second counter, so each change
     * would reach LogManager twice.
     */
    public static void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // For example, A starts (1, foreground), B starts (2), A stops (1), then B stops (0,
            // background). Activities already started when the callback is registered are not
            // counted.
            private int startedCount = 0;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedCount++;
                if (startedCount == 1) {
                    onForeground();
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedCount--;
                if (startedCount == 0) {
                    onBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }

        });
    }

    /**
     * 通知真正业务到后台
     */
    private static void notifyBackground() {
        LogManager.instance().background();
    }

    /**
     * 通知真正业务到前台
     */
    private static void notifyForeground() {
        LogManager.instance().foreground();
    }
}
