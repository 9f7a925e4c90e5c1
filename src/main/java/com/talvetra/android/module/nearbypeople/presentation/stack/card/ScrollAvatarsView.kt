/*
 * Shows a fanned row of rounded avatar images from a URL list, and rotates them on a timer when
 * there are more URLs than visible slots. setAvatars rebuilds four image views posed by
 * attributesMap, with the fourth one hidden, and draws their URLs from cursor in a circle. The
 * scheduled runnable starts valueAnim. Its frames slide the cards one slot left, and its end drops
 * the leftmost view, appends the next URL in the hidden slot and reschedules. Attach and detach
 * start and stop the schedule.
 */
package com.talvetra.android.module.nearbypeople.presentation.stack.card

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.view.get

import app.device5.task.TaskScheduler
import app.utils.DensityUtils

import com.bumptech.glide.Glide
import app.device5.context.AppContext
import com.pelrotia.lovesnail.view.RoundedImageView

import kotlin.math.min

class ScrollAvatarsView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * 自动滚动handler
     */
    private val HANDLER_TAG = "SCROLLAVATARSVIEW_HANDLER_TAG_" + System.identityHashCode(this)

    /**
     * 数据源
     */
    private var avatarList = ArrayList<String>()

    /**
     * View 数目
     */
    private var maxAvatarNum: Int = 3

    /**
     * Image width
     */
    private var imgWidth: Int = DensityUtils.dpToPx(126f)

    /**
     *  最底层视图的与顶部的距离
     */
    private val topConstant = DensityUtils.dpToPx(12f).toFloat()

    /**
     *  第二最底层的位移距离
     */
    private val leftConstant = DensityUtils.dpToPx(86f).toFloat()

    private val rotateConstant = 16f

    /**
     * 自动 auto scroll时间间隔
     */
    private var autoScrollInterval = 2000L

    /**
     * scroll动画执行时间
     */
    private var animDuration = 300L

    /**
     * Slot pose by child index: 0 tilts left and sits lower, 1 is upright and raised in the
     * middle, 2 tilts right, and 3 repeats slot 2 with alpha 0 as the waiting card.
     */
    private val attributesMap = mapOf(
        0 to AvatarAttributes(
            rotation = -rotateConstant,
            translationY = topConstant,
            translationX = 0f
        ),
        1 to AvatarAttributes(
            rotation = 0f,
            translationY = 0f,
            translationX = leftConstant
        ),
        2 to AvatarAttributes(
            rotation = rotateConstant,
            translationY = topConstant,
            translationX = leftConstant * 2
        ),
        3 to AvatarAttributes(
            rotation = rotateConstant,
            translationY = topConstant,
            translationX = leftConstant * 2,
            visible = false
        ),
    )

    var cursor = 0

    private fun allowAutoScroll(): Boolean {
        // Rotation needs at least one URL beyond the three shown slots, so a list of exactly three
        // never scrolls.
        return avatarList.size > maxAvatarNum
    }

    /**
     * 获取当前的cursor的数据
     */
    private fun getCursorDate(): String {
        // Wraps to the start, so with five URLs the setup uses indices 0 to 3, the first rotation
        // loads 4 and the next loads 0 again.
        if (cursor >= (avatarList.size)) {
            cursor = 0
        }
        return if (avatarList.isNotEmpty()) {
            val results = avatarList[cursor]
            cursor++
            results
        } else {
            ""
        }
    }

    /**
     * 动态创建imageView
     */
    private fun creatImageView(index: Int, url: String) {
        try {
            val view = RoundedImageView(context)
            addView(view, LayoutParams(imgWidth, imgWidth))
            view.setBorderWidth(
                DensityUtils.dpToPx(AppContext.getContext(), 3f).toFloat()
            )
            view.setBorderColor(Color.parseColor("#ffffffff"))
            view.setCornerRadius(
                DensityUtils.dpToPx(AppContext.getContext(), 24f).toFloat()
            )
            Glide.with(this).load(url)
                .into(view)
            attributesMap[index]?.apply {
                view.translationY = translationY
                view.translationX = translationX
                view.rotation = rotation
                view.alpha = if (visible) 1f else 0f
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 自动滚动
     */
    val runnable = Runnable {
        startScrollAnim()
    }

    private fun stopAutoScroll() {
        TaskScheduler.cancel(HANDLER_TAG)
    }

    private fun startAutoScroll() {
        // The tag is cancelled before rescheduling, since this runs on attach, in setAvatars and
        // after every finished animation.
        stopAutoScroll()
        if (allowAutoScroll()) {
            TaskScheduler.schedule(HANDLER_TAG, runnable, autoScrollInterval)
        }
    }

    /**
     * auto scroll animator init
     */
    val valueAnim = ValueAnimator.ofFloat(0f, 1.2f).apply {
        duration = animDuration
        // Over 0 to 1.2, the first 0.2 only shrinks the leftmost card, and the remaining 1.0
        // drives the slide of the others.
        val offset = 0.2f
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { animation ->
            applyAnimFrame(offset, animation)
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                removeViewAt(0)
                // After the removal childCount is 3, so the new view gets the hidden slot 3 pose
                // and the next URL from cursor.
                creatImageView(childCount, getCursorDate())
                startAutoScroll()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun applyAnimFrame(threshold: Float, animator: ValueAnimator) {
        val factor = animator.animatedValue as Float
        if (childCount > maxAvatarNum) {
            this[0].apply {
                alpha = 1.0f
                scaleX = min(1.0f - factor, 1f)
                scaleY = min(1.0f - factor, 1f)
            }
            // Example: at factor 0.7, newFactor is 0.5, so child 1 is halfway to slot 0 with
            // rotation -8 and child 2 is halfway to slot 1 with rotation 8. At 1.2 both reach
            // their new slots exactly.
            if (factor >= threshold) {
                val newFactor = factor - threshold
                this[1].apply {
                    alpha = 1.0f
                    rotation = -rotateConstant * newFactor
                    translationX = leftConstant * (1 - newFactor)
                    translationY = (topConstant * newFactor)
                }
                this[2].apply {
                    alpha = 1.0f
                    rotation = rotateConstant * (1 - newFactor)
                    translationX = leftConstant * (1 - newFactor) + leftConstant
                    translationY = (topConstant * (1 - newFactor))
                }
                // The waiting card keeps its slot 2 position and only becomes visible and grows
                // from scale 0 to 1.
                this[3].apply {
                    alpha = 1.0f
                    scaleX = newFactor
                    scaleY = newFactor
                }
            }
        }
    }

    /**
     * 启动滚动动画
     */
    private fun startScrollAnim() {
        if (allowAutoScroll()) {
            valueAnim.start()
        }
    }

    /**
     * 停止滚动动画
     */
    private fun stopAnim() {
        valueAnim.cancel()
    }

    /**
     * 执行重置操作
     */
    fun reset() {
        // ValueAnimator.cancel also calls onAnimationEnd, which removes a view, adds one and
        // reschedules. stopAutoScroll and removeAllViews come after it, so that work is undone.
        stopAnim()
        stopAutoScroll()
        removeAllViews()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startAutoScroll()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }

    /**
     * 设置头像数据
     */
    fun setAvatars(newAvatars: List<String>) {
        // Reads layoutParams without a null check, so the view must already have layout params
        // from its parent. The size is then fixed to 318 by 150 dp.
        val current = layoutParams
        current.width = DensityUtils.dpToPx(318f)
        current.height = DensityUtils.dpToPx(150f)
        layoutParams = current
        scrollX = -DensityUtils.dpToPx(11f)
        avatarList.clear()
        avatarList.addAll(newAvatars)
        reset()
        if (avatarList.size < maxAvatarNum) {
            return
        } else {
            (0..maxAvatarNum).forEach {
                creatImageView(it, getCursorDate())
            }
            startAutoScroll()
        }
    }

}
