/*
 * Renders an assistant message that carries a FAQ block: a title plus a nested list with one
 * AssistantChildItemModel row per action. bindData runs the base binding, clears what the view
 * showed before, then fills it from feedbackFaqs. The nested RecyclerView is set up on the first
 * bind of a view, and its adapter is reused when that view is bound again. The ViewHolder gives
 * the base class the content, avatar and timestamp views, and no warning icon.
 */
package app.chat.cell.audio

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.SimpleCementAdapter
import com.pelrotia.lovesnail.R
import app.ui.binding.ChatAssistantQuestionBinding
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AssistantMessage

class AssistantQuestionItemModel(private val assistantMessage: AssistantMessage): BaseMessageItemModel<AssistantQuestionItemModel.ViewHolder>(assistantMessage) {


    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // The title and list are cleared first, so with no feedbackFaqs a reused view shows nothing stale.
        holder.binding.title.text = ""
        (holder.binding.contentRecycler.adapter as? SimpleCementAdapter)?.updateDataList(emptyList())
        assistantMessage.feedbackFaqs?.let { faq ->
            holder.binding.title.text = faq.title
            holder.binding.contentRecycler.run {
                val adapter: SimpleCementAdapter
                // A recycled view already has its SimpleCementAdapter, so setup runs only for a
                // view with no such adapter yet.
                if (getAdapter() is SimpleCementAdapter) {
                    adapter = getAdapter() as SimpleCementAdapter
                } else {
                    layoutManager = LinearLayoutManager(getContext())
                    // Turning off item animation and nested scrolling lets the inner list redraw
                    // its rows in place, inside the outer chat list.
                    itemAnimator = null
                    isNestedScrollingEnabled = false
                    adapter = SimpleCementAdapter()
                    setAdapter(adapter)
                }

                // With null actions the list is emptied, so a FAQ with only a title shows no rows.
                adapter.updateDataList(faq.actions?.map { AssistantChildItemModel(it) } ?: emptyList())
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_chat_assistant_question
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    class ViewHolder(itemView: View) : BaseMessageItemModel.ViewHolder(itemView) {
        val binding: ChatAssistantQuestionBinding = ChatAssistantQuestionBinding.bind(itemView)

        override fun getContentView(): View = binding.contentRoot
        override fun getAvatarView(): ImageView = binding.avatar
        override fun getTimeView(): MessagesDateHeaderBinding = binding.timestampHeader
        override fun getWarnView(): ImageView? = null

    }
}
