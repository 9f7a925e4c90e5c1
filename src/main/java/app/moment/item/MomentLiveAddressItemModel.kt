/*
 * Binds a moment row that shows a title and subtitle under the usual header. bindData fills the
 * header and both texts, attaches the more-button popup, shows or hides the split line and logs
 * the view through statsShow. Unlike the image row, it has no picture list.
 */
package app.moment.item

import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import app.ui.binding.ItemPostUserLiveAddressBinding
import com.pelrotia.lovesnail.ui.post.bean.TopMomentInfo
import app.moment.util.MomentUtil
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse
import com.pelrotia.lovesnail.ui.post.ui.DelPostDialog
import com.lxj.xpopup.XPopup

class MomentLiveAddressItemModel(info: MomentInfosResponse.Item, hasSplit: Boolean) : MomentBaseModel<MomentLiveAddressItemModel.ViewHolder>(info, hasSplit) {

    private var mHolder: ViewHolder? = null

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> = CementAdapter.IViewHolderCreator { view -> ViewHolder(view) }

    override fun getLayoutRes(): Int = R.layout.item_post_user_live_address

    /**
     * This replaces any earlier listener on each bind. The popup is built on every click and
     * destroyed on dismiss, so no dialog is kept between clicks.
     */
    private fun initListener(holder: ViewHolder) {
        holder.binding.topCommonView.moreBtn.setOnClickListener {
            XPopup.Builder(it.context)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(it.context?.let { context ->
                        DelPostDialog(
                                context,
                                info.userId
                        )
                    })
                    .show()
        }
    }


    override fun bindData(holder: ViewHolder) {
        val name = info.name
        val active = info.feedActive
        val funActive = info.active
        val headImg = info.avatar
        val showRealAvatar = MomentUtil.needBlur(info)
        val data = TopMomentInfo(name, active, funActive, headImg, showRealAvatar)
        holder.binding.topCommonView.setData(data)
        holder.binding.tvTitle.text = info.detail.title
        holder.binding.tvContent.text = info.detail.subTitle

        initListener(holder)
        // The flag is read at bind time, so a change to hasSplitLine only shows after the row is
        // bound again.
        holder.binding.splitLine.visibility = if (hasSplitLine) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The view is logged on every bind, so binding the same item again logs it again.
        statsShow(info)


    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        mHolder = null
    }


    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ItemPostUserLiveAddressBinding = ItemPostUserLiveAddressBinding.bind(itemView)
    }
}
