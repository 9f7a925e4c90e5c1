/*
 * Binds one MsgItemBean session to a message-list row: avatar, name, last message, time, unread
 * badge, draft and official labels, confirm progress and status text, the divider, and click
 * forwarding. The cement adapter builds a VH through getViewHolderCreator on the layout from
 * getLayoutRes, then calls bindData, which reads the bean afresh on each bind. The click lambdas
 * read the listener fields when a click happens, so a listener set after binding still takes
 * effect.
 */
package app.msg.model

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemMsgListBinding
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.R
import com.talvetra.framework.cement.CementAdapter

/** One session row of the message list. */
class ItemMsgListDetailModel(
    val bean: MsgItemBean,
    private val parentRecyclerView: RecyclerView,
    private val isLast: Boolean
) : CementModel<ItemMsgListDetailModel.VH>() {

    interface ItemClickListener {
        fun onItemClick(view: View, bean: MsgItemBean)
    }

    interface ItemLongClickListener {
        fun onItemLongClick(view: View, bean: MsgItemBean): Boolean
    }

    private var clickListener: ItemClickListener? = null
    private var longClickListener: ItemLongClickListener? = null

    /** The adapter of the inner (inactive) list holding this row, when it is in one. */
    var parentAdapter: SimpleCementAdapter? = null

    fun setItemOnClickListener(l: ItemClickListener?) { clickListener = l }

    fun setItemLongClickListener(l: ItemLongClickListener?) { longClickListener = l }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        val b = holder.binding
        if (bean.faceAvatar.isNotEmpty()) Glide.with(b.ivAvatar).load(bean.faceAvatar).into(b.ivAvatar)
        // The spanned nickname, when present, is shown instead of the plain one.
        b.tvName.text = bean.nicknameSpanned ?: bean.nickname
        b.tvLastMsg.text = bean.shortText
        b.tvTime.text = bean.relativeTime
        b.unreadNum.visibility = if (bean.unreadCount > 0) View.VISIBLE else View.GONE
        // Counts above 99 read "99+", e.g. 150 gives "99+" and 7 gives "7"; the text is set even
        // while the badge is hidden.
        b.unreadNum.text = if (bean.unreadCount > 99) "99+" else bean.unreadCount.toString()
        b.tvDraftLabel.visibility = if (bean.draft.isNotEmpty()) View.VISIBLE else View.GONE
        b.tvOffcialLabel.visibility = if (bean.isOfficial) View.VISIBLE else View.GONE
        // The confirm window's progress and status text show while a confirm step is open.
        val confirming = bean.confirmStatus in 1..4
        b.pgMsgListFreeze.visibility = if (confirming) View.VISIBLE else View.GONE
        if (confirming) {
            b.pgMsgListFreeze.setMax(100)
            // confirmRate is multiplied by 100 and truncated onto a bar whose max is 100, e.g.
            // 0.375 gives 37.
            b.pgMsgListFreeze.setCurrent((bean.confirmRate * 100).toInt())
        }
        b.tvStatus.visibility = if (confirming && bean.confirmText.isNotEmpty()) View.VISIBLE else View.GONE
        b.tvStatus.text = bean.confirmText
        // The last row of the list shows no divider.
        b.splitLine.visibility = if (isLast) View.GONE else View.VISIBLE
        b.itemContainer.setOnClickListener { clickListener?.onItemClick(it, bean) }
        // Without a long-click listener the handler returns false, so the long press is not
        // consumed.
        b.itemContainer.setOnLongClickListener { longClickListener?.onItemLongClick(it, bean) ?: false }
    }

    override fun getLayoutRes(): Int = R.layout.item_msg_list

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> = CementAdapter.IViewHolderCreator { VH(it) }

    /**
     * The binding is made once per holder, and later binds reuse its views.
     */
    class VH(v: View) : CementViewHolder(v) {
        val binding: ItemMsgListBinding = ItemMsgListBinding.bind(v)
    }
}
