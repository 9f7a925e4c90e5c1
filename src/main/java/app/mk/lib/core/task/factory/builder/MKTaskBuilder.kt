package app.mk.lib.core.task.factory.builder

import app.mk.lib.core.task.callback.MKTaskCallback

/** What a page-related job needs: the page URL and bid, its kind, time budget and callback. */
open class MKTaskBuilder {
    var url: String? = null
        private set
    var bid: String? = null
        private set
    var needUrlCheckGrey = false
        private set
    var callback: MKTaskCallback? = null
        private set
    var taskType = 0
        private set
    var timeout = 0L
        private set

    fun setUrl(url: String?) { this.url = url }
    fun setBid(bid: String?) { this.bid = bid }
    fun setNeedUrlCheckGrey(need: Boolean) { needUrlCheckGrey = need }
    fun setCallback(callback: MKTaskCallback?) { this.callback = callback }
    fun setTaskType(type: Int) { taskType = type }
    fun setTimeout(timeout: Long) { this.timeout = timeout }
}
