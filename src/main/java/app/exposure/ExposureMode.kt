/*
 * Declares a deprecated callback contract with two callbacks, each given a Context and an Int
 * position: one for exposure and one for complete exposure.
 */
package app.exposure

import android.content.Context

@Deprecated(
    message = "ExposureMode is deprecated",
    replaceWith = ReplaceWith(
        "ExposureModeWithHolder",
        "com.talvetra.momo.statistics.logrecord.viewhelper.mode"
    )
)
interface ExposureMode {
    fun onCompletelyExposure(context: Context, position: Int)
    fun onExposure(context: Context, position: Int)
}
