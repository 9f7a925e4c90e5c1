/*
 * Binds one user question to a profile card. It picks the card background and the edit or replace
 * icon from which question fields are set and from login state, then adjusts the icon's margins.
 * It fills the question and answer texts with placeholder strings when they are missing. The view
 * holder wraps a binding created once per item view, and bindData rewrites every styled property
 * on each bind.
 */
package app.profile.item

import android.view.View
import android.view.ViewGroup
import app.ui.binding.ItemIdeaBinding
import app.feed.LoginRouter
import app.utils.DensityUtils
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.me.bean.UserQues

class IdeaItemModel(
    var question0: UserQues?
) : CementModel<IdeaItemModel.ViewHolder>() {

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {

        val binding: ItemIdeaBinding = ItemIdeaBinding.bind(itemView)

    }

    override fun bindData(holder: ViewHolder) {
        // Margins are reset to 0 top and 10dp right on every bind, so a recycled holder does not
        // keep the larger logged-out offsets.
        val layoutParams = holder.binding.editOrUpdateIcon.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.topMargin = 0
        layoutParams?.rightMargin = DensityUtils.dp(10f)
        // If any one of questionId, question or answer is set, the replace icon is used; only when
        // all three are null, including when question0 itself is null, does login state decide the
        // look.
        if (question0?.questionId == null) {
            if (question0?.question == null) {
                if (question0?.answer == null) {
                    if (LoginRouter.isLoggedIn) {
                        holder.binding.ideaOneLayout.setBackgroundResource(R.drawable.shape_profile_lack_img_bg)
                        holder.binding.editOrUpdateIcon.setBackgroundResource(R.drawable.fragment_profile_idea_lack)
                    }
                    else {
                        holder.binding.ideaOneLayout.setBackgroundResource(R.drawable.shape_profile_my_idea_bg)
                        holder.binding.editOrUpdateIcon.setBackgroundResource(R.drawable.fragment_profile_edit)
                        // When logged out with no data, the edit icon moves to a 5dp top margin
                        // and a 15dp right margin.
                        layoutParams?.topMargin = DensityUtils.dp(5f)
                        layoutParams?.rightMargin = DensityUtils.dp(15f)
                    }
                } else {
                    holder.binding.ideaOneLayout.setBackgroundResource(R.drawable.shape_profile_my_idea_bg)
                    holder.binding.editOrUpdateIcon.setBackgroundResource(R.drawable.fragment_profile_replace)
                }
            } else {
                holder.binding.ideaOneLayout.setBackgroundResource(R.drawable.shape_profile_my_idea_bg)
                holder.binding.editOrUpdateIcon.setBackgroundResource(R.drawable.fragment_profile_replace)
            }
        } else {
            holder.binding.ideaOneLayout.setBackgroundResource(R.drawable.shape_profile_my_idea_bg)
            holder.binding.editOrUpdateIcon.setBackgroundResource(R.drawable.fragment_profile_replace)
        }
        // Assigning layoutParams back makes the view apply the changed margins.
        layoutParams?.run { holder.binding.editOrUpdateIcon.layoutParams = this }
        holder.binding.questionOneText.text = question0?.question ?: "点击选择一个话题"
        holder.binding.answerOneText.text = question0?.answer ?: "记录我的想法"
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> = object : CementAdapter.IViewHolderCreator<ViewHolder> {
        override fun create(view: View): ViewHolder = ViewHolder(view)
    }

    override fun getLayoutRes(): Int = R.layout.item_idea

    /** The question this card shows (the editor reads it on a tap). */
    fun getQuestion(): UserQues? = question0

}
