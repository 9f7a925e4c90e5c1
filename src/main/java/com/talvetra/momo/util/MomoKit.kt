/*
 * Holds process-wide app state and helpers. Other code sets it up once through init and the
 * chainable with...Provider setters, then asks it about build flavour, version, package identity,
 * user agents and device settings. The version checks all go through getVersionName, which reads
 * the installed package info and adds "_64" on 64-bit ABIs. The user agent builders combine that
 * name with getAppVersion and device attributes. app, dnaToggleProvider and muLogReportProvider
 * are lateinit and must be assigned before they are read. Most lookups catch exceptions and fall
 * back to 0, "", null or -1 rather than throwing.
 */
package com.talvetra.momo.util

import android.accessibilityservice.AccessibilityServiceInfo
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage

import lib.kit.util.common.report.MuLogReport
import lib.kit.util.common.SystemUtils
import lib.kit.core.DeviceInfo
import app.device5.NetworkUtil
import app.device5.context.AppContext
import lib.kit.util.common.attrs.DeviceAttrs
import account.store.AccountManagerHolder
import lib.system.abi.CpuAbi
import com.galravan.mdlog.MDLog
import com.talvetra.framework.storage.kv.KV


object MomoKit {

    /**
     * Stays zero until init sets it; getAppVersion prefers it only when it is above zero.
     */
    private var customVersion = 0
    /**
     * Cache for getChatUserAgent, built on the first call and reused while non-empty, so later
     * version or device changes are not reflected in it.
     */
    private var customAgent: String? = null

    /**
     * Cache for getProcessPackageName, filled on its first call and kept for the life of the
     * process.
     */
    private var sPackageName: String? = null

    /**
     * Together with ENABLE_NOTIFICATION and UNKNOWN_STATUS, these are the values
     * getNotificationStatus can return.
     */
    const val DISABLE_NOTIFICATION = 0

    const val ENABLE_NOTIFICATION = 1

    const val UNKNOWN_STATUS = -1

    /**
     * Matched exactly against the settings activity name of each enabled spoken-feedback service
     * in isTalkBackEnabled.
     */
    private const val TALKBACK_SETTING_ACTIVITY_NAME = "com.android.talkback.TalkBackPreferencesActivity"

    private const val TAG = "MOMOKIT"
    private const val VERSION_NAME = "1.0.0"

    /**
     * Reading this before init assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application

    var publicTest: Boolean = false

    /**
     * Lateinit, so it must be set through withDnaToggleProvider before anything invokes it.
     */
    lateinit var dnaToggleProvider : () -> Int

    /**
     * Returns false until withTeenModeProvider replaces it; teenModeEnableProvider behaves the
     * same way.
     */
    var teenModeProvider: () -> Boolean = {
        false
    }

    lateinit var muLogReportProvider: () -> MuLogReport;

    var teenModeEnableProvider: () -> Boolean = {
        false
    }

    var liveMute = false

    /**
     * Returns the same object so the with... setters can be chained straight after it.
     */
    fun init(application: Application, customVersion: Int, publicTest: Boolean): MomoKit {
        this.customVersion = customVersion
        this.app = application
        this.publicTest = publicTest
        return this
    }

    @SuppressLint("DefaultLocale")
    fun isPreRelease(): Boolean {
        // Lowercasing lets "Beta" or "ALPHA" match, and the "_64" suffix does not disturb the
        // contains checks, so "8.2.1-beta_64" counts as pre-release.
        val versionName = getVersionName().lowercase()
        return versionName.contains("beta") || versionName.contains("alpha")
    }

    @SuppressLint("DefaultLocale")
    fun isAlpha(): Boolean {
        val versionName = getVersionName().lowercase()
        return versionName.contains("alpha")
    }

    @SuppressLint("DefaultLocale")
    fun isBeta(): Boolean {
        val versionName = getVersionName().lowercase()
        return versionName.contains("beta")
    }

    @SuppressLint("DefaultLocale")
    fun isInternalTest(): Boolean {
        // A debuggable build counts as internal even when its version name is plain, such as
        // "8.2.1".
        val debuggable = isDebuggable()
        val versionName = getVersionName()
        return debuggable || versionName.lowercase().contains("beta") || versionName.lowercase().contains("alpha")
    }

