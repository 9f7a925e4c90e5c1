/*
 * Builds the MkRequest objects for the check-update, update-list and web-config calls, and the two
 * user-agent strings sent with them. Each create method takes an optional override request from
 * the config and falls back to a fixed path under the v4 host. It then fills shared query
 * parameters and headers and merges in the override's own maps. buildUserAgent fills curUaInfo and
 * mkUA together and caches them once a channel is known. getMkUA triggers that build lazily and
 * appends the account suffix. The version code is read once, when the object is first used.
 */
package app.mk.request2

import app.device5.NetworkUtil
import app.device5.context.AppContext
import app.mk.update.MkExtraRequest
import app.mk.update.MkRequest
import app.net.config.ApiConfig
import java.util.HashMap
import mk.util.unzip.DeviceInfo
import mk.util.unzip.MKKit
import mk.util.unzip.ScreenUtil

object MkRequestFactory {
    /**
     * Web view agent. Null means unbuilt, and that forces buildUserAgent to rebuild both strings.
     */
    @Volatile
    private var mkUA: String? = null

    /**
     * App agent sent in the Uagent header. It is cached only when built with a non-null channel.
     */
    @Volatile
    var curUaInfo: String? = null

    /**
     * Filled once in init. It is used by both agents and the clientVersion param.
     */
    private var versionCode: String? = ""
    /**
     * Recomputed on every access, so ApiConfig.hostFor decides the host at each request.
     */
    private val HOST_V4: String get() = ApiConfig.hostFor("https://api.app.example") + "/v4/"

    /**
     * Read fresh from MKKit each time. Null leaves the channel unknown.
     */
    private val getExtChannel: String?
        get() = MKKit.getAppName()

    init {
        val context = AppContext.getContext()
        versionCode = DeviceInfo.getVersionCode(context).toString()
    }

    /**
     * Override headers are added after Uagent, so an override with the same key replaces it.
     */
    private fun addBaseHeaders(headers: HashMap<String, String>, mkRequest: MkRequest?) {
        headers["Uagent"] = buildUserAgent(getExtChannel)
        val hashMap = mkRequest?.getHeaders()
        if (hashMap != null) {
            headers.putAll(hashMap)
        }
    }

    /**
     * Shared params go in first and override params after, so an override key such as uid wins.
     * Missing coordinates become empty strings.
     */
    private fun addCommonParams(params: HashMap<String, String>, requestConfig: MKRequestConfig?, mkRequest: MkRequest?) {
        params["lat"] = getLatitude(requestConfig)
        params["lng"] = getLongitude(requestConfig)
        params["extChannel"] = getExtChannel ?: ""
        params["clientVersion"] = versionCode ?: ""
        params["uid"] = MKKit.uid()
        val hashMap = mkRequest?.getParams()
        if (hashMap != null) {
            params.putAll(hashMap)
        }
    }

    private fun getLatitude(requestConfig: MKRequestConfig?): String {
        return requestConfig?.getLat() ?: ""
    }

    private fun getLongitude(requestConfig: MKRequestConfig?): String {
        return requestConfig?.getLng() ?: ""
    }

    // Builds the app and web view user agents once a channel is known; later calls return the
    // cached app user agent.
    @Synchronized
    @JvmStatic
    fun buildUserAgent(channel: String?): String {
        var uaInfo2 = curUaInfo
        // A blank cached value or a missing web view agent counts as unbuilt. The channel only
        // matters on a build; later calls return the cached string whatever channel is passed.
        if (uaInfo2 == null || uaInfo2.isBlank() || mkUA == null) {
            val com = MKKit.appInfo
            val guidString = com?.getAppVersion()
                ?: DeviceInfo.getVersionName(AppContext.getContext())
            val osVersionName = DeviceInfo.getOsVersion()
            val deviceName = DeviceInfo.getDeviceName()
            val model = DeviceInfo.getModel()
            val deviceId = AppContext.getDeviceId()
            val isGapps = DeviceInfo.hasGapps()
            val stringBuilder = StringBuilder()
            // With channel "x", version "2.0" and code "5", the string starts "x/2.0 Android/5 (".
            // The flag defaults to 1 without app info.
            stringBuilder.append(channel).append('/').append(guidString).append(' ').append("Android/").append(versionCode).append(' ').append('(').append(deviceName).append("; Android ").append(osVersionName).append("; ").append("Gapps ").append(if (isGapps) 1 else 0).append("; ").append(deviceId).append("; ")
            uaInfo2 = stringBuilder.append(com?.getUaFlag() ?: 1).append("; ").append(model).append(')').toString()
            // Without a channel the string is returned but not cached, so the next call builds it
            // again.
            if (channel != null) {
                curUaInfo = uaInfo2
            }
            val stringBuilderUA = StringBuilder()
            stringBuilderUA.append("momoKit/1.0.0 ")
                .append("momoWebView/").append(guidString).append(' ').append("android/")
            // Client version prefers app info over versionCode. Net type and status bar height are
            // read now, so a cached agent keeps these build-time values.
            stringBuilderUA.append(com?.getClientVersion() ?: versionCode).append('(').append(deviceName).append(';').append("android ").append(osVersionName).append(';').append(deviceId).append(';').append(model).append(';')
            stringBuilderUA.append(com?.getUaFlag() ?: 1).append(';').append("netType/").append(NetworkUtil.getNetType()).append(';')
                .append("appId/").append(channel ?: "").append(';').append("statusBar/").append(ScreenUtil.getStatusBarHeight(AppContext.getContext())).append(')')
            if (channel != null) {
                mkUA = stringBuilderUA.toString()
            }
        }
        // On the cached path uaInfo2 is the non-blank curUaInfo. On a build it is the fresh
        // string, so the cast holds.
        return uaInfo2 as String
    }

