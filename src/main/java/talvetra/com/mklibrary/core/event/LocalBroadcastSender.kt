package talvetra.com.mklibrary.core.event

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Sends the pages' messages to the app's own receivers (local broadcasts, not system wide). */
object LocalBroadcastSender {
    @JvmStatic
    fun sendBroadcast(context: Context?, intent: Intent): Boolean {
        val ctx = context ?: return false
        return LocalBroadcastManager.getInstance(ctx.applicationContext ?: ctx).sendBroadcast(intent)
    }
}
