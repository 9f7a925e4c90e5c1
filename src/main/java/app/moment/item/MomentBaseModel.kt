/*
 * Base class for moment feed rows. It holds the moment item and a mutable split-line flag, and
 * gives subclasses a helper that logs a view of the moment.
 */
package app.moment.item

import app.ui.cement.CementViewHolder
import analytics.point.ServiceRouter
import com.pelrotia.lovesnail.statistics.ExposureItemModel
import app.feed.ProfileEventApi
import app.moment.util.MomentUtil
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse

abstract class MomentBaseModel<T : CementViewHolder>(val info: MomentInfosResponse.Item, var hasSplitLine: Boolean) : ExposureItemModel<T>() {

    /**
     * Fills an insertion-ordered map with the user id, the moment id and the converted relation
     * and moment types, then passes it to the ProfileEventApi that ServiceRouter returns.
     */
    protected fun statsShow(info: MomentInfosResponse.Item) {
        val eventApi = ServiceRouter.getService(ProfileEventApi::class.java)
        val map = LinkedHashMap<String, String>()
        map["moment_user_id"] = info.userId
        map["moment_id"] = info.id
        map["relation_type"] = MomentUtil.statsRelationTypeConvert(info.relationshipType)
        map["moment_type"] = MomentUtil.statsMomentTypeConvert(info.detail.type)
        eventApi.logMomentContent(map)
    }

    /** The name the newer rows call [statsShow] by. */
    protected fun reportMomentStats(info: MomentInfosResponse.Item) = statsShow(info)
}
