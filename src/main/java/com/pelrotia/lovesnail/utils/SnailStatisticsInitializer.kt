package com.pelrotia.lovesnail.utils

import android.app.Application
import com.talvetra.mmstatistics.MMStatistics
import com.pelrotia.lovesnail.ui.login.UserManager
import app.device4.ProcessUtils
import app.device5.NetworkUtil
import net.jalvovia.client.core.request.RequestManager
import app.core.stats.event.Dispatcher
import app.utils.AppInfo
import app.utils.DeviceHelper
import app.base.common.utils.NetworkTypeHelper
import java.io.File
import java.util.LinkedHashMap
import org.json.JSONObject

object SnailStatisticsInitializer {
    @JvmStatic
    fun init(application: Application) {
        // Only the main process sets up statistics; any other process returns without attaching.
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
            NetworkTypeHelper.getNetworkType()
        }
        statistics.networkStatusFetcher = {
            try {
                NetworkUtil.isNetworkAvailable()
            } catch (th: Exception) {
                // If the availability check throws, the network is treated as available.
                true
            }
        }
        val eventVariable = Dispatcher().apply {
            deviceId = DeviceHelper.getDeviceId()
            appVersion = AppInfo.getVersionName()
            brand = AppInfo.getBrand().toLowerCase()
            channel = AppInfo.getChannel()
            productName = "snail"
            appId = AppInfo.getAppId()
            appKey = AppInfo.getAppKey()
        }
        statistics.eventVariable = eventVariable
        statistics.setUploadCallback(
            { dataFile: File ->
                val postString = RequestManager.getInstance().client.post(
                    "https://api-log.service.example/v4/transfer/event/lab/upload_event",
                    null,
                    arrayOf(dataFile),
                    null,
                    LinkedHashMap<String, String>().apply {
                        put("X-Putong-Cloud-Module", "love-snail")
                    }
                )
                // An upload counts as successful only when "ec" is 0; a reply without "ec" also
                // reads as 0, since optInt defaults to 0.
                JSONObject(postString).optInt("ec") == 0
            }
        )
        statistics.errorLogger = { _: String, _: String -> }
        // Any exception from attach is dropped, so init never throws to its caller.
        try {
            statistics.attach(application)
        } catch (e: Exception) {
        }
    }
}
