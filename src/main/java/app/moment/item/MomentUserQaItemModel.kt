/*
 * Binds one question-and-answer moment into an ItemPostUserQaBinding: the header, the title, the
 * question and answer text, a popup on the header's more button, and the split line. bindData runs
 * these steps in order and then passes the item to reportMomentStats. Holders come from
 * getViewHolderCreator, for the layout that getLayoutRes returns.
 */
package app.moment.item

import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import com.lxj.xpopup.XPopup
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemPostUserQaBinding
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse
import com.pelrotia.lovesnail.ui.post.bean.TopMomentInfo
import com.pelrotia.lovesnail.ui.post.ui.DelPostDialog
import app.moment.util.MomentUtil

class MomentUserQaItemModel(info: MomentInfosResponse.Item, hasSplit: Boolean) :
    MomentBaseModel<MomentUserQaItemModel.ViewHolder>(info, hasSplit) {


    override fun bindData(holder: ViewHolder) {
        //1.头部view
        val topUserData = TopMomentInfo(
            info.name, info.feedActive, info.active, info.avatar,
            MomentUtil.needBlur(info)
        )
        // The header's blur flag uses the same MomentUtil.needBlur result that the video item uses
        // for its overlay.
        holder.binding.topCommonView.setData(topUserData)
        //2.内容设置
        holder.binding.tvTitle.text = info.detail.title
        //3.问
        holder.binding.itemTitle.text = info.detail.question.question
        holder.binding.itemContent.text = info.detail.question.answer
        //4.初始化事件
        initListener(holder)
        //5.分割线
        holder.binding.splitLine.visibility = if (hasSplitLine) View.VISIBLE else View.GONE
        // Called on every bind, after all views are set, so a recycled row reports again each time
        // it is rebound.
        reportMomentStats(info)
    }

    override fun getLayoutRes(): Int = R.layout.item_post_user_qa

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator {
            ViewHolder(it)
        }
    }

    private fun initListener(holder: ViewHolder) {
        // Each bind replaces the previous listener, so a reused holder opens a dialog for the
        // current item's userId. A new popup is built on each click and destroyed on dismiss.
        holder.binding.topCommonView.getMoreBtn().setOnClickListener { view ->
            XPopup.Builder(view.context).hasShadowBg(false).isDestroyOnDismiss(true).asCustom(
                view.context?.let {
                    DelPostDialog(
                        it,
                        info.userId
                    )
                }
            )
                .show()
        }
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * Bound once per holder, so bindData reuses these views instead of looking them up again.
         */
        val binding: ItemPostUserQaBinding = ItemPostUserQaBinding.bind(itemView)
    }
}
