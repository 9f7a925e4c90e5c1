/*
 * Grid cell model for one emoji that binds the image by the bean's resource name and sizes its
 * view as a square fitting EMOJI_SPAN columns.
 */
package app.chat.emoji

import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemEmojiBinding
import app.utils.DensityUtils
import com.pelrotia.lovesnail.utils.emoji.EmojiBean

class EmojiItemModel(var emojiBean: EmojiBean) : CementModel<EmojiItemModel.ViewHolder>() {

    override fun bindData(holder: ViewHolder) {
        holder.binding.ivEmoji.run {
            // A name with no matching drawable gives null, which clears the image instead of
            // throwing.
            setImageDrawable(context.getDrawableByResName(emojiBean.resourceName))
        }
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_emoji
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemEmojiBinding.bind(itemView)

        init {
            // Screen width minus 147dp, split into EMOJI_SPAN columns by integer division: at
            // 1080px wide and density 3, (1080 − 441) / 6 gives 106px.
            val itemSize =
                (DensityUtils.getScreenWidth() - DensityUtils.dp2px(itemView.context, 147f)) / EmojiFragment.EMOJI_SPAN
            binding.ivEmoji.run {
                layoutParams = layoutParams.apply {
                    width = itemSize
                    height = itemSize
                }
            }
        }
    }
}
