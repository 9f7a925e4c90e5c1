/*
 * Prepares login request data and opens the login web screen. addAffiate fills a request body the
 * caller supplies with an "affiliate" object holding OS, app build, event time and device
 * identifiers, plus an invite code taken from the clipboard. jumpLoginAct, and the three aliases
 * that call it, start SnailWebAct on a fixed login URL and then ask for an update check.
 */
package app.user.request

import android.content.Context
import android.content.Intent
import com.pelrotia.lovesnail.update.UpdateChecker
import com.pelrotia.lovesnail.ui.login.SnailWebAct
import app.utils.AppInfoUtil
import com.pelrotia.lovesnail.utils.ClipboardUtils
import app.utils.DeviceHelper
import app.utils.OaidHelper
import org.json.JSONArray
import org.json.JSONObject

class LoginHelper {
    companion object {
        /**
         * Returns the whole clipboard text when it contains "http:/", without extracting any code
         * from it; otherwise returns an empty string.
         */
        private fun getInviteCode(): String {
            val text = ClipboardUtils.getClipboardText()

            if (text.contains("http:/") == true) return text

            return ""
        }

        /**
         * Changes json in place and returns nothing; any existing "affiliate" or "inviteCode" keys
         * are overwritten.
         */
        fun addAffiate(json: JSONObject) {
            var affiate = JSONObject()
            affiate.put("os_name", "android")
            affiate.put("os_version", AppInfoUtil.getOsVersion())
            affiate.put("app_type", "love_snail")
            // Gives a string of the form "LoveSnail/<appVersion> Android/<versionCode> (<model>;
            // Android <osVersion>; <locale>; <manu>; <channel>)".
            affiate.put(
                "app_build",
                "LoveSnail/" + AppInfoUtil.getAppVersion() + " Android/" + AppInfoUtil.getVersionCode()
                        + " (" + AppInfoUtil.getModel()
                        + "; Android " + AppInfoUtil.getOsVersion()
                        + "; " + AppInfoUtil.getLocale()
                        + "; " + AppInfoUtil.getManu()
                        + "; " + AppInfoUtil.getAppChannel()
                        + ")"
            )
            affiate.put("event_time", System.currentTimeMillis())
            var exts = JSONObject()
            exts.put("browser_UA", AppInfoUtil.getUA())
            affiate.put("exts", exts)

            // The OAID is sent twice: as the only entry in this devices array, and again in the
            // device object next to uuid and androidId.
            var devices = JSONArray()
            var device = JSONObject()
            device.put("type", "oaid")
            device.put("value", OaidHelper.oaid)
            devices.put(device)

            affiate.put("devices", devices)
            var deviceInfo = JSONObject()
            deviceInfo.put("uuid", DeviceHelper.getDeviceId())
            deviceInfo.put("oaid", OaidHelper.oaid)
            deviceInfo.put("androidId", DeviceHelper.getAndroidId())
            affiate.put("device", deviceInfo)

            json.put("affiliate", affiate)
            json.put("inviteCode", getInviteCode())
        }

        /** The other names callers use for [jumpLoginAct]. */
        @JvmStatic fun startLogin(context: Context, newTask: Boolean) = jumpLoginAct(context, newTask)
        @JvmStatic fun gotoLogin(context: Context, newTask: Boolean) = jumpLoginAct(context, newTask)
        @JvmStatic fun clearLoginState(context: Context, newTask: Boolean) = jumpLoginAct(context, newTask)

        @JvmStatic
        fun jumpLoginAct(context: Context, newTask: Boolean = false) {
            var i = Intent(context, SnailWebAct::class.java)
            if (newTask) {
                // Clears the current task and starts a new one, so the login screen becomes the
                // only screen in that task.
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            i.putExtra(
                "param_start_url",
                "https://m.webapp.example/lovesnail/mk/v-/4.x/login.html?_bid=1003381&_ui=128&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1#/login"
            )
            context.startActivity(i)
            // Called after startActivity, so an update check is requested every time the login
            // screen is opened.
            UpdateChecker.checkUpdateNoLogin()
        }


    }
}
