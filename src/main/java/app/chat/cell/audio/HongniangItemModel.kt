/*
 * Binds a message that shows an image, a text and an optional styled action button, read from the
 * message's hongniangBean. The image loads through Glide and the text is set directly. A button
 * tap hands its actionUrl to SchemeManager through a debounced listener. Button colours come from
 * strings, and any that fail to parse are skipped. The ViewHolder gives the base model the content
 * root, the avatar view and the timestamp header.
 */
package app.chat.cell.audio

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import app.common.scheme.SchemeManager
import app.ui.binding.ChatHongniangBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.HongniangMessage
import app.device2.ClickGuard
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide

/**
 * 红娘消息 展示内容
 */
class HongniangItemModel(private val hongniangMessage: HongniangMessage) :
    BaseMessageItemModel<HongniangItemModel.ViewHolder>(hongniangMessage) {

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // A null bean returns right after the base binding, so the image, text and button keep
        // whatever this holder showed before.
        val bean = hongniangMessage.hongniangBean ?: return

        // Image
        Glide.with(holder.binding.ivContent)
            .load(bean.image)
            .into(holder.binding.ivContent)

        // Text
        holder.binding.tvContent.text = bean.text

        // Button
        bean.button?.let { btn ->
            holder.binding.tvBtn.text = btn.text
            
            val actionUrl = btn.actionUrl
            // A listener is attached only for a non-empty action URL. On click, a context that
            // isn't a FragmentActivity drops the tap silently.
            if (!actionUrl.isNullOrEmpty()) {
                ClickGuard.setDebouncedClickListener(holder.binding.tvBtn, View.OnClickListener {
                    (it.context as? FragmentActivity)?.let { activity ->
                        SchemeManager.handleUriString(activity, actionUrl)
                    }
                })
            } else {
                // Clearing matters because holders are reused, and a listener from an earlier
                // message would otherwise still fire.
                holder.binding.tvBtn.setOnClickListener(null)
            }
            
            // 尝试解析颜色
            try {
                // Color.parseColor accepts forms such as "#FF3366" and throws
                // IllegalArgumentException on a string it can't parse. Both calls share one try
                // block, so a bad textColor also skips backColor.
                btn.textColor?.let { holder.binding.tvBtn.setTextColor(Color.parseColor(it)) }
                btn.backColor?.let { holder.binding.tvBtn.setBackgroundColor(Color.parseColor(it)) }
            } catch (e: Exception) {
                // Ignore color parsing error
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_hongniang
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        // Each view the adapter creates for this layout is wrapped in a ViewHolder here.
        return CementAdapter.IViewHolderCreator { ViewHolder(it) }
    }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding = ChatHongniangBinding.bind(itemView)

        override fun getContentView(): View {
            return binding.contentRoot
        }

        /**
         * Unlike the confirm notice, this layout has a non-null avatar view for the base model to
         * use.
         */
        override fun getAvatarView(): ImageView {
            return binding.ivUserAvatar
        }

        override fun getTimeView(): MessagesDateHeaderBinding {
            return binding.timestampHeader
        }

        /**
         * Returns null because this layout has no warning icon.
         */
        override fun getWarnView(): ImageView? {
            return null
        }
    }
}
