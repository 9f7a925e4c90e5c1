/*
 * Binds one entry of the my-page list from a PageListData: background colour, icon, title and
 * subtitle, a text badge or a red dot, and a dimmed look for the "light" style. The list id comes
 * from the hash of the entry's id, and content sameness from comparing the Gson JSON of both
 * PageListData objects. bindData stores the holder in mHolder and unbind clears it, so exposureLog
 * only reports while a view is bound. A tap reports the entry with its badge state and opens its
 * actionUrl through SchemeManager. For client-side dots it also records a per-user preference, so
 * later binds keep the dot hidden.
 */
package app.me.item

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import app.common.scheme.SchemeManager
import com.pelrotia.lovesnail.event.UpdateActivitiesRedDotEvent
import app.device2.setDebouncedClickListener
import app.pay.dialog.PurchaseEvents
import app.utils.PrefsUtil
import analytics.point.ServiceRouter
import com.bumptech.glide.Glide
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.MyPageChildBinding
import app.ui.me.IMyFragmentProvider
import com.pelrotia.lovesnail.ui.me.bean.PageListData
import network.gson.GsonUtils
import org.greenrobot.eventbus.EventBus

/**
 * 我的页面子内容项
 */
open class MyPageChildItemModel(
    val provider: IMyFragmentProvider,
    val pageListData: PageListData
) :
    CementModel<MyPageChildItemModel.ViewHolder>((pageListData.id ?: "").hashCode().toLong()) {

    /**
     * Null between unbind and the next bindData; exposureLog reads badge visibility through it.
     */
    var mHolder: ViewHolder? = null
    /** The bound holder under the name the boost row reads. */
    val holder: ViewHolder? get() = mHolder

    private fun onItemClick(model: MyPageChildItemModel, holder: ViewHolder, view: View?) {
        // Without a host activity the tap does nothing: no event is logged and no link is opened.
        val act = model.provider.getAct() ?: return
        ServiceRouter.getService(PurchaseEvents::class.java).apply {
            // Reads the badges as bindData left them, so "1" means a number badge or a dot was on
            // screen at tap time.
            val isReddot =
                if (holder.binding.tvUnreadRed.isVisible || holder.binding.tvUnreadRedDot.isVisible) {
                    "1"
                } else {
                    "0"
                }
            activityEntranceAboutme(
                mapOf(
                    "activity_type" to model.pageListData.id,
                    "is_reddot" to isReddot
                )
            )
        }
        // A null actionUrl is passed on as an empty string.
        SchemeManager.handleUriString(act, model.pageListData.actionUrl ?: "")
        if (model.pageListData.clientRedDot) {
            if (holder.binding.tvUnreadRedDot.isVisible) {
                // This is the same flag bindData checks, so the dot stays hidden on later binds
                // for this user and entry id.
                PrefsUtil.putBoolPref(
                    AppApplication.getContext(),
                    PrefsUtil.userPrefKey("activityId" + model.pageListData.id),
                    true
                )
                holder.binding.tvUnreadRedDot.isVisible = false
                // Tells other listeners that an activity dot was cleared.
                EventBus.getDefault().post(UpdateActivitiesRedDotEvent())
            }
        }
    }

    override fun isContentTheSame(item: CementModel<*>): Boolean {
        val other = item as? MyPageChildItemModel ?: return false
        // Compares through the serialized JSON, so any difference in a serialized field counts as
        // changed content.
        return GsonUtils.toJson2(other.pageListData) == GsonUtils.toJson2(this.pageListData)
    }

    override fun bindData(holder: ViewHolder) {

        this.mHolder = holder

        // With an empty colour no background is set here.
        if (!TextUtils.isEmpty(pageListData.color)) {
            holder.binding.llayoutRoot.setBackgroundColor(Color.parseColor(pageListData.color))
        }

        Glide.with(holder.binding.ivIcon)
            .load(pageListData.icon)
            .into(holder.binding.ivIcon)

        holder.binding.tvTitle.text = pageListData.title
        holder.binding.tvDesc.text = pageListData.subtitle

        // Precedence: a non-empty badge text wins. Otherwise a dot shows only if showRedDot is set
        // and the user has not tapped the entry before. Otherwise neither is shown.
        if (!pageListData.badge.isNullOrEmpty()) {
            holder.binding.tvUnreadRed.isVisible = true
            holder.binding.tvUnreadRedDot.isVisible = false
            holder.binding.tvUnreadRed.text = pageListData.badge
        } else if (pageListData.showRedDot && !PrefsUtil.getBoolPref(AppApplication.getContext(),PrefsUtil.userPrefKey("activityId" + pageListData.id))) {
            holder.binding.tvUnreadRed.isVisible = false
            holder.binding.tvUnreadRedDot.isVisible = true
        } else {
            holder.binding.tvUnreadRed.isVisible = false
            holder.binding.tvUnreadRedDot.isVisible = false
        }
        // Only the exact style "light" dims the icon area and both badges to half opacity; any
        // other value sets full opacity again for reused views.
        if (pageListData.style == "light") {
            holder.binding.avatarLayout.alpha = 0.5f
            holder.binding.tvUnreadRed.alpha = 0.5f
            holder.binding.tvUnreadRedDot.alpha = 0.5f
        } else {
            holder.binding.avatarLayout.alpha = 1f
            holder.binding.tvUnreadRed.alpha = 1f
            holder.binding.tvUnreadRedDot.alpha = 1f
        }
        // Runs after the badge visibility is settled, so the exposure event sees this bind's
        // state.
        exposureLog()
        holder.binding.root.setDebouncedClickListener {
            onItemClick(this, holder, it)
        }
    }

    fun exposureLog() {
        // Logs only while the fragment is visible and a badge or dot is shown; with no bound
        // holder both checks fail and nothing is logged.
        if (provider.isFragmentVisible() && (mHolder?.binding?.tvUnreadRed?.visibility == View.VISIBLE || mHolder?.binding?.tvUnreadRedDot?.visibility == View.VISIBLE)) {
            ServiceRouter.getService(PurchaseEvents::class.java).activityEntranceRedDot(
                mapOf("activity_type" to pageListData.id)
            )

        }
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)
        this.mHolder = null

    }

    override fun getLayoutRes(): Int {
        return R.layout.item_my_page_child
    }

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> {
        return object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }

        }
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: MyPageChildBinding = MyPageChildBinding.bind(itemView)
    }
}
