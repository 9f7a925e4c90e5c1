package app.push

import android.app.NotificationManager
import android.content.Context
import com.pelrotia.lovesnail.AppApplication

/** The app's side of push: after a logout no notification of the previous user stays posted. */
object PushManager {
    @JvmStatic
    fun onLogout() {
        (AppApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }
}