    fun isDebuggable(): Boolean {
        return try {
            val info = AppContext.getContext().applicationInfo
            // Tests the FLAG_DEBUGGABLE bit of the application flags, and any failure while
            // reading the context gives false.
            info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
    }

    fun isPublicTest(): Boolean = publicTest

    fun isBetaOrAlpha(): Boolean {
        return isAlpha() || isBeta()
    }

    fun isCurrentUser(momoid: String): Boolean {
        val manager = AccountManagerHolder.getAccountManager()
        // With no account manager the right side is null, and since momoid is non-null the result
        // is then false.
        return TextUtils.equals(momoid, manager?.getCurrentUserId())
    }

    fun setDnsWebSwitch(on: Boolean) {
        // Stored per user in KV under the key that isDnsWebSwitchOn reads, which defaults to
        // false.
        KV.putUserObject("key_dns_web_switch", on)
    }

    fun withDnaToggleProvider(provider: () -> Int): MomoKit {
        this.dnaToggleProvider = provider
        return this
    }

    fun withMuLogReportProvider(provider: () -> MuLogReport): MomoKit {
        this.muLogReportProvider = provider
        return this
    }

    fun withTeenModeEnableProvider(provider: () -> Boolean): MomoKit {
        this.teenModeEnableProvider = provider
        return this
    }

    fun withTeenModeProvider(provider: () -> Boolean): MomoKit {
        this.teenModeProvider = provider
        return this

    }

    fun openChannelDeeplink(deeplink: String?) {
        try {
            // A null deeplink makes Uri.parse throw NullPointerException, which is caught and
            // logged below.
            val uri = Uri.parse(deeplink)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            // NEW_TASK is needed because the launch comes from the application context, not from
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val packageManager = AppContext.getContext().packageManager
            // When no app handles the link nothing is started, so ActivityNotFoundException is
            // avoided.
            if (intent.resolveActivity(packageManager) != null) {
                AppContext.getContext().startActivity(intent)
            }
        } catch (e: java.lang.Exception) {
            MDLog.printErrStackTrace(TAG, e)
        }
    }

    /**
     * skipStorage defaults to false, so this also wipes WebStorage data.
     */
    fun clearAllCookies(): kotlin.Unit = clearCookies()

    fun clearCookies(skipStorage: Boolean = false) {
        try {
            // CookieSyncManager.createInstance must run before getInstance, which otherwise
            // throws; sync then flushes the cookie removal.
            CookieSyncManager.createInstance(AppContext.getContext())
            CookieManager.getInstance().removeAllCookie()
            CookieSyncManager.getInstance().sync()
            if (!skipStorage) WebStorage.getInstance().deleteAllData()
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(TAG, e)
        }
    }


    fun isDnsWebSwitchOn(): Boolean {
        return KV.getUserBoolean("key_dns_web_switch", false)
    }

    fun findActivity(view: View?): Activity? {
        view ?: return null
        var context: Context? = view.context
        // Unwraps baseContext one layer at a time and returns the first Activity; the loop ends
        // with null once a context is not a ContextWrapper.
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }


    fun getAppLabel(): String? {
        try {
            val context = AppContext.getContext()
            val pinfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A missing applicationInfo, or a labelRes of 0 when the label is a literal string,
            // throws here and leads to the null return.
            val labelRes = pinfo.applicationInfo!!.labelRes
            return context.resources.getString(labelRes)
        } catch (e: Exception) {
            MDLog.printErrStackTrace(TAG, e)
        }
        return null
    }

    fun getInnerVersionCode(): Int {
        return try {
            // If the resource is missing, getIdentifier gives 0 and getString throws; a
            // non-numeric value throws NumberFormatException; both cases return 0.
            val resId = AppContext.getContext().resources.getIdentifier("inner_version_code",
                "string", AppContext.getContext().packageName)
            Integer.parseInt(AppContext.getContext().getString(resId))
        } catch (e: Exception) {
            MDLog.printErrStackTrace(TAG, e)
            0
        }
    }


    fun getCurrentMomoId(): String? {
        val manager = AccountManagerHolder.getAccountManager()
        val user = manager?.getCurrentUser()
        // With no current user the result is "" rather than null.
        return if (user != null) {
            MDLog.i("MMAccount", "use session isGuest:%b", user.isGuest())
            user.getId()
        } else {
            ""
        }
    }


    fun getKitUserAgent(): String {
        // Produces "momoKit/1.0.0 " followed by the full getWebViewUserAgent string.
        return StringBuilder("momoKit/").append(VERSION_NAME).append(" ").append(getWebViewUserAgent()).toString()
    }

    /**
     * The authority comes from the process package name, so every process builds the same value,
     * for example "com.talvetra.momo.fileprovider".
     */
    fun getFileProviderAuthority(): String {
        return getProcessPackageName() + ".fileprovider"
    }


    fun getVersionCode(): Int {
        try {
            val pinfo = AppContext.getContext().packageManager.getPackageInfo(AppContext.getContext().packageName, PackageManager.GET_CONFIGURATIONS)
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // toInt keeps only the lower 32 bits of longVersionCode, which drops any major
                // version part.
                pinfo.longVersionCode.toInt()
            } else {
                pinfo.versionCode
            }
        } catch (e: Exception) {
            MDLog.printErrStackTrace(TAG, e)
        }
        return 0
    }

