/*
 * Binds a moment row that shows a grid of flash pictures. bindData fills the header with name,
 * activity and avatar data and sets the title. It then gives the image list a FlashPicAdapter,
 * wires the more button to a DelPostDialog popup, logs the view through statsShow and shows or
 * hides the split line. When the moment has no pictures, the image list falls back to a single
 * avatar picture. MomentUtil.needBlur sets blurring for both the header and the images.
 */
package app.moment.item

import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementViewHolder
import app.ui.binding.PostImgItemBinding
import app.ui.imagegrid.FlashPicAdapter
import com.pelrotia.lovesnail.ui.post.bean.TopMomentInfo
import app.moment.util.MomentUtil
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.post.bean.MomentInfosResponse
import com.pelrotia.lovesnail.ui.post.ui.DelPostDialog
import com.lxj.xpopup.XPopup

class MomentImgsItemModel(info: MomentInfosResponse.Item, hasSplit: Boolean) : MomentBaseModel<MomentImgsItemModel.ViewHolder>(info, hasSplit) {

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> = CementAdapter.IViewHolderCreator { view -> ViewHolder(view) }

    override fun getLayoutRes(): Int = R.layout.item_post_img


    /**
     * Each bind sets a new listener that replaces the previous one, so a recycled holder opens the
     * dialog for the item it was bound to last.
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

        val imageList = holder.binding.vImgList
        var infos: MutableList<MomentInfosResponse.FlashPic>? = info.detail.flashPics
        val context = imageList.context

        // Without flash pictures, show the avatar as the only image
        if (infos.isNullOrEmpty()) {
            // A fresh list is used instead of appending to info.detail.flashPics, so the moment's
            // own data is left unchanged and the fallback is built again on each bind.
            infos = ArrayList()

            val picInfo = MomentInfosResponse.FlashPic()
            picInfo.url = info.detail.avatarURL
            infos.add(picInfo)
        }

        val needBlur = MomentUtil.needBlur(info)
        val adapter = FlashPicAdapter(context, infos, needBlur)
        // setWidth receives the final list, which includes the one-item fallback.
        imageList.setWidth(infos)
        imageList.setAdapter(adapter)

        initListener(holder)

        statsShow(info)

        holder.binding.splitLine.visibility = if (hasSplitLine) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: PostImgItemBinding = PostImgItemBinding.bind(itemView)
    }
}
