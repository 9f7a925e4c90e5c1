package app.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.pelrotia.lovesnail.update.UpdateChecker

/** Upgrade entry points of chat cells and web pages. */
object AppUpdateHelper {
    /** Opens this app's page in the installed app market, or in the browser when there is none. */
    @JvmStatic
    fun gotoMarket(context: Context) {
        val pkg = context.packageName
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(market)
        } catch (e: ActivityNotFoundException) {
            val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (web.resolveActivity(context.packageManager) != null) context.startActivity(web)
        }
    }

    /** The forced upgrade: download the new version announced by the last config check. */
    @JvmStatic
    fun showForceUpgrade(activity: Activity) = UpdateChecker.downloadApkAction(activity)
}
