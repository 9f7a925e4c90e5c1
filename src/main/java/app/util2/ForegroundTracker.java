/*
 * Tracks whether the app has any started activity by counting onActivityStarted and
 * onActivityStopped callbacks. register creates the single instance and installs it on the
 * Application once. isInForeground returns false until register has been called.
 */
package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private static ForegroundTracker instance;

    /**
     * Activities that have been started but not yet stopped. The app counts as in the foreground
     * while this count is above zero.
     */
    private int startedActivityCount = 0;

    public static boolean isInForeground(){
        return instance != null && instance.startedActivityCount > 0;
    }

    public static void register(Application application) {
        // Later calls do nothing, so the callbacks are registered at most once and the count is
        // not doubled.
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityCreated(@androidx.annotation.NonNull @NotNull Activity activity, @androidx.annotation.Nullable @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@androidx.annotation.NonNull @NotNull Activity activity) {
        // Only start and stop change the count; every other callback is empty.
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(@androidx.annotation.NonNull @NotNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@androidx.annotation.NonNull @NotNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@androidx.annotation.NonNull @NotNull Activity activity) {
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(@androidx.annotation.NonNull @NotNull Activity activity, @androidx.annotation.NonNull @NotNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@androidx.annotation.NonNull @NotNull Activity activity) {

    }
}
