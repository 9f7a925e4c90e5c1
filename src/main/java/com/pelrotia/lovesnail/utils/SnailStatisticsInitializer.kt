/*
 * Sets up the MMStatistics singleton for the main process and then attaches it to the application.
 * First it sets the upload thresholds. Then it installs callbacks that supply the user id, the
 * network type and network availability, along with fixed event variables for the device and app.
 * Last, it installs an upload callback that posts each data file over HTTP. Every property and
 * callback is assigned before attach is called, and exceptions thrown by attach are caught here
 * rather than passed to the caller.
 */
package com.pelrotia.lovesnail.utils

import android.app.Application
import com.talvetra.mmstatistics.MMStatistics
import com.pelrotia.lovesnail.ui.login.UserManager
import app.device4.ProcessUtils
import app.device5.NetworkUtil
import app.net.config.ApiConfig
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import app.stats.event.EventVariable
import app.utils.AppInfoUtil
import app.utils.DeviceHelper
import java.io.File
import java.util.LinkedHashMap
import org.json.JSONObject

object SnailStatisticsInitializer {
    @JvmStatic
    fun init(application: Application) {
        // Other processes of the app return here, so they never configure or attach statistics.
        if (!ProcessUtils.isMainProcess(application, false)) {
            return
        }
        val statistics = MMStatistics
        statistics.automaticUploadCountThreshold = 1
        statistics.automaticUploadInterval = 5
        statistics.isEnabled = true
        statistics.userIdFetcher = {
            UserManager.getInstance().userId
        }
        statistics.networkFetcher = {
            NetworkUtil.getNetworkType()
        }
        // If the availability check throws, the network is reported as available.
        statistics.networkStatusFetcher = {
            try {
                NetworkUtil.isNetworkAvailable()
            } catch (th: Exception) {
                true
            }
        }
        val eventVariable = EventVariable().apply {
            deviceId = DeviceHelper.getDeviceId()
            appVersion = AppInfoUtil.getAppVersion()
            brand = AppInfoUtil.getManu()?.lowercase()
            channel = AppInfoUtil.getAppChannel()
            productName = "snail"
            appId = application.packageName
            appKey = null
        }
        statistics.eventVariable = eventVariable
        // Sends the file as the multipart part "file" through a blocking call on a new
        // OkHttpClient. A missing body becomes an empty string. The upload counts as successful
        // only when the response JSON has "ec" equal to 0.
        statistics.uploadCallback =
            { dataFile: File ->
                val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", dataFile.name, RequestBody.create(MediaType.parse("application/octet-stream"), dataFile)).build()
                val request = Request.Builder().url(ApiConfig.hostFor("https://api-log.service.example") + "/v4/transfer/event/lab/upload_event")
                    .header("X-Putong-Cloud-Module", "love-snail").post(body).build()
                val postString = OkHttpClient().newCall(request).execute().use { it.body()?.string() ?: "" }
                JSONObject(postString).optInt("ec") == 0
            }
        statistics.errorLogger = { _: String, _: String -> }
        // Attach runs last, after all fetchers and callbacks are in place.
        try {
            statistics.attach(application)
        } catch (e: Exception) {
        }
    }
}
