/*
 * Renders one activity entry in a cement list: the icon through Glide, the title, and a red dot,
 * and opens the entry's url on tap. Whether the dot was dismissed is kept in a boolean pref keyed
 * by userPrefKey("activityId" + id). bindData reads that pref, and the click handler writes it and
 * then posts an UpdateActivitiesRedDotEvent, which MyFragmentReceiver turns into a findRedDot call
 * on the fragment.
 */
package app.ui.me

import android.view.View
import com.bumptech.glide.Glide
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.ActivityCellBinding
import com.pelrotia.lovesnail.event.UpdateActivitiesRedDotEvent
import com.pelrotia.lovesnail.update.BusiActivity
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.view.openUrl
import org.greenrobot.eventbus.EventBus

class ActivityCell(
    val busiActivity: BusiActivity,
) : CementModel<ActivityCell.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_activity_cell

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<ViewHolder> =
        object : CementAdapter.IViewHolderCreator<ViewHolder> {
            override fun create(view: View): ViewHolder {
                return ViewHolder(view)
            }
        }

    override fun bindData(holder: ViewHolder) {
        super.bindData(holder)
        //满足红点条件时显示红点
        holder.binding.activityRedDot.visibility = if (busiActivity.showRedDot && !PrefsUtil.getBoolPref(
                AppApplication.getAppContext(), PrefsUtil.userPrefKey("activityId" + busiActivity.id)
            )
        ) View.VISIBLE else View.GONE

        Glide.with(holder.itemView.context).load(busiActivity.icon).into(holder.binding.ivActivity)
        holder.binding.tvActivity.text = busiActivity.title
        holder.binding.layoutActivity.setOnClickListener {
            openUrl(this, it.context, busiActivity.url)
            //如果红点显示，点击后隐藏
            if (holder.binding.activityRedDot.visibility == View.VISIBLE) {
                PrefsUtil.putBoolPref(
                    AppApplication.getAppContext(),
                    PrefsUtil.userPrefKey("activityId" + busiActivity.id),
                    true
                )
                holder.binding.activityRedDot.visibility = View.GONE
                EventBus.getDefault().post(UpdateActivitiesRedDotEvent())
            }
        }
    }

    inner class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        val binding: ActivityCellBinding = ActivityCellBinding.bind(itemView)
    }
}
