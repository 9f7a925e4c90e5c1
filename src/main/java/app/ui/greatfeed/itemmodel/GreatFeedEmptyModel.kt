/*
 * Renders the empty-state card of the great feed, whose tip is a fixed first line followed by a
 * changeable description. The model keeps the holder it is bound to, so updateTime can change the
 * tip while the card is on screen. The description is also stored in text, so a later bind shows
 * the latest value. On exposure it sends a no-recommend tracking call with an empty parameter map.
 */
package app.ui.greatfeed.itemmodel

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.GreatFeedEmptyBinding
import app.tracking.standout.StandoutTracker
import app.utils.DensityUtils
import analytics.point.ServiceRouter
import com.view.shadow.ShadowUtils

class GreatFeedEmptyModel constructor(val context: FragmentActivity?) :
    GreatFeedBaseModel<GreatFeedEmptyModel.ViewHolder>() {

    /**
     * Returns null whenever the model is not bound, since mHolder is cleared in unbind.
     */
    override fun getRootView(): View? = mHolder?.itemView
    private var mHolder: ViewHolder? = null

    var text = ""
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The holder is kept only between bindData and unbind.
        mHolder = holder
        updateTime(text)
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        mHolder = null
    }

    @SuppressLint("SetTextI18n")
    fun updateTime(desc:String) {
        // Storing the text first means a call made while unbound is shown on the next bindData.
        text = desc
        val tv = mHolder?.binding?.itemEmptyTip
        // The description goes on a second line below the fixed text.
        tv?.text = "暂无精选推荐\n$text"
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_great_feed_empty
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator { ViewHolder(it) }
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView){
        val binding : GreatFeedEmptyBinding = GreatFeedEmptyBinding.bind(itemView)
        init {
            ShadowUtils.setShadow(binding.rootContent, Color.parseColor("#ffffff"),
                DensityUtils.dp2px(AppApplication.appContext, 24f),
                Color.parseColor("#0a000000"), DensityUtils.dp2px(AppApplication.appContext, 10f),
                0, DensityUtils.dp2px(AppApplication.appContext, 9f))
        }
    }

    /**
     * Both parameters are ignored; every exposure makes the same call with no parameters.
     */
    override fun onExposure(context: Context, position: Int) {
        ServiceRouter.get(StandoutTracker::class.java).noRecommendTrack(emptyMap<String, Any>())
    }

}
