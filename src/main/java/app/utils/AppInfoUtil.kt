/*
 * Supplies device and app identity values: user agent, local IP, install channel, version name and
 * code, OS version, model, locale and manufacturer. Each getter checks its companion field first
 * and calls DeviceUtils or the Walle channel reader only while that field still holds its unset
 * marker. The first successful call pays for the lookup, and later calls reuse the stored value.
 */
package app.utils

import android.text.TextUtils
import app.device2.DeviceUtils
import com.pelrotia.lovesnail.AppApplication
import com.meituan.android.walle.WalleChannelReader

class AppInfoUtil {

    // Each value is read once and then served from its cached field.
    companion object {
        /**
         * Null marks ua and ip as unread, so a null result from DeviceUtils leaves them unset and
         * the lookup runs again on the next call.
         */
        private var ua: String? = null
        private var appVersionCode: Long = 0
        private var ip: String? = null
        /**
         * For the String fields below, an empty string is the unset marker, so a source that
         * returns an empty value is queried again on every call.
         */
        private var channel = ""
        private var osVersion: String = ""
        private var appVersion: String = ""
        private var model: String = ""
        private var locale: String = ""
        private var manu: String = ""

        fun getUA(): String? {
            if (ua != null) {
                return ua
            }
            ua = DeviceUtils.getDefaultUa()
            return ua
        }

        fun getIp(): String? {
            if (ip != null) {
                return ip
            }
            ip = DeviceUtils.getLocalIpAddress()
            return ip
        }

        fun getAppChannel(): String {
            if (!TextUtils.isEmpty(channel)) {
                return channel
            }
            // If no channel info or channel is found, channel stays empty, the method returns
            // empty, and the next call tries the read again.
            val channelInfo = WalleChannelReader.getChannelInfo(AppApplication.getApp())
            channelInfo?.channel?.let {
                channel = it
            }
            return channel
        }

        fun getAppVersion(): String {
            if (appVersion.isNotEmpty()) {
                return appVersion
            }
            appVersion = DeviceUtils.getVerName(AppApplication.getApp())
            return appVersion
        }

        fun getVersionCode(): Long {
            // Only a positive code is kept, so a zero result is fetched again on later calls.
            if (appVersionCode > 0) {
                return appVersionCode
            }
            appVersionCode = DeviceUtils.getVersionCode(AppApplication.getApp())
            return appVersionCode
        }

        fun getOsVersion(): String {
            if (osVersion.isNotEmpty()) {
                return osVersion
            }
            osVersion = DeviceUtils.getOSVersion() ?: ""
            return osVersion
        }

        fun getModel(): String {
            if (model.isNotEmpty()) {
                return model
            }
            model = DeviceUtils.getModel() ?: ""
            return model
        }

        fun getLocale(): String {
            if (locale.isNotEmpty()) {
                return locale
            }
            locale = DeviceUtils.getLocale()
            return locale
        }

        fun getManu(): String {
            if (manu.isNotEmpty()) {
                return manu
            }
            manu = DeviceUtils.getManufacturer() ?: ""
            return manu
        }
    }
}
