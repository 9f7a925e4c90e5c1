/*
 * Maps event keys to required id strings, where each key joins a class simple name, a page path
 * and an action path with hyphens. The put methods write keys through buildKey, and lookupId
 * rebuilds the same key from raw paths. merge copies another map in, and its entries overwrite
 * existing ones.
 */
package app.stats.event

import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.ExposureEvent
import com.talvetra.mmstatistics.event.LaunchEvent
import com.talvetra.mmstatistics.event.PVEvent
import com.talvetra.mmstatistics.event.TaskEvent

class PageInfo {

    val infoMap = mutableMapOf<String, String>()

    fun merge(pageInfo: PageInfo): PageInfo {
        infoMap.putAll(pageInfo.infoMap)
        return this
    }

    fun putClickId(page: Event.Page, action: Event.Action, requireId: String) = infoMap.put(Builder.buildKey(ClickEvent::class.java, page, action), requireId)

    fun putExposureId(page: Event.Page, action: Event.Action, requireId: String) = infoMap.put(Builder.buildKey(ExposureEvent::class.java, page, action), requireId)

    /**
     * A missing key yields an empty string rather than null, and the key must match buildKey's
     * format exactly.
     */
    fun lookupId(clazz: Class<*>, pagePath: String?, actionPath: String?): String
            = infoMap[clazz.simpleName + "-" + pagePath + "-" + actionPath] ?: ""

    /**
     * Without an action, buildKey appends the text null, so a page path home gives
     * LaunchEvent-home-null, which lookupId finds when actionPath is null.
     */
    fun putLaunchId(page: Event.Page, requireId: String) = infoMap.put(Builder.buildKey(LaunchEvent::class.java, page), requireId)

    fun putPvId(page: Event.Page, requireId: String) = infoMap.put(Builder.buildKey(PVEvent::class.java, page), requireId)

    fun putTaskId(page: Event.Page, action: Event.Action, requireId: String) =
        infoMap.put(Builder.buildKey(TaskEvent::class.java, page, action), requireId)


    companion object Builder {
        // 创建PageInfo并用init配置
        fun create(init: PageInfo.() -> Unit): PageInfo {
            val pageInfo = PageInfo()
            pageInfo.init()
            return pageInfo
        }

        // key格式: 事件类名-页面-动作
        fun buildKey(
            clazz: Class<*>,
            page: Event.Page,
            action: Event.Action? = null
        ): String =
            clazz.simpleName + "-" + page.path + "-" + action?.path
    }
}
