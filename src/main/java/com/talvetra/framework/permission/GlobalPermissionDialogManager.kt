/*
 * Tracks one permission-explanation dialog and records permissions the user refused without a
 * rationale being offered. showPermissionDialog dismisses any dialog still showing, then creates,
 * shows and fills a new one. onRequestPermissionsResult stores each such refused permission in KV,
 * then dismisses and forgets the tracked dialog. One shared instance is reached through the
 * companion object.
 */
package com.talvetra.framework.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import app.ui.dialog.PermissionDialog
import com.talvetra.framework.storage.kv.KV
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference

class GlobalPermissionDialogManager {

    /**
     * Weak, so the manager does not hold the dialog, and through it the activity, in memory.
     */
    private var dialogReference: WeakReference<PermissionDialog>? = null

    fun onRequestPermissionsResult(permissions: Array<out String?>, grantResults: IntArray, activity: Activity?) {
        if (null == activity) return
        for (i in permissions.indices) {
            // Denied without a rationale to show: remember the permission as refused
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i] ?: "") && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                KV.putObject(permissions[i], true)
            }
        }
        dialogReference?.apply {
            val dialog = get()
            if (null != dialog) {
                if (dialog.isShowing && !activity.isFinishing) {
                    dialog.dismiss()
                }
                dialogReference = null
            }
        }
    }

    fun showPermissionDialog(activity: Activity?, permissionDes: String) {
        if (null == activity) return
        dialogReference?.get()?.takeIf { it.isShowing }?.dismiss()
        dialogReference = null
        // The new dialog is built and stored before the finishing and empty checks, so on those
        // early returns it replaces the old one but is never shown.
        dialogReference = WeakReference(PermissionDialog(activity))
        if (activity.isFinishing || TextUtils.isEmpty(permissionDes)) return
        dialogReference?.get()?.apply {
            show()
            setPermissionDes(permissionDes)
        }
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlobalPermissionDialogManager() }
    }
}
