package app.util2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import x.g.a.d_2;
import x.g.a.e_2;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private static ForegroundTracker instance;

    /**
     * Counts activities that are started but not yet stopped.
     */
    private int startedActivityCount = 0;

    /**
     * False until register has run.
     */
    public static boolean isInForeground(){
        return instance != null && instance.startedActivityCount > 0;
    }

    /**
     * Only the first call registers. Later calls are ignored, even with a different Application.
     * An activity started before registration is still decremented when it stops.
     */
    public static void register(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }
    }

    @Override
    public void onActivityCreated(@androidx.annotation.NonNull @d_2 Activity activity, @androidx.annotation.Nullable @e_2 Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@androidx.annotation.NonNull @d_2 Activity activity) {
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(@androidx.annotation.NonNull @d_2 Activity activity) {

    }

    @Override
    public void onActivityPaused(@androidx.annotation.NonNull @d_2 Activity activity) {

    }

    @Override
    public void onActivityStopped(@androidx.annotation.NonNull @d_2 Activity activity) {
        startedActivityCount--;
    }

    @Override
    public void onActivitySaveInstanceState(@androidx.annotation.NonNull @d_2 Activity activity, @androidx.annotation.NonNull @d_2 Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@androidx.annotation.NonNull @d_2 Activity activity) {

    }
}
