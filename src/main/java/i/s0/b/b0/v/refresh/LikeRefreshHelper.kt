/*
 * Decides, using shared companion state, whether the like list should refresh now, based on a
 * first-call flag and an interval read from preferences.
 */
package i.s0.b.b0.v.refresh

import com.pelrotia.lovesnail.AppApplication
import app.utils.PrefsUtil

class LikeRefreshHelper {

    companion object {

        var stopRefresh = false
        private var preRefreshTime: Long = 0
        var switch = true

        //首次或超过刷新间隔时需要刷新
        fun needRefresh(): Boolean {
            // stopRefresh overrides every other check and returns before preRefreshTime is
            // changed.
            if (stopRefresh) {
                return false
            }
            val currentTimeMillis = System.currentTimeMillis()
            // The interval is compared with a currentTimeMillis difference, so it is in
            // milliseconds. For example, with an interval of 60000 and a last refresh 30 s ago,
            // the method returns false.
            val interval: Long = PrefsUtil.getLongPref(
                AppApplication.getAppContext(),
                "like_refresh_interval"
            )
            // While switch is true, the call refreshes without checking the interval and sets
            // switch to false.
            if (switch) {
                switch = false
                preRefreshTime = currentTimeMillis
                return true
            }
            if (currentTimeMillis - preRefreshTime > interval) {
                switch = false
                preRefreshTime = currentTimeMillis
                return true
            }
            return false
        }

    }


}
