/*
 * Shows the refresh header as a 40dp white round badge holding a three-color arc spinner, centred
 * in a header at least 60dp tall. Pulling grows, fades in and turns the arc with the pull;
 * onStartAnimator shows the badge at full size and spins it without the arrow; onFinish stops it
 * and shrinks the badge away, and a return to idle or a new pull brings the arrow back.
 */
package com.pelrotia.lovesnail.view.material

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Pull-to-refresh header in the material style: a round badge whose arc grows with the pull and
 * spins while refreshing. Subclasses may recolor [drawable] or replace [circleImage].
 */
open class MaterialHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    protected val drawable = MaterialProgressDrawable(context).apply {
        setStyle(androidx.swiperefreshlayout.widget.CircularProgressDrawable.DEFAULT)
        setColors(0xff0099cc.toInt(), 0xffff4444.toInt(), 0xff669900.toInt())
        arrowEnabled = true
    }
    protected var circleImage: CircleImageView = CircleImageView(context, Color.WHITE)

    init {
        mSpinnerStyle = SpinnerStyle.Translate
        minimumHeight = (60 * resources.displayMetrics.density).toInt()
        circleImage.setImageDrawable(drawable)
        addView(circleImage, badgeParams())
    }

    /**
     * Children added through this overload get the badge's 40dp centred size.
     */
    override fun addView(child: android.view.View?) {
        super.addView(child, badgeParams())
    }

    private fun badgeParams() = (40 * resources.displayMetrics.density).toInt().let { size ->
        RelativeLayout.LayoutParams(size, size).apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Once the arc is spinning, further pulling must not reset it.
        if (drawable.isRunning) return
        // At percent 0.5 the badge is half size and half opaque, and the arc spans 0 to 0.4 of the
        // circle.
        val p = percent.coerceIn(0f, 1f)
        circleImage.alpha = p
        circleImage.scaleX = p
        circleImage.scaleY = p
        drawable.setStartEndTrim(0f, 0.8f * p)
        drawable.arrowScale = p
        // Rotation takes the unclamped percent, so over-pulling keeps turning the arc: 1.6 gives
        // 0.8.
        drawable.progressRotation = percent * 0.5f
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        circleImage.alpha = 1f
        circleImage.scaleX = 1f
        circleImage.scaleY = 1f
        drawable.arrowEnabled = false
        drawable.start()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        if (newState == RefreshState.None || newState == RefreshState.PullDownToRefresh) drawable.arrowEnabled = true
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        drawable.stop()
        circleImage.animate().scaleX(0f).scaleY(0f).alpha(0f).start()
        // Returning 0 reports no finishing-animation time to the refresh layout, so it does not
        // wait for the shrink started above.
        return 0
    }

    init {
        gravity = Gravity.CENTER
    }
}
