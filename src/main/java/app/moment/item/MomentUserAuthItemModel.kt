/*
 * Binds one verification post from the moment feed to its row: the poster header, the title,
 * detail.subTitle in the university field and a fixed verification label. The model keeps no
 * holder reference, so all state comes from info and the split-line flag on each bindData call.
 */
package app.moment.item

import android.view.View
import com.pelrotia.lovesnail.ui.post.bean.TopMomentInfo
import app.moment.util.MomentUtil
import app.ui.binding.PostUserEduBinding
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse
import com.pelrotia.lovesnail.ui.post.ui.DelPostDialog
import com.lxj.xpopup.XPopup

class MomentUserAuthItemModel(info: MomentInfosResponse.Item, hasSplit: Boolean) :
    MomentBaseModel<MomentUserAuthItemModel.ViewHolder>(info, hasSplit) {

    override fun getLayoutRes(): Int = R.layout.item_post_user_edu

    override fun bindData(holder: ViewHolder) {
        holder.binding.topCommonView.setData(
            TopMomentInfo(
                info.name,
                info.feedActive,
                info.active,
                info.avatar,
                MomentUtil.isMatched(info)
            )
        )

        holder.binding.tvTitle.text = info.detail.title
        holder.binding.tvUniversity.text = info.detail.subTitle
        // Fixed text that is the same for every item; no field of info changes it.
        holder.binding.tvVerify.text = "已通过学历认证"

        // Set again on every bind, so a recycled row's more button opens the dialog for this
        // item's userId.
        initListener(holder)
        // GONE also removes the line's space, so rows without a split sit directly together.
        holder.binding.splitLine.visibility = if (this.hasSplitLine) View.VISIBLE else View.GONE;

        // Runs on every bindData call, so a row that is rebound after scrolling reports again.
        reportMomentStats(info);
    }

//    ------------------- INNER CLASS ----------------------------

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = PostUserEduBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator { itemView -> ViewHolder(itemView) }
    }

//    ------------------- PRIVATE ----------------------------

    private fun initListener(holder: ViewHolder) {
        // Each tap builds a new popup with no shadow background. The popup is destroyed on dismiss
        // and holds DelPostDialog for info.userId.
        holder.binding.topCommonView.moreBtn.setOnClickListener { view ->
            XPopup.Builder(view.context)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    view.context?.let { context ->
                        DelPostDialog(context, info.userId)
                    }
                ).show()
        }
    }
}
