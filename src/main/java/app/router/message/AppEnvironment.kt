/*
 * Declares app-wide runtime queries and setters: version name and code, device and user
 * identifiers, mode flags, a log file, and actions on a context, a bundle or the cache. Many
 * identifier getters return String?, so callers must expect null. Listeners register under a
 * string tag and are notified through the nested Callback, whose methods take no arguments.
 */
package app.router.message

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import java.io.File

interface AppEnvironment {
    fun getVersionName(): String

    fun getVersionCode(): Int

    fun getChannel(): String?

    fun isDebug(): Boolean

    fun isLogEnabled(): Boolean

    fun isSupported(str: String): Boolean

    fun getTopActivity(): Activity?

    fun getCurrentPage(): String?

    @Deprecated("do not use this method")
    fun shouldShowDialog(activity: Activity, dialog: AlertDialog): Boolean

    fun getMaxCacheSize(): Int

    fun getElapsedTime(): Long

    fun registerListener(tag: String, listener: Callback)

    fun getDeviceId(): String?

    fun isFirstLaunch(): Boolean

    fun isDarkMode(): Boolean

    fun clearCache()

    fun isInitialized(): Boolean

    fun isReady(): Boolean

    fun getToken(): String?

    fun applyFlags(context: Context, flag: Int)

    fun getSource(): String

    fun setUserId(tag: String)

    fun setMuted(mute: Boolean)

    fun isOffline(): Boolean

    fun getLogFile(): File

    fun getPreferenceName(): String

    /**
     * The bundle is nullable while the action is not, so an action can be handled with no extra
     * data.
     */
    fun handleAction(bundle: Bundle? , action: String)

    fun getOaid(): String?

    fun getPackageName(): String

    fun getAppName(): String?

    fun getChannelName(): String?

    fun getImei(): String?

    interface Callback {
        fun onSuccess()

        fun onFailure()
    }
}
