/*
 * List item that plays a one-off height change, then asks its owner to remove it by passing this
 * model to removeCallback. bindData picks a path by likeType. Type 2 sets a tall fixed height,
 * then collapses to zero after 300 ms. Every other type waits 300 ms, then animates the height
 * from twice the screen height down to zero over 800. Both paths end in removeCallback, so the
 * owner decides how the model leaves the list.
 */
package app.feed.itemmodel

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.util.callback.ValueCallback2
import app.utils.AnimationHelper
import app.utils.DensityUtils
import app.device5.task.TaskScheduler
import com.talvetra.framework.cement.CementAdapter
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R

class HeaderAnimModel(
    private val likeType: Int,
    val context: FragmentActivity?,
    var removeCallback: ValueCallback2<HeaderAnimModel>
) : CementModel<HeaderAnimModel.HeaderAnimHolder>() {

    init {
        setIdFromString("HeaderAnimModel")
    }

    override fun bindData(holder: HeaderAnimHolder) {
        super.bindData(holder)
        // For example, likeType 2 gives 1200dp held for 300 ms. Type 6 and any other value differ
        // only in the timeDuration passed to the animation, 700 versus 0.
        when (likeType) {
            2 -> {
                val height = DensityUtils.dp2px(AppApplication.getAppContext(), 1200f)
                holder.ll.layoutParams.height = height
                holder.ll.requestLayout()
                holder.ll.postDelayed({ hideAndRemove(holder, this) }, 300L)
            }
            6 -> {
                val timeDuration = 700
                TaskScheduler.runDelayed("", { startAnimation(timeDuration, holder, this) }, 300L)
            }
            else -> {
                val timeDuration = 0
                TaskScheduler.runDelayed("", { startAnimation(timeDuration, holder, this) }, 300L)
            }
        }
    }

    /**
     * Sets the row's height to zero, then hands the model to removeCallback.
     */
    private fun hideAndRemove(holder: HeaderAnimHolder, model: HeaderAnimModel) {
        holder.ll.layoutParams.height = DensityUtils.dp2px(AppApplication.getAppContext(), 0f)
        holder.ll.requestLayout()
        model.removeCallback.accept(model)
    }

    private fun startAnimation(timeDuration: Int, holder: HeaderAnimHolder, model: HeaderAnimModel) {
        AnimationHelper.animateHeight(
            timeDuration = timeDuration,
            animateTime = 800,
            startHeight = DensityUtils.getScreenHeight() * 2,
            endHeight = 0,
            onAnimationUpdate = { applyAnimatedHeight(holder, it) },
            onAnimationEnd = { onCollapseEnd(model, it) }
        )
    }

    /**
     * animatedValue is cast to Int, so the animator must produce integer values. Reassigning
     * layoutParams relays out the row on each update.
     */
    private fun applyAnimatedHeight(holder: HeaderAnimHolder, anim: ValueAnimator) {
        holder.ll.layoutParams = holder.ll.layoutParams.apply {
            height = anim.animatedValue as Int
        }
    }

    /**
     * The finished animator is cancelled, and removal waits a further 200 ms through the task
     * scheduler.
     */
    private fun onCollapseEnd(model: HeaderAnimModel, anim: Animator) {
        anim.cancel()
        TaskScheduler.runDelayed("delayRemoveModel", { removeModel(model) }, 200L)
    }

    private fun removeModel(model: HeaderAnimModel) {
        model.removeCallback.accept(model)
    }

    class HeaderAnimHolder(itemView: View) : CementViewHolder(itemView) {
        val ll: LinearLayout = itemView.findViewById(R.id.ll_anim_holder)
    }

    override fun getLayoutRes(): Int = R.layout.item_switch_user_anim

    override fun getViewHolderCreator(): CementAdapter.IViewHolderCreator<HeaderAnimHolder> =
        CementAdapter.IViewHolderCreator { createViewHolder(it) }

    private fun createViewHolder(itemView: View): HeaderAnimHolder = HeaderAnimHolder(itemView)
}
