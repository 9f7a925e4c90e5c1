package com.pelrotia.lovesnail.ui.util

import android.app.Activity
import android.os.Build
import android.view.View

/** Status-bar styles of the plain white pages. */
object StatusBarUtil {

    /** The default page style: the status bar drawn by the page, with dark icons. */
    @JvmStatic
    fun setStatusBarDefault(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }
}
