/*
 * Shows up to three sections for the my-page like statistics, one for each non-null LikeInfoData
 * passed in: myLike, likeMissed and skip. Each section shows its subtitle as the label, its title
 * as the count and an optional badge sized by handleBadge. Tapping a section opens that section's
 * actionUrl through SchemeManager. Divider lines appear only between sections that are shown.
 * Every instance uses the same fixed model id, and content sameness compares the three data
 * objects with equals.
 */
package app.me.item

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.device2.setDebouncedClickListener
import app.utils.Dimens
import app.common.scheme.SchemeManager
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import app.ui.binding.ItemMyPageLikeInfoBinding
import app.ui.me.IMyFragmentProvider
import com.pelrotia.lovesnail.ui.me.bean.LikeInfoData

/**
 * 我的页面 喜欢 miss喜欢 不感兴趣 model
 */
class MyPageLikeInfoItemModel(
    val provider: IMyFragmentProvider,
    private val myLike: LikeInfoData?,
    private val likeMissed: LikeInfoData?,
    private val skip: LikeInfoData?
) :
    CementModel<MyPageLikeInfoItemModel.ViewHolder>(-1857127626) {

    /**
     * All three click handlers behave the same: with no activity nothing happens, and a null
     * actionUrl becomes an empty string.
     */
    private fun onMyLikeClick(model: MyPageLikeInfoItemModel, data: LikeInfoData, view: View?) {
        val act = model.provider.getAct() ?: return
        SchemeManager.handleUriString(act, data.actionUrl ?: "")
    }

    private fun onLikeMissedClick(model: MyPageLikeInfoItemModel, data: LikeInfoData, view: View?) {
        val act = model.provider.getAct() ?: return
        SchemeManager.handleUriString(act, data.actionUrl ?: "")
    }

    private fun onSkipClick(model: MyPageLikeInfoItemModel, data: LikeInfoData, view: View?) {
        val act = model.provider.getAct() ?: return
        SchemeManager.handleUriString(act, data.actionUrl ?: "")
    }

    /**
     * Hides the badge for null or empty text; otherwise sizes it by its numeric value, then shows
     * the text.
     */
    private fun handleBadge(txt: TextView, str: String?) {
        if (str.isNullOrEmpty()) {

            txt.isVisible = false
        } else {
            // A value below 10, such as "7" or even "-3", gets a square badgeSize box with no
            // padding. "12" keeps the badgeSize height but wraps its width, with badgePadding on
            // both sides.
            try {
                // single digit: round badge; otherwise: wrap content with side padding
                if (str.toInt() < 10) {
                    val lp = txt.layoutParams
                    lp.width = Dimens.badgeSize
                    lp.height = Dimens.badgeSize
                    txt.layoutParams = lp
                    txt.setPadding(0, 0, 0, 0)
                } else {
                    val lp = txt.layoutParams
                    lp.height = Dimens.badgeSize
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    txt.layoutParams = lp
                    txt.setPadding(
                        Dimens.badgePadding,
                        0,
                        Dimens.badgePadding,
                        0
                    )
                }
            } catch (e: NumberFormatException) {
                // Non-numeric text such as "new" skips resizing, so the badge keeps whatever size
                // the view last had, but it is still shown with the text.
                e.printStackTrace()
            }
            txt.isVisible = true
            txt.text = str
        }
    }


    override fun isContentTheSame(item: CementModel<*>): Boolean {
        val other = item as? MyPageLikeInfoItemModel ?: return false
        // Uses LikeInfoData's equals; two nulls in the same slot count as equal.
        return other.myLike == this.myLike
                && other.likeMissed == this.likeMissed
                && other.skip == this.skip
    }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        // A reused view may still show an earlier bind's sections, so all start hidden.
        holder.binding.run { listOf(btnMyLike, btnMissLike, btnSkip, splitLine1, splitLine2) }.forEach { it.isVisible = false }

        // Each section's click listener captures its own LikeInfoData, so a tap opens the link
        // from the latest bind.
        myLike?.let {
            holder.binding.btnMyLike.isVisible = true
            holder.binding.myLikeTitle.text = it.subtitle
            holder.binding.myLikeCount.text = it.title
            handleBadge(holder.binding.myLikeUnreadRed, it.badge)


            holder.binding.btnMyLike.setDebouncedClickListener { view ->

                onMyLikeClick(this, it, view)
            }

        }

        likeMissed?.let {
            // splitLine1 only separates myLike from likeMissed, so it needs both to be present.
            if (myLike != null) {
                holder.binding.splitLine1.isVisible = true
            }
            holder.binding.btnMissLike.isVisible = true
            holder.binding.missLikeTitle.text = it.subtitle
            holder.binding.missLikeCount.text = it.title
            handleBadge(holder.binding.missLikeUnread, it.badge)
            holder.binding.btnMissLike.setDebouncedClickListener { view ->
                onLikeMissedClick(this, it, view)
            }

        }

        skip?.let {
            // splitLine2 appears before Skip when any earlier section exists. With only myLike and
            // skip present, splitLine2 is shown and splitLine1 is hidden.
            if (myLike != null || likeMissed != null) {
                holder.binding.splitLine2.isVisible = true
            }
            holder.binding.btnSkip.isVisible = true
            holder.binding.skipTitle.text = it.subtitle
            holder.binding.skipCount.text = it.title

            handleBadge(holder.binding.skipUnreadRed, it.badge)

            holder.binding.btnSkip.setDebouncedClickListener { view ->
                onSkipClick(this, it, view)

            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_my_page_like_info
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }
    }

    /**
     * The binding is created once per holder view and reused each time this model binds to it.
     */
    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ItemMyPageLikeInfoBinding = ItemMyPageLikeInfoBinding.bind(itemView)
    }
}
