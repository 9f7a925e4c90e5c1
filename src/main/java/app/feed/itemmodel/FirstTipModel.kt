/*
 * Shows one top-tip card in a list: a progress ring, an icon, a title, optional text and an
 * optional action button. bindData records the bound holder and hands the current tips to
 * refreshTips, which posts the actual view work to the root view so it runs on a later pass of the
 * UI thread. The card changes its height, title size and content margin depending on whether an
 * action is available. Tapping the action passes its URL, along with the activity, to
 * SchemeManager.
 */
package app.feed.itemmodel

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeManager
import app.utils.DensityUtils
import com.bumptech.glide.Glide
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.feed.bean.TopTips
import com.pelrotia.lovesnail.ui.views.CircleProgressView
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView
import com.pelrotia.lovesnail.ui.views.RadiusContainer

class FirstTipModel(val activity: FragmentActivity?, var tips: TopTips) : CementModel<FirstTipModel.FirstTipViewHolder>() {

    /**
     * The most recently bound holder; until bindData has run once it is null, and refreshTips then
     * does nothing.
     */
    private var currentHolder: FirstTipViewHolder? = null

    init {
       setIdFromString("UserFirstTipModel")

    }

    override fun bindData(holder: FirstTipViewHolder) {
        super.bindData(holder)
        currentHolder = holder
        refreshTips(tips)
    }

    /**
     * Null tips are ignored and leave the stored tips unchanged. The holder is captured in a local
     * first, so the posted block binds to the holder that existed when this was called.
     */
    fun refreshTips(newTips: TopTips?){
        val holderCopy = currentHolder
        if(holderCopy != null && newTips != null){
            tips = newTips
            holderCopy.root.post {
                bindView(holderCopy, newTips, this)
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_first_tip
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<FirstTipViewHolder> {
        return CementAdapter.IViewHolderCreator { view -> createViewHolder(view) }
    }

    private fun createViewHolder(view: View): FirstTipViewHolder {
        return FirstTipViewHolder(view)
    }

    private fun bindView(holder: FirstTipViewHolder, tips: TopTips, model: FirstTipModel) {
        // The progress is a fraction scaled to a percentage, so 0.35 becomes 35 and 0.999 becomes
        // 99 because toInt truncates. A null progress gives 0 and hides the ring.
        holder.tipLoading.progress = tips.progress?.times(100)?.toInt() ?: 0
        holder.tipLoading.visibility = if (tips.progress != null) View.VISIBLE else View.GONE

        Glide.with(holder.tipIcon).load(tips.icon).into(holder.tipIcon)

        holder.tipText.text = tips.text
        holder.tipText.visibility = if (tips.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.tipTitle.text = tips.title

        val layoutParams = holder.llayoutContent.layoutParams
        val margin = if (layoutParams is ViewGroup.MarginLayoutParams) layoutParams else null
        // The action needs both a URL and button text. With both, the card is 72dp tall with an
        // 8dp content start margin and title size 15. Otherwise it is 80dp with an 18dp margin and
        // size 16.
        if (!tips.actionUrl.isNullOrEmpty() && !tips.buttonText.isNullOrEmpty()) {
            holder.completeLayout.visibility = View.VISIBLE
            holder.btnText.text = tips.buttonText
            holder.completeLayout.setOnClickListener { view -> onButtonClick(model, tips, view) }
            margin?.marginStart = DensityUtils.dpToPx(8f)
            holder.root.run {
                val rootParams = this.layoutParams
                rootParams.height = DensityUtils.dpToPx(72f)
                this.layoutParams = rootParams
            }
            holder.tipTitle.textSize = 15f
        } else {
            holder.tipTitle.textSize = 16f
            holder.completeLayout.visibility = View.GONE
            margin?.marginStart = DensityUtils.dpToPx(18f)
            holder.root.run {
                val rootParams = this.layoutParams
                rootParams.height = DensityUtils.dpToPx(80f)
                this.layoutParams = rootParams
            }
        }

        // The params are assigned back so the margin change is applied through a new layout pass.
        margin?.let { holder.llayoutContent.layoutParams = it }
    }

    private fun onButtonClick(model: FirstTipModel, tips: TopTips, view: View) {
        // If there is no activity the tap does nothing. The empty-string fallback is only for the
        // type here, because the button is shown only when actionUrl is non-empty.
        model.activity?.let { SchemeManager.handleUriString(it, tips.actionUrl ?: "") }
    }

    /**
     * Looks up every child view of item_first_tip once, when the holder is created.
     */
    class FirstTipViewHolder(view: View) : CementViewHolder(view) {
        val root : RadiusContainer = view.findViewById(R.id.root)
        val tipLoading: CircleProgressView = view.findViewById(R.id.tip_loading)
        val tipIcon: ImageView = view.findViewById(R.id.tip_icon)
        val tipTitle: LargerSizeTextView = view.findViewById(R.id.tip_title)
        val tipText: TextView = view.findViewById(R.id.tip_text)
        val completeLayout: View = view.findViewById(R.id.complete_layout)
        val btnText: TextView = view.findViewById(R.id.btn_text)
        val llayoutContent : View = view.findViewById(R.id.llayout_content)
    }

}
