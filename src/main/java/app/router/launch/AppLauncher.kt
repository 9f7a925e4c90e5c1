/*
 * Declares launching an app by its id from a given Activity.
 */
package app.router.launch

import android.app.Activity

interface AppLauncher {
    fun launch(activity: Activity, appId: String)
}
