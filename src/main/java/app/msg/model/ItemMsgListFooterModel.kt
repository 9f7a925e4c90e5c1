/*
 * Renders the list footer row with the inactive-chat count and a fold/unfold toggle. bindData
 * fills the count, applies the fold state and attaches a debounced click listener. A click flips
 * the shared footer.isOpen, redraws the row, and posts MsgListFooterClickEvent so the list
 * receiver flips its own flag and reloads.
 */
package app.msg.model

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import app.device2.ClickGuard
import app.utils.DensityUtils
import app.utils.PrefsUtil
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemMsgListFooterBinding
import com.pelrotia.lovesnail.ui.msg.model.MsgItemFooter
import app.notice.model.MsgListFooterClickEvent
import org.greenrobot.eventbus.EventBus

/**
 * footer is a shared mutable object whose isOpen flag this model changes on every click.
 */
class ItemMsgListFooterModel(private val footer: MsgItemFooter) :
    CementModel<ItemMsgListFooterModel.ViewHolder>() {
    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding = ItemMsgListFooterBinding.bind(itemView)
    }

    override fun getViewHolderCreator() = CementAdapter.IViewHolderCreator { view: View -> ViewHolder(view) }
    override fun getLayoutRes() = R.layout.item_msg_list_footer

    @SuppressLint("SetTextI18n")
    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        val binding = holder.binding
        // For example, inactiveCount 3 is shown as "(3)".
        binding.tvInactive.text = "(${footer.inactiveCount})"
        // Applied on every bind, so a recycled holder shows the current fold state rather than one
        // left over from an earlier bind.
        updateFoldState(binding, footer.isOpen)

        // The listener is replaced on each bind and captures this holder's binding, so later
        // clicks redraw the row that is currently bound.
        ClickGuard.setDebouncedClickListener(binding.container) { view: View ->
            handleFoldClick(binding, view)
        }
    }

    private fun handleFoldClick(binding: ItemMsgListFooterBinding, view: View) {
        footer.isOpen = !footer.isOpen
        // The row is redrawn before the event is posted, so it already shows the new state when
        // the list reloads.
        updateFoldState(binding, footer.isOpen)
        EventBus.getDefault().post(MsgListFooterClickEvent())
    }

    private fun updateFoldState(binding: ItemMsgListFooterBinding, isOpened: Boolean) {
        if (isOpened) {
            binding.tvInactiveSubDes.visibility = View.VISIBLE
            // The stored text replaces the layout's text only when it is non-empty. Otherwise
            // whatever text the view already holds stays.
            val inactiveText = PrefsUtil.getStringPref(AppApplication.context, "chatInactiveText")
            if (inactiveText.isNotEmpty()) {
                binding.tvInactiveSubDes.text = inactiveText
            }
            binding.ivOpen.setBackgroundResource(R.drawable.icon_open)
            // The cast requires tipsLayout's parent to be a RelativeLayout. Otherwise it throws
            // ClassCastException.
            val tipsLp = binding.tipsLayout.layoutParams as RelativeLayout.LayoutParams
            tipsLp.bottomMargin = 0
            binding.tipsLayout.layoutParams = tipsLp
        } else {
            binding.tvInactiveSubDes.visibility = View.GONE
            binding.ivOpen.setBackgroundResource(R.drawable.icon_close)
            val tipsLp = binding.tipsLayout.layoutParams as RelativeLayout.LayoutParams
            // When collapsed, the tips layout gets a 100dp bottom margin, converted to pixels for
            // the current density. When open, the margin is zero.
            tipsLp.bottomMargin = DensityUtils.dpToPx(AppApplication.context, 100f)
            binding.tipsLayout.layoutParams = tipsLp
        }
    }
}
