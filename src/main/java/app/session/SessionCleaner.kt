package app.session

import android.content.Context

/** Drops what the logged-out user's session left in the app's cache folder. */
object SessionCleaner {
    @JvmStatic
    fun clear(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
