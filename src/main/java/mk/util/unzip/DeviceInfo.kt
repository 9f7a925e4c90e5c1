/*
 * Reads the app's version from the package manager and device facts from Build. Every failure or
 * missing value becomes 0 or an empty string, so callers never get null.
 */
package mk.util.unzip

import android.content.Context
import android.os.Build

/** App and device facts sent with the web container's requests and user agent. */
object DeviceInfo {
    @JvmStatic
    fun getVersionCode(context: Context): Long = runCatching {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        // API 28 added longVersionCode. Older releases only have the int versionCode, which is
        // widened here.
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else @Suppress("DEPRECATION") info.versionCode.toLong()
    }.getOrDefault(0L)

    @JvmStatic
    fun getVersionName(context: Context): String =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull() ?: ""

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getDeviceName(): String = Build.DEVICE ?: ""

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    /** True when Google Play services are installed. */
    @JvmStatic
    fun hasGapps(context: Context? = null): Boolean {
        // With no context passed and none held by MKKit, this answers false instead of throwing.
        val ctx = context ?: MKKit.context() ?: return false
        // getPackageInfo throws when the package is absent, and runCatching turns that into false.
        return runCatching { ctx.packageManager.getPackageInfo("com.google.android.gms", 0); true }.getOrDefault(false)
    }
}
