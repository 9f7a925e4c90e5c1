/*
 * Shows one FAQ entry row with the entry's title, and on a tap passes the entry's url to openUrl
 * with the row's context. The adapter inflates the layout and wraps it in a ViewHolder.
 */
package app.chat.cell.audio

import android.view.View
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemRassistantChildBinding
import com.pelrotia.lovesnail.ui.msg.chat.bean.FaqsItem
import com.pelrotia.lovesnail.view.openUrl

class AssistantChildItemModel(val bean: FaqsItem) : CementModel<AssistantChildItemModel.ViewHolder>() {

    override fun bindData(holder: ViewHolder) {
        holder.binding.tvEnter.text = bean.title
        // The listener is set again on every bind, so a recycled row always opens the url of the
        // entry it now shows.
        holder.itemView.setOnClickListener {
            openUrl(holder.itemView.context, bean.url)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_rassistant_child
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        /**
         * The binding is made once per inflated view and reused on every later bind.
         */
        val binding: ItemRassistantChildBinding = ItemRassistantChildBinding.bind(itemView)
    }
}
