/*
 * Holds the staging flag, read from private shared preferences when the companion is first loaded,
 * and the channel-based test check. switchEnv writes the new flag, updates the in-memory value and
 * then clears login state, so changing environment always signs the user out.
 */
package app.utils

import android.content.Context
import android.text.TextUtils
import app.user.request.LoginHelper
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.ui.login.UserManager

class EnvUtil {
    companion object {
        const val DEFAULT_PREFS = "default_prefs"
        const val IS_STAGING = "isStaging"

        /**
         * The JvmName renames the getter so it does not clash on the JVM with the isStaging()
         * function below.
         */
        @get:JvmName("isStagingValue")
        var isStaging: Boolean = readStagingPref()

        /** The other spellings callers use for the same flags. */
        @JvmStatic fun isStaging(): Boolean = isStaging
        @get:JvmName("isStagingEnvValue")
        val isStagingEnv: Boolean get() = isStaging
        @JvmStatic fun isStagingEnv(): Boolean = isStaging
        @JvmStatic fun isTestingEnv(): Boolean = isTesting()
        @JvmStatic fun isTestEnvironment(): Boolean = isTesting()


        private fun readStagingPref(): Boolean {
            val application = AppApplication.getApplication()
            return application.getSharedPreferences(
                DEFAULT_PREFS,
                Context.MODE_PRIVATE
            ).getBoolean(
                IS_STAGING, false
            )
        }

        fun isTesting(): Boolean {
            val channel = AppInfoUtil.getAppChannel()
            // A null or empty channel also counts as testing.
            return TextUtils.isEmpty(channel) || channel == "test"
        }

        fun switchEnv(switch: Boolean) {
            val application = AppApplication.getApplication()
            val preference: String = DEFAULT_PREFS
            val sharedPreferences = application.getSharedPreferences(preference, Context.MODE_PRIVATE)
            // apply writes asynchronously, so the next line sets the in-memory flag that reads
            // rely on.
            sharedPreferences.edit().putBoolean(IS_STAGING, switch).apply()
            isStaging = switch
            // Runs on every call, even when the stored value does not change.
            LoginHelper.clearLoginState(application, true)
            UserManager.instanceDelegate.logout()
        }
    }
}
