/*
 * Supplies a device identifier that stays the same across launches by storing it in preferences.
 * getDeviceId tries, in order, the stored id, OaidHelper.oaid, the Android ID and a random UUID,
 * and saves the first one it accepts. getAndroidId keeps its own cache in memory and in
 * preferences.
 */
package app.utils

import android.provider.Settings
import app.device5.StringUtils
import app.device5.context.AppContext
import com.pelrotia.lovesnail.AppApplication
import java.util.UUID

object DeviceHelper {
    const val KEY_DEVICE_ID = "key_device_id"
    const val KEY_ANDROID_ID = "key_android_id"

    private var androidId:String? = ""

    fun getAndroidId(): String {
        // runCatching swallows any exception from the preferences or Settings lookup, so the
        // method then returns whatever androidId holds, or "" if it is null.
        kotlin.runCatching {
            if (!StringUtils.isEmpty(androidId)) {
                return androidId ?: ""
            }

            androidId = PrefsUtil.getStringPref(AppContext.get(), KEY_ANDROID_ID)
            if (!StringUtils.isEmpty(androidId)) {
                return androidId ?: ""
            }

            androidId = Settings.Secure.getString(
                AppApplication.app.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            PrefsUtil.putStringPref(AppContext.get(), KEY_ANDROID_ID, androidId)
        }
        return androidId ?: ""
    }

    fun getDeviceId(): String {
        var deviceId = PrefsUtil.getStringPref(AppContext.get(), KEY_DEVICE_ID)

        if (isValidDeviceId(deviceId))
            return deviceId

        // Once saved, the OAID is returned from preferences on later calls, even if OaidHelper
        // changes afterwards.
        if (isValidDeviceId(OaidHelper.oaid)) {
            PrefsUtil.putStringPref(AppContext.get(), KEY_DEVICE_ID, OaidHelper.oaid)
            return OaidHelper.oaid
        }

        deviceId = getAndroidId()
        if (isValidDeviceId(deviceId)) {
            PrefsUtil.putStringPref(AppContext.get(), KEY_DEVICE_ID, deviceId)
            return deviceId
        }

        // Last fallback. It is saved, so the same UUID comes back on every call until preferences
        // are cleared.
        deviceId = UUID.randomUUID().toString()
        PrefsUtil.putStringPref(AppContext.get(), KEY_DEVICE_ID, deviceId)
        return deviceId
    }

    fun isValidDeviceId(id: String?): Boolean {
        // This check is applied to the stored value, the OAID and the Android ID, but never to the
        // generated UUID.
        return !id.isNullOrEmpty() && !id.startsWith("00000000") //一些手机oaid非法且固定
    }

}
