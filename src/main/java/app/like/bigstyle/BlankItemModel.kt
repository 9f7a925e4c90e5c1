/*
 * A recycler item that shows an empty RelativeLayout of a set height, with an optional background
 * colour. Height and colour live on the model and are pushed onto the holder's container on each
 * bind, so setHeight works before or after binding.
 */
package app.like.bigstyle

import android.view.View
import android.widget.RelativeLayout
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.utils.UiUtil

class BlankItemModel(private var height: Int) : CementModel<BlankItemModel.BlankViewHolder>() {

    /**
     * Set only in bindData, so it points at the most recently bound holder's view.
     */
    private lateinit var container: RelativeLayout
    private var backgroundColor: Int = 0

    fun withBackgroundColor(backgroundColor: Int): BlankItemModel {
        this.backgroundColor = backgroundColor
        return this
    }

    override fun bindData(holder: BlankViewHolder) {
        super.bindData(holder)
        container = holder.container

        setHeight(height)

        // The default 0 means no colour was chosen, and the layout's own background is kept.
        if (backgroundColor > 0) {
            container.setBackgroundColor(UiUtil.getColor(backgroundColor))
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_blank
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<BlankViewHolder> {
        return CementAdapter.IViewHolderCreator { view -> createViewHolder(view) }
    }

    private fun createViewHolder(view: View): BlankViewHolder {
        return BlankViewHolder(view)
    }

    class BlankViewHolder(v: View) : CementViewHolder(v) {

        val container: RelativeLayout

        init {
            this.container = itemView.findViewById(R.id.container)
        }
    }

    fun getHeight(): Int {
        return height
    }

    fun setHeight(height: Int) {
        this.height = height
        // With no bound view, the height is only stored; bindData applies it later through
        // setHeight.
        if (!::container.isInitialized) return
        container.layoutParams.height = height
    }
}
