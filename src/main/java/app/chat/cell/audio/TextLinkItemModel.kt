/*
 * Renders a chat message whose text may carry one tappable link phrase, and routes taps on that
 * phrase by its URL. bindData lets the base class bind first, then sets the avatar alignment and
 * the text. The text is shown plainly, or handed to HighlightTextUtils.highlightTextLink with a
 * callback that opens a screen chosen from textLinkFromUrl. The nested ViewHolder gives the base
 * class the avatar, content container and timestamp header.
 */
package app.chat.cell.audio

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import app.util.callback.ActivityStack
import app.common.scheme.SchemeManager
import app.ui.binding.ChatTextLinkBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextLinkMessage
import com.pelrotia.lovesnail.ui.profile.ProfileAct
import app.utils.AppUpdateHelper
import app.utils.HighlightTextUtils

class TextLinkItemModel(private val textLinkMessage: TextLinkMessage) : BaseMessageItemModel<TextLinkItemModel.ViewHolder>(textLinkMessage){

    override fun getLayoutRes(): Int = R.layout.item_chat_text_link

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return CementAdapter.IViewHolderCreator {
            return@IViewHolderCreator ViewHolder(it)
        }
    }

    /**
     * Calls super first so the shared parts are bound before this item's own views. Gravity is set
     * on both branches because a recycled holder keeps the previous item's value.
     */
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)

        // Avatar aligns to the bottom when the message carries a comment
        val lp = holder.binding.ivUserAvatar.layoutParams as LinearLayout.LayoutParams
        if (!TextUtils.isEmpty(textLinkMessage.comment)) {
            lp.gravity = Gravity.BOTTOM
            holder.binding.ivUserAvatar.layoutParams = lp
        } else {
            lp.gravity = Gravity.TOP
            holder.binding.ivUserAvatar.layoutParams = lp
        }
        holder.binding.ivUserAvatar.layoutParams = lp

        val tv = holder.binding.tvNormalText
        // Falls back to plain text when the content, link phrase or URL is empty, so the non-null
        // assertions below run only when all three are present; textLinkToTxt may still be null.
        if (TextUtils.isEmpty(textLinkMessage.content) || TextUtils.isEmpty(textLinkMessage.textLinkFromTxt) || TextUtils.isEmpty(textLinkMessage.textLinkFromUrl)) {
            holder.binding.tvNormalText.text = textLinkMessage.content
        } else {
            HighlightTextUtils.highlightTextLink(
                tv,
                textLinkMessage.content!!,
                textLinkMessage.textLinkFromTxt!!,
                textLinkMessage.textLinkToTxt
            ) {
                try {
                    // The empty default only satisfies the type, since binding already required a
                    // non-empty URL.
                    val url = textLinkMessage.textLinkFromUrl ?: ""
                    if(url.contains("snailapp://editProfile")){
                        ProfileAct.startWithCode(tv.context,url)
                    }else if(url.contains("snailapp://gotoMarket")){
                        AppUpdateHelper.gotoMarket(tv.context)
                    }else if(url.startsWith("snailapp")){
                            (ActivityStack.getTopActivity() as? androidx.fragment.app.FragmentActivity)?.also {
                                SchemeManager.handleUriString(it, url)
                            }
                    }else{
                        // Any URL not starting with snailapp, such as an https link, is passed to
                        // SettingAct under the param_start_url extra.
                        val intent = Intent(tv.context, SettingAct::class.java).apply {
                            putExtra("param_start_url", url)
                        }
                        tv.context.startActivity(intent)
                    }
                }catch (e: Exception){
                    // Launch failures are printed rather than rethrown, so a bad URL does not
                    // escape the click callback.
                    e.printStackTrace()
                }
            }
        }
    }

    class ViewHolder(itemView: View): BaseMessageItemModel.ViewHolder(itemView){
        val binding = ChatTextLinkBinding.bind(itemView)

        override fun getAvatarView(): ImageView = binding.ivUserAvatar

        override fun getContentView(): View  = binding.llTextContainer

        override fun getWarnView(): ImageView? = null

        override fun getTimeView(): MessagesDateHeaderBinding = binding.timestampHeader
    }
}
