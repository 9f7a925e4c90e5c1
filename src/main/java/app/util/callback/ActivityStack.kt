/*
 * Keeps an ordered list of live activities and a started count, both fed by lifecycle callbacks
 * that the companion registers for itself. Created and resumed activities move to the end and
 * destroyed ones leave, so the end holds the newest. The count rises on start and falls on stop.
 * Listeners get onFront when the count leaves zero and onBack when it returns to zero.
 */
package app.util.callback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's live activities, oldest first, kept by lifecycle callbacks that [init] registers on
 * the Application; also tells [AppStatusListener]s about foreground/background changes.
 */
class ActivityStack private constructor() {
    companion object : Application.ActivityLifecycleCallbacks {
        /**
         * Copy-on-write lists let snapshots and listener loops iterate while callbacks change the
         * lists.
         */
        private val stack = CopyOnWriteArrayList<Activity>()
        private val listeners = CopyOnWriteArrayList<AppStatusListener>()
        private var startedCount = 0
        private var registered: Application? = null

        @JvmStatic
        fun init(app: Application) {
            // This guard keeps an Application from being registered twice, which would deliver
            // each callback twice; switching to another Application unregisters from the old one
            // first.
            if (registered === app) return
            registered?.unregisterActivityLifecycleCallbacks(this)
            registered = app
            app.registerActivityLifecycleCallbacks(this)
        }

        /** Registers on the running Application if nobody called [init] yet. */
        private fun ensureInit() {
            // A context that is not an Application casts to null and leaves registration for a
            // later init.
            if (registered == null) (app.device5.context.AppContext.getContext() as? Application)?.let { init(it) }
        }

        @JvmStatic
        fun getInstance(): Companion = this.also { ensureInit() }

        @JvmStatic
        fun addListener(listener: AppStatusListener) { ensureInit(); listeners.addIfAbsent(listener) }

        @JvmStatic
        fun removeListener(listener: AppStatusListener) { listeners.remove(listener) }

        /** A snapshot, oldest first. */
        @get:JvmName("activitiesSnapshot")
        val activities: List<Activity> get() = ensureInit().let { ArrayList(stack) }

        @get:JvmName("activityListSnapshot")
        val activityList: List<Activity> get() = ensureInit().let { ArrayList(stack) }

        @JvmStatic
        fun getActivities(): List<Activity> = ensureInit().let { ArrayList(stack) }

        @get:JvmName("topActivityOrNull")
        val topActivity: Activity? get() = ensureInit().let { stack.lastOrNull { !it.isFinishing } ?: stack.lastOrNull() }

        @JvmStatic
        fun topActivity(): Activity? = topActivity

        @JvmStatic
        fun getTopActivity(): Activity? = topActivity

        @JvmStatic
        fun currentActivity(): Activity? = topActivity

        /**
         * Reads the count without ensureInit.
         */
        val isForeground: Boolean get() = startedCount > 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Removing first keeps an activity from appearing twice.
            stack.remove(activity)
            stack.add(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            // Catches activities whose onActivityCreated came before registration.
            if (!stack.contains(activity)) stack.add(activity)
            // The post-increment compares the old value, so only the step from 0 to 1 notifies.
            if (startedCount++ == 0) listeners.forEach { it.onFront() }
        }

        override fun onActivityResumed(activity: Activity) {
            // the resumed activity is the top one
            if (stack.lastOrNull() !== activity) {
                stack.remove(activity)
                stack.add(activity)
            }
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {
            // The guard keeps the count from going below zero when a start was missed, and only
            // the step from 1 to 0 calls onBack.
            if (startedCount > 0 && --startedCount == 0) listeners.forEach { it.onBack() }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) { stack.remove(activity) }
    }
}
