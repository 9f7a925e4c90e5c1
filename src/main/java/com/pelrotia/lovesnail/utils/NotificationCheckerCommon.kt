package com.pelrotia.lovesnail.utils

import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.pelrotia.lovesnail.AppApplication

/** Whether the system lets this app post notifications, and the way to its notification settings. */
object NotificationCheckerCommon {

    enum class State { opened, closed }

    @JvmStatic
    fun getState(): State =
        if (NotificationManagerCompat.from(AppApplication.getContext()).areNotificationsEnabled()) State.opened else State.closed

    @JvmStatic
    fun currentState(): State = getState()

    /** Opens the system page of this app's notification settings. */
    @JvmStatic
    fun openSettings() {
        val ctx = AppApplication.getContext()
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, ctx.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }
}
