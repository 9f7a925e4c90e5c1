/*
 * Extends the base page-item model with a boost entry that, while exposure is active, shows the
 * remaining time and flips between an image and a count text. One ValueAnimator per model drives
 * the flip through the holder the base model keeps. bindData stops an older model's loop, and
 * handleExposureModel starts or stops this one from SuperUserManager's exposure state.
 * refreshBoostSubTitle lets callers replace the subtitle and end the boost display.
 */
package app.ui.me

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.me.bean.PageListData
import app.me.item.MyPageChildItemModel
import app.utils.DateUtils2

class MyPageChildBoostModel(
    provider: IMyFragmentProvider,
    pageListData: PageListData
) : MyPageChildItemModel(provider, pageListData) {

    /**
     * Swings from 0 to 180 and back every 2500 ms without end; the image turns by the value and
     * the text by 180 minus it, and only the face under 90 degrees is shown, e.g. 45 shows the
     * image at 45 and 120 shows the text at 60.
     */
    private var anim: ValueAnimator = ValueAnimator.ofFloat(0F, 180F).apply {
        repeatCount = ValueAnimator.INFINITE //无限循环
        repeatMode = ValueAnimator.REVERSE //倒序
        duration = 2500 // 动画时长
        interpolator = AccelerateDecelerateInterpolator() //加速减速
        addUpdateListener { animator ->
            val currentValue = animator.animatedValue as Float
            holder?.binding?.animImg?.rotationX = currentValue
            holder?.binding?.animText?.rotationX = 180 - currentValue
            if (currentValue < 90F) {
                holder?.binding?.animText?.visibility = View.GONE
                holder?.binding?.animImg?.visibility = View.VISIBLE
            } else {
                holder?.binding?.animImg?.visibility = View.GONE
                holder?.binding?.animText?.visibility = View.VISIBLE
            }
        }
    }

    override fun bindData(holder: MyPageChildItemModel.ViewHolder) {
        // The holder still names the model bound before; a new data emission brings a new model,
        // so the old one's loop is stopped here.
        (holder.model as? MyPageChildBoostModel)?.takeIf { it !== this }?.anim?.cancel()
        super.bindData(holder)
        handleExposureModel()
    }

    @SuppressLint("SetTextI18n")
    private fun handleExposureModel() {
        if (holder != null) {
            val superUserManager = SuperUserManager
            val isExposed = superUserManager.isExposed()
            if (isExposed) {
                holder?.binding?.ivIcon?.visibility = View.GONE
                holder?.binding?.boostImage?.visibility = View.VISIBLE
                holder?.binding?.tvDesc?.text =
                    "剩余 ${DateUtils2.formatDurationColon(pageListData.exposureRemainTime)}"
                holder?.binding?.animText?.text = pageListData.exposureCount
                // Guards against a restart, which would jump the flip back to 0 on every rebind.
                if (!anim.isRunning) {
                    anim.start()
                }
            } else {
                anim.cancel()
                holder?.binding?.ivIcon?.visibility = View.VISIBLE
                holder?.binding?.boostImage?.visibility = View.GONE
            }
        }
    }

    fun refreshBoostSubTitle(content: String, isAnimStop: Boolean) {
        if (isAnimStop) {
            anim.cancel()
        }
        if (holder != null) {
            // The view change goes through the view's post queue so it runs on the UI thread,
            // while the animator is cancelled at once, before that.
            holder?.binding?.root?.post {
                holder?.binding?.tvDesc?.text = content
                if (isAnimStop) {
                    holder?.binding?.ivIcon?.visibility = View.VISIBLE
                    holder?.binding?.boostImage?.visibility = View.GONE
                }
            }
        }
    }
}
