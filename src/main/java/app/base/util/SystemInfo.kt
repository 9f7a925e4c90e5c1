package app.base.util

import android.os.Build
import app.device5.context.AppContext
import app.util2.PermissionUtils

/** Device facts and permission checks for code without a context at hand. */
object SystemInfo {
    /** True when the app holds [permission]; false for an unknown name or before the app has a context. */
    @JvmStatic
    fun hasPermission(permission: String?): Boolean {
        val context = AppContext.getContext() ?: return false
        if (permission.isNullOrEmpty()) return false
        return PermissionUtils.hasPermission(context, permission)
    }

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    /** The two halves of DeviceIdentifiers' composite id: the maker and the model. */
    @JvmStatic
    fun getFirstPart(): String = Build.MANUFACTURER ?: ""

    @JvmStatic
    fun getSecondPart(): String = getModel()
}
