/*
 * Reports a throwable through CrashHelper, picking the call by whether a frequency is given.
 */
package app.tuple

import com.tantanapp.common.utils.CrashHelper

fun Throwable.reportCrash(freq: Int? = null) {
    if (freq == null) {
        CrashHelper.reportToPrimary(this)
    } else {
        CrashHelper.reportWithFlag(this, freq)
    }
}
fun Throwable.reportCrashOnly() {
    CrashHelper.reportWhenInitialized(this)
}
