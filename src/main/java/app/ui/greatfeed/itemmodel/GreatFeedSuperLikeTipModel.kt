/*
 * Shows a small tip card with the user's avatar and defaultContent as its title, bound from a
 * GreatFeedInfo that may be null. bindData keeps the holder so getRootView can return its view.
 */
package app.ui.greatfeed.itemmodel

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.binding.ItemGreatFeedSuperlikeTipBinding
import app.utils.DensityUtils
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.greatfeed.bean.GreatFeedInfo
import com.bumptech.glide.Glide
import com.view.shadow.ShadowUtils

class GreatFeedSuperLikeTipModel(
    val context: FragmentActivity?,
    val greatFeedInfo: GreatFeedInfo?
) :
    GreatFeedBaseModel<GreatFeedSuperLikeTipModel.ViewHolder>() {

    /**
     * This stays null until bindData runs, and getRootView returns null until then.
     */
    private var mHolder: ViewHolder? = null

    override fun getRootView(): View? {
        return mHolder?.itemView
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        mHolder = holder
        // greatFeedInfo may be null, and then a null avatar and a null title are passed on.
        Glide.with(holder.binding.itemAvatar)
            .load(greatFeedInfo?.avatar)
            .into(holder.binding.itemAvatar)
        holder.binding.itemTitle.text = greatFeedInfo?.defaultContent
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator{
            ViewHolder(it)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_great_feed_superlike_tip
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemGreatFeedSuperlikeTipBinding.bind(itemView)

        init {
            // The shadow is set once per holder. This call passes an extra leading color argument
            // compared with the profile card's call.
            ShadowUtils.setShadow(
                binding.rootContent,
                Color.parseColor("#ffffff"),
                DensityUtils.dpToPx(AppApplication.appContext(), 24f),
                Color.parseColor("#0a000000"),
                DensityUtils.dpToPx(AppApplication.appContext(), 10f),
                0,
                DensityUtils.dpToPx(AppApplication.appContext(), 9f)
            )
        }
    }
}
