/*
 * Holds one page entry's display data, with most fields writable only inside the class, plus a
 * pageExt map whose values are read on demand as the exposure count and times.
 */
package com.pelrotia.lovesnail.ui.me.bean

import androidx.annotation.Keep
import java.util.HashMap

@Keep
class PageListData {

    val style = "normal"

    var id: String? = null
        private set // page Id
    var icon: String? = null
        private set // page 图标
    var title: String? = null
        private set // page 主标题
    var subtitle: String? = null
        private set// page 副标题
    var actionUrl: String? = null
        private set// page uri/url
    var showRedDot = false
        private set // page 数字小红点

    var color: String? = null // title 主颜色
    var clientRedDot = false // 新功能小红点,不要服务端下发

    var pageExt: HashMap<String, Any>? = null

    var count = 0
    var badge: String? = null

    val exposureCount: String? get() {
        return pageExt?.get("count") as? String
    }

    val exposureRemainTime: Long get() {
        // Only a Double value is accepted and truncated, so 90.7 becomes 90; a missing key, a null
        // map or any other type yields 0.
        return (pageExt?.get("remainSec") as? Double)?.toLong() ?: 0
    }

    val exposureEndTime: Long get() {
        return (pageExt?.get("endTimeSec") as? Double)?.toLong() ?: 0
    }

    /**
     * The literal comes first, so a null id gives false.
     */
    fun isBoost() = "boost" == id

}
