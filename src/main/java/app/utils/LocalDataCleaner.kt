package app.utils

import app.device5.context.AppContext
import java.io.File

/**
 * Clears what one signed-in user left on the device when another signs in or the user logs out:
 * the app's cache folder and the preference files named after the user. The last user id is kept
 * in the "local_data" preferences.
 */
object LocalDataCleaner {
    private const val PREFS = "local_data"
    private const val KEY_LAST_USER = "last_user_id"

    private fun prefs() = AppContext.getContext()?.getSharedPreferences(PREFS, 0)

    /** Logout: the user's data goes. */
    @JvmStatic
    fun clear() {
        val ctx = AppContext.getContext() ?: return
        val last = prefs()?.getString(KEY_LAST_USER, null)
        ctx.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        if (!last.isNullOrEmpty()) {
            val owned = Regex("(?<![A-Za-z0-9])" + Regex.escape(last) + "(?![A-Za-z0-9])")
            File(ctx.applicationInfo.dataDir, "shared_prefs").listFiles()
                ?.filter { owned.containsMatchIn(it.name.removeSuffix(".xml")) }?.forEach { it.delete() }
        }
        prefs()?.edit()?.remove(KEY_LAST_USER)?.apply()
    }

    /** A user signed in: another user's data left behind is cleared first. */
    @JvmStatic
    fun onLoginSuccess(userId: String?) {
        val last = prefs()?.getString(KEY_LAST_USER, null)
        if (!last.isNullOrEmpty() && last != userId) clear()
        prefs()?.edit()?.putString(KEY_LAST_USER, userId)?.apply()
    }

    @JvmStatic
    fun onRegisterSuccess(userId: String?) = onLoginSuccess(userId)
}
