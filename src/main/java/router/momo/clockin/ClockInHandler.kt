/*
 * Handles a clock-in from an optional Activity and its JSON parameters.
 */
package router.momo.clockin

import android.app.Activity
import org.json.JSONObject

interface ClockInHandler {
    fun onClockIn(activity: Activity?, clockInParam: JSONObject)
}
