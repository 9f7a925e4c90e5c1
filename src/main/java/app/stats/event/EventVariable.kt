package app.stats.event

import app.event.batch.EventInfo

/**
 * Variables shared by every event of an upload batch (the batch's EventInfo). Event headers also
 * read channel and app version from here.
 */
class EventVariable {
    var deviceId: String? = null
    var appVersion: String? = null
    var appVersionNumber: Int? = null
    var brand: String? = null
    var channel: String? = null
    var productName: String? = null
    var appId: String? = null
    var appKey: String? = null

    fun toProto(): EventInfo = EventInfo.newBuilder()
        .setDeviceId(deviceId ?: "")
        .setAppVersion(appVersion ?: "")
        .setBrand(brand ?: "")
        .setChannel(channel ?: "")
        .setProductName(productName ?: "")
        .setAppId(appId ?: "")
        .setAppKey(appKey ?: "")
        .build()
}
