/*
 * Statistics events carry a CommonRecord, an ExtendedRecord, or nothing (one shared EmptyEvent),
 * so a when over them can be exhaustive.
 */
package app.stats.data

import app.stats.store.queue.record.CommonRecord
import app.stats.store.queue.record.ExtendedRecord

sealed class StatEvent {
    /**
     * 公共数据
     */
    class CommonRecordEvent(val record: CommonRecord):StatEvent()
    

    /**
     * 扩展数据
     */
    class ExtendedRecordEvent(val record: ExtendedRecord):StatEvent()


    /**
     * 空数据
     */
    object EmptyEvent : StatEvent()

}