    fun getProcessPackageName(): String {
        if (sPackageName == null) {
            sPackageName = AppContext.getProcessName()
            if (sPackageName != null) {
                // A secondary process is named after the package plus a ":suffix", so everything
                // from the last colon is cut. For example, "com.talvetra.momo:push" becomes
                // "com.talvetra.momo". The result is cached for the life of the process.
                if (sPackageName!!.indexOf(":") >= 0) {
                    sPackageName = sPackageName!!.substring(0, sPackageName!!.lastIndexOf(":"))
                }
            }
            // A null or empty process name falls back to a fixed id chosen by the debuggable flag.
            if (TextUtils.isEmpty(sPackageName)) {
                sPackageName = if (isDebuggable()) "com.talvetra.momo.dev" else "com.talvetra.momo"
            }
        }
        return sPackageName!!
    }

    fun getNotificationStatus(): Int {
        // Stays -1, the same value as UNKNOWN_STATUS, when there is no context or any step below
        // throws.
        var notifyResult: Int = -1
        if (AppContext.getContext() != null) {
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    val manager = AppContext.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // NotificationManager.getImportance reports IMPORTANCE_NONE when the user has
                    // blocked the app's notifications.
                    notifyResult =
                        if (manager.importance == NotificationManager.IMPORTANCE_NONE) DISABLE_NOTIFICATION else ENABLE_NOTIFICATION
                } else {
                    val systemService = AppContext.getContext().getSystemService(Context.APP_OPS_SERVICE)
                    val mAppOps = systemService as AppOpsManager
                    val appInfo = AppContext.getContext().applicationInfo
                    val pkg = AppContext.getContext().packageName
                    val appUid = appInfo.uid
                    // Below API 26 it uses reflection: it reads the hidden OP_POST_NOTIFICATION op
                    // and calls checkOpNoThrow(op, uid, package), where 0 means MODE_ALLOWED and
                    // any other mode counts as disabled.
                    val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                    val checkOpNoThrowMethod = appOpsClass.getMethod(
                        "checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                        String::class.java
                    )
                    val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                    // The field is static, so the argument passed to get is ignored.
                    val value = opPostNotificationValue.get(Int::class.java) as Int
                    notifyResult = if (checkOpNoThrowMethod.invoke(mAppOps, value, appUid, pkg) as Int == 0)
                        ENABLE_NOTIFICATION
                    else
                        DISABLE_NOTIFICATION
                }
            } catch (e: Throwable) {
                MDLog.printErrStackTrace(TAG, e)
            }
        }
        return notifyResult
    }

    /**
     * Returns 1 or 0 as an Int rather than a Boolean, and any failure gives 0.
     */
    fun isTalkBackEnabled(): Int {
        var ret = 0
        try {
            val manager =
                AppContext.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

            // Only enabled services that give spoken feedback are listed, and a match on any one
            // of them sets the result.
            val runningServices = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            for (service in runningServices) {
                val settingsActivityName = service.settingsActivityName
                if (!TextUtils.isEmpty(settingsActivityName) &&
                        TALKBACK_SETTING_ACTIVITY_NAME == settingsActivityName) {
                    ret = 1
                }
            }
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(TAG, e)
        }
        return ret
    }


    fun getChatUserAgent(): String? {
        // Built while the cache is null or empty, in the form "MomoChat/<versionName>
        // Android/<appVersion> (<model>; Android <os>; Gapps 1; <platform>_<channel>; <attrs>;
        // <fingerprint>)".
        if (TextUtils.isEmpty(customAgent)) {
            val stringBuffer = StringBuffer()
            stringBuffer.append("MomoChat/")
            stringBuffer.append(getVersionName())
            stringBuffer.append(" ")
            stringBuffer.append("Android/")
            stringBuffer.append(getAppVersion())
            stringBuffer.append(" ")
            stringBuffer.append("(")
            stringBuffer.append(DeviceInfo.getModel() + ";")
            stringBuffer.append(" ")
            stringBuffer.append("Android " + DeviceInfo.getOsVersion() + ";")
            stringBuffer.append(" ")
            stringBuffer.append("Gapps " + (if (SystemUtils.hasGoogleMaps()) 1 else 0) + ";")
            stringBuffer.append(" ")
            stringBuffer.append(AppContext.getPlatform() + "_" + AppContext.getChannel() + ";")
            stringBuffer.append(" ")
            stringBuffer.append(DeviceAttrs.getAttributes() + ";")
            stringBuffer.append(" ")
            stringBuffer.append(DeviceInfo.getDeviceFingerprint())
            stringBuffer.append(")")
            val wu: String? = try {
                val abr = stringBuffer.toString()
                // Re-encodes the text through UTF-8 bytes; if that throws, the raw buffer text is
                // used instead.
                String(abr.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
            } catch (e: Exception) {
                stringBuffer.toString()
            }
            customAgent = wu
        }
        return customAgent
    }


    fun getAppVersion(): Int {
        // A positive customVersion from init overrides the installed version code; 0 or a negative
        // value falls through to getVersionCode, which itself gives 0 on failure.
        return if (customVersion > 0) {
            customVersion
        } else getVersionCode()
    }

    fun getVersionName(): String {
        return try {
            val pinfo = AppContext.getContext().packageManager.getPackageInfo(AppContext.getContext().packageName, PackageManager.GET_CONFIGURATIONS)
            // On a 64-bit ABI "8.2.1" becomes "8.2.1_64"; otherwise a null versionName becomes "".
            if (CpuAbi.is64Bit())
                "${pinfo.versionName}_64"
            else
                pinfo.versionName ?: ""
        } catch (e: Throwable) {
            MDLog.printErrStackTrace(TAG, e)
            ""
        }
    }

    fun getVideoThumbnail(videoPath: String?, width: Int, height: Int, kind: Int): Bitmap? {
        // 获取视频的缩略图
        videoPath?.apply {
            var bitmap: Bitmap? = null
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind)
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
            return bitmap
        }
        return null
    }


    fun getWebViewUserAgent(): String {
        // Yields "momoWebView/<versionName> android/<appVersion>(<model>;android
        // <os>;<platform>_<channel>;<attrs>;netType/1)", where netType is 1 only on Wi-Fi and 0
        // otherwise.
        return StringBuilder("momoWebView/").append("${getVersionName()} android/")
            .append("${getAppVersion()}(${DeviceInfo.getModel()};android ${DeviceInfo.getOsVersion()};${AppContext.getPlatform()}_${AppContext.getChannel()};")
            .append("${DeviceAttrs.getAttributes()};")
            .append("netType/${if (NetworkUtil.isWifiConnected()) 1 else 0}")
            .append(")").toString()
    }

    fun openAppSettings() {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            val packageName = getProcessPackageName()
            // For the manufacturer string "xiaomi" on API 28 or later, the general settings screen
            // opens instead of the app details page.
            if (Build.MANUFACTURER == "xiaomi" && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                intent.action = Settings.ACTION_SETTINGS
            } else {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // Builds a package URI such as "package:com.talvetra.momo" from the process
                // package name.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
            }
            AppContext.getContext().startActivity(intent)
        } catch (e: Exception) {
            // If the first intent fails, the general settings screen is tried with the same
            // NEW_TASK intent, with its package data cleared.
            intent.action = Settings.ACTION_SETTINGS
            intent.data = null
            try {
                AppContext.getContext().startActivity(intent)
            } catch (e2: Exception) {
                MDLog.printErrStackTrace(TAG, e2)
            }
            // The first failure is logged after the fallback launch has been attempted.
            MDLog.printErrStackTrace(TAG, e)

        }
    }

}
