/*
 * Gathers device and app identity values: user agent, Wi-Fi IP, locale, manufacturer, model, OS
 * version, app version name and code, and a Maps class check. Several getters catch failures and
 * fall back to an empty string, zero or false. Manufacturer and model first use non-empty values
 * already held in DeviceInfo. Raw Build strings that needEncode flags are passed through
 * getUTF8String.
 */
package app.device2

import android.content.Context
import android.content.pm.PackageInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import android.text.format.Formatter
import android.webkit.WebSettings
import com.galravan.mdlog.MDLog
import com.talvetra.mmutil.SupervisionLoggerRouter
import com.pelrotia.lovesnail.AppApplication
import info.torvemex.android.appasm.AppAsm
import app.device5.DeviceInfo
import java.net.URLEncoder
import java.util.HashMap
import java.util.Locale

object DeviceUtils {

    /**
     * 将字符串进行URLEncode编码
     * @param content 原字符串
     * @return 如果编码失败, 直接返回默认的本地标识, 如果成功则返回编码后的字符串
     */
    private fun getUTF8String(content: String): String {
        // If encoding throws, this fixed literal is returned as the result.
        var result = "momo"
        result = try {
            URLEncoder.encode(content, "UTF-8")
        } catch (e: Exception) {
            result
        }
        return result
    }

    /**
     * 判断字符串是否包含不可见字符或非ASCII字符
     * @param content 要判断的字符串
     * @return 包含时返回true, 需要进行编码
     */
    private fun needEncode(content: String?): Boolean {
        // Null or empty input never needs encoding. Any char at or below 31 (control) or at 127
        // and above (DEL, non-ASCII) does, so "A\tB" is flagged while a plain space is not.
        if (!TextUtils.isEmpty(content)) {
            for (s in content!!.toCharArray()) {
                if (s.code <= 31 || s.code >= 127) {
                    return true
                }
            }
        }
        return false
    }

    fun getDefaultUa(): String? {
        var ua = ""
        try {
            // Returns "" instead of throwing when the default user agent cannot be read.
            ua = WebSettings.getDefaultUserAgent(AppApplication.getContext())
        } catch (e: Exception) {
        }
        return ua
    }

    fun getLocalIpAddress(): String {
        var ip = ""
        try {
            val mgr = AppApplication.getContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = WifiInfoCache.getWifiInfo(mgr)
            // formatIpAddress reads the int as little-endian, so 0x0100A8C0 becomes 192.168.0.1.
            // Any failure leaves ip empty.
            ip = Formatter.formatIpAddress(wifiInfo.ipAddress)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ip
    }

    fun getLocale(): String {
        // Gives values like en-US. With no country set, the result ends in a bare hyphen, such as
        // en-.
        return Locale.getDefault().language + "-" + Locale.getDefault().country
    }

    fun getManufacturer(): String? {
        if (!TextUtils.isEmpty(DeviceInfo.manufacturer)) {
            return DeviceInfo.manufacturer
        }
        var manufacturer: String? = Build.MANUFACTURER
        if (TextUtils.isEmpty(manufacturer)) {
            manufacturer = "unknow manufacturer"
        }
        // Once one char triggers encoding, the whole string is form-encoded and spaces also
        // change, so "X 1é" becomes "X+1%C3%A9".
        if (needEncode(manufacturer)) {
            manufacturer = getUTF8String(manufacturer!!)
        }
        return manufacturer
    }

    fun getModel(): String? {
        if (!TextUtils.isEmpty(DeviceInfo.model)) {
            return DeviceInfo.model
        }
        var model: String? = Build.MODEL
        val map = HashMap<String?, String?>()
        // The raw Build.MODEL, even if empty, is logged on every call made while DeviceInfo.model
        // is empty, before the empty check and encoding.
        map["device"] = model
        SupervisionLoggerRouter.log(SupervisionLoggerRouter.SupervisionAct.ACT_DEVICE, map)
        // "unknown" is returned without being stored, so later calls repeat the lookup and the
        // log.
        if (TextUtils.isEmpty(model)) {
            return "unknown"
        }
        if (needEncode(model)) {
            model = getUTF8String(model!!)
        }
        // Only a non-empty, possibly encoded model is kept for later calls.
        DeviceInfo.model = model
        return model
    }

    fun getOSVersion(): String? {
        try {
            // RELEASE is read and logged only while the stored version is empty. Errors are
            // logged, and the stored value, possibly null, is returned.
            if (TextUtils.isEmpty(DeviceInfo.osVersion)) {
                DeviceInfo.osVersion = Build.VERSION.RELEASE
                val map = HashMap<String?, String?>()
                map["version"] = DeviceInfo.osVersion
                SupervisionLoggerRouter.log(SupervisionLoggerRouter.SupervisionAct.ACT_OS, map)
            }
        } catch (throwable: Throwable) {
            MDLog.printErrStackTrace("getName", throwable)
        }
        return DeviceInfo.osVersion
    }

    fun getVerName(context: Context): String {
        return try {
            val packInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A null versionName fails this non-null assignment and yields "", just like a missing
            // package.
            val version: String = packInfo.versionName
            version
        } catch (th: Throwable) {
            MDLog.printErrStackTrace("getName", th)
            ""
        }
    }

    fun getVersionCode(mContext: Context): Long {
        try {
            val pkInfo: PackageInfo = mContext.packageManager.getPackageInfo(
                mContext.packageName,
                0
            ) ?: return 0
            // From API 28, longVersionCode holds versionCodeMajor in its upper 32 bits. Older
            // releases widen the int versionCode. Any failure returns 0.
            return if (Build.VERSION.SDK_INT >= 28) {
                pkInfo.longVersionCode
            } else {
                pkInfo.versionCode.toLong()
            }
        } catch (th: Throwable) {
            MDLog.printErrStackTrace("getName", th)
        }
        return 0
    }

    /**
     * 检测是否有google地图包
     *
     * @return true : 存在<br></br> false : 不存在<br></br>
     */
    fun hasGoogleMap(): Boolean {
        return try {
            // Only the presence of the class is probed. Any Throwable, such as
            // ClassNotFoundException, gives false.
            Class.forName("com.google.android.maps.MapActivity")
            true
        } catch (e: Throwable) {
            false
        }
    }
}
