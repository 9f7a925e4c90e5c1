/*
 * Binds a stick row showing a user's nickname and, when an activity label is present, a green dot
 * beside that label. The more icon opens an unmatch dialog for the user. The row id is derived
 * from the bean's hashCode. Each holder is built with its own empty UserAvatarBean, while bindData
 * reads only the model's bean. The activity passed in hosts the dialog.
 */
package app.feed.itemmodel

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.utils.TwoFingerZoomViewHelper
import com.talvetra.framework.cement.CementAdapter
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.statistics.source.ReportSource
import com.pelrotia.lovesnail.ui.feed.FeedFragment
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.feed.view.UnMatchDialog
import com.lxj.xpopup.XPopup

class UserInfoItemStickModel(
    val userAvatarBean: UserAvatarBean,
    val context:FragmentActivity?,
    val helper: TwoFingerZoomViewHelper?,
    var source: String
) : CementModel<UserInfoItemStickModel.VH>() {

    init {

        setIdFromNumbers(userAvatarBean.hashCode())
    }

    private fun showUnMatchDialog(view: View) {
        XPopup.Builder(context)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                context?.let {
                    // The report source is SKIP when FeedFragment says the feed is in skip mode,
                    // and INDEX otherwise.
                    UnMatchDialog(
                        it, userAvatarBean.userId, true, if (FeedFragment.isSkipSource()) {
                            ReportSource.SKIP.str
                        } else {
                            ReportSource.INDEX.str
                        }
                    )
                }
            )
            .show()
    }

    override fun bindData(holder: VH) {
        super.bindData(holder)
        holder.userName.text = userAvatarBean.nickname

        // A null or empty label hides both the dot and the text, so a recycled row does not keep a
        // previous user's status.
        if (!userAvatarBean.active.isNullOrEmpty()) {
            var dotDrawable = GradientDrawable()
            dotDrawable.shape = GradientDrawable.OVAL
            dotDrawable.setColor(Color.parseColor("#00C858"))
            holder.dot.background = dotDrawable
            holder.userState.text = userAvatarBean.active
            holder.dot.visibility = View.VISIBLE
            holder.userState.visibility = View.VISIBLE
        } else {
            holder.dot.visibility = View.GONE
            holder.userState.visibility = View.GONE
        }
        // The listener is replaced on every bind, so a recycled holder opens the dialog for the
        // model currently bound to it.
        holder.more.setOnClickListener {
            showUnMatchDialog(it)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_head_info_stick
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<VH> {
        return CementAdapter.IViewHolderCreator { view -> VH(view, UserAvatarBean()) }
    }

    class VH(view: View, val info: UserAvatarBean) : CementViewHolder(view) {
        val more: ImageView = view.findViewById(R.id.iv_more)
        val userName: TextView = view.findViewById(R.id.item_user_name)
        val userState: TextView = view.findViewById(R.id.item_state)
        val dot: View = view.findViewById(R.id.item_dot)
    }

}