    fun createCheckUpdateRequest(requestConfig: MKRequestConfig?): MkRequest {
        val url: String
        val urlDate: HashMap<String, String>
        val urlHeaders: HashMap<String, String>
        val mkRequest = requestConfig?.getCheckUpdateRequest()
        // A null config, a null override or an override without a URL all fall back to the default
        // path.
        url = mkRequest?.getUrl() ?: "${HOST_V4}config/ext/checkUpdate"

        urlDate = HashMap<String, String>()
        addCommonParams(urlDate, requestConfig, mkRequest)
        urlHeaders = HashMap<String, String>()
        addBaseHeaders(urlHeaders, mkRequest)
        return MkRequest(
                url, urlDate, urlHeaders)

    }

    /**
     * Assembled like the check-update request. Only the override source and the default path
     * differ.
     */
    fun createUpdateListRequest(requestConfig: MKRequestConfig?): MkRequest {
        val url: String
        val urlDate: HashMap<String, String>
        val urlHeaders: HashMap<String, String>

        val mkRequest = requestConfig?.getUpdateListRequest()
        url = mkRequest?.getUrl() ?: "${HOST_V4}config/ext/getUpdatelist"

        urlDate = HashMap<String, String>()
        addCommonParams(urlDate, requestConfig, mkRequest)
        urlHeaders = HashMap<String, String>()
        addBaseHeaders(urlHeaders, mkRequest)
        return MkRequest(
                url, urlDate, urlHeaders)
    }

    /**
     * Same assembly again, using the web-config override and default path.
     */
    fun createWebConfigRequest(requestConfig: MKRequestConfig?): MkRequest {
        val url: String
        val urlDate: HashMap<String, String>
        val urlHeaders: HashMap<String, String>

        val mkRequest = requestConfig?.getWebConfigRequest()
        url = mkRequest?.getUrl() ?: "${HOST_V4}config/ext/getWebConfig"

        urlDate = HashMap<String, String>()
        addCommonParams(urlDate, requestConfig, mkRequest)
        urlHeaders = HashMap<String, String>()
        addBaseHeaders(urlHeaders, mkRequest)
        return MkRequest(
                url, urlDate, urlHeaders)
    }

    /**
     * Returns the config's log request unchanged, or null when there is no config.
     */
    fun getLogRequest(requestConfig: MKRequestConfig?): MkExtraRequest? {
        return requestConfig?.getMkLogRequest()
    }

    @Synchronized
    fun getMkUA(): String? {
        val extChannel = getExtChannel
        // Builds only when the web agent is missing and a channel exists. Otherwise a still-null
        // mkUA makes this return null.
        if (mkUA == null && extChannel != null) {
            buildUserAgent(extChannel)
        }
        val stringBuilder = StringBuilder()
        val ua = mkUA ?: return null
        stringBuilder.append(ua)
        // Any suffix is appended after one space on each call and is never stored in mkUA.
        val uaSuffix = MKKit.getAccountInfo()?.getAppInfo()?.getUaSuffix()
        stringBuilder.append(if (uaSuffix == null) "" else " $uaSuffix")
        return stringBuilder.toString()
    }

    /**
     * Setting null makes the next buildUserAgent rebuild both agents, even when curUaInfo is
     * cached.
     */
    fun setMkUA(mkUA: String?) {
        this.mkUA = mkUA
    }

}
