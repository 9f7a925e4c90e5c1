/*
 * Lets a view tagged as zoomable be pinched with two fingers by lifting it out of the activity
 * layout into a full-screen dialog, then returning it when the gesture ends. The host forwards its
 * touch events to dispatchTouchEvent. The first two-finger event scans the content view for tagged
 * views, swaps the chosen one for a placeholder in its parent and moves it into the dialog. Later
 * two-finger events scale and move it. Any other pointer count animates it back over 100 ms,
 * reinserts it at its old index with its old layout params and dismisses the dialog, while
 * listeners hear init, start and end.
 */
package app.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.MotionEvent
import android.view.MotionEvent.PointerCoords
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.device5.context.AppContext
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.view.RoundedImageView
import app.net.dns.MainThreadUtil
import app.device4.StatusBarUtils
import java.lang.ref.WeakReference
import java.math.BigDecimal

class TwoFingerZoomViewHelper(
    var activity: Activity?,
    var openZoomViewSwitch: Boolean = false
) {
    /**
     * Non-null only while a zoom session runs; dispatchTouchEvent uses this to choose between
     * setting up a session and updating one.
     */
    private var zoomableView: View? = null
    /**
     * The parent, and below it the layout params, are kept so dismissDialogAndViews can put the
     * view back where it came from.
     */
    private var parentOfZoomableView: ViewGroup? = null
    private var zoomableViewLP: ViewGroup.LayoutParams? = null
    /**
     * Params of the view inside the dialog container; their margins are rewritten to move the
     * view.
     */
    private var zoomableViewFrameLP: FrameLayout.LayoutParams? = null
    private var dialog: Dialog? = null
    private var placeholderView: View? = null
    /**
     * Child index of the zoomable view in its original parent, used for both the placeholder and
     * the reinsertion.
     */
    private var viewIndex = 0
    /**
     * Full-screen layer under the view in the dialog; its alpha follows the pinch scale.
     */
    private var darkView: View? = null
    /**
     * Finger distance in pixels at session start, the denominator of every later scale.
     */
    private var originalDistance = 0.0

    /**
     * Pivot in view coordinates, taken from the first pointer's raw position minus the view's
     * window location at start.
     */
    private var pivotX = 0
    private var pivotY = 0
    /**
     * Blocks a second restore animation while one is running; cleared in dismissDialogAndViews.
     */
    private var isAnimatingDismiss = false
    /**
     * Only this view can be picked; dismissDialog clears it, so it must be set again before each
     * new session.
     */
    private var touchTargetView: View? = null
    private var originRadius = 0f

    /**
     * Tags the view as zoomable and makes it the single candidate for getZoomableView.
     */
    fun setTouchTargetView(touchTargetView: View?) {
        setViewZoomable(touchTargetView)
        this.touchTargetView = touchTargetView
    }

    /**
     * Window location of the view at start: the base for margins while zooming and the target
     * margins when restoring.
     */
    private var zoomableLocation = IntArray(2)
    /**
     * Midpoint of the two fingers at start; later midpoints are measured against it to move the
     * view.
     */
    private var originalXY = IntArray(2)
    /**
     * Built once from the constructor value, so later assignments to activity do not change it.
     */
    private var activityWeakReference = WeakReference(activity)
    private val zoomListeners: MutableList<OnZoomListener> = ArrayList()
    /**
     * Filled by traverseViewTree; being a set, repeated scans add no duplicates.
     */
    private val allChildrenViews: MutableSet<View> = HashSet()


    companion object {
        // Only the presence of a tag matters, so any non-null object marks the view.
        fun setViewZoomable(view: View?) {
            view?.setTag(R.id.zoomable, Any())
        }

        // Disabling sets the unzoomable tag, which getZoomableView checks; enabling clears it.
        fun setZoom(view: View, enabled: Boolean) {
            view.setTag(R.id.unzoomable, if (enabled) null else Any())
        }
    }

    /**
     * Returns true when the event was used for zooming. It returns false without touching state
     * when the activity is gone, the switch is off or the caller asks to intercept.
     */
    fun dispatchTouchEvent(event: MotionEvent, interceptGesture: Boolean): Boolean {
        val activity = activityWeakReference.get() ?: return false
        // 判断是否进行双指缩放触摸事件分发
        if (!openZoomViewSwitch || interceptGesture) {
            return false
        }
        /**多指处理*/
        // pointCount == 2 使用了两个手指触摸屏幕了 该方法判断为双指触摸
        if (event.pointerCount == 2) {
            if (zoomableView != null) {
                // 设置两指的坐标
                val point0 = PointerCoords().apply { event.getPointerCoords(0, this) }
                val point1 = PointerCoords().apply { event.getPointerCoords(1, this) }
                val xy = IntArray(2).apply {
                    this[0] = ((point1.x + point0.x) / 2).toInt()
                    this[1] = ((point1.y + point0.y) / 2).toInt()
                }
                // 根据两指的坐标 来计算两指间的距离值
                val newDist = getDistance(
                    point0.x.toDouble(),
                    point1.x.toDouble(),
                    point0.y.toDouble(),
                    point1.y.toDouble(),
                )
                // Truncated to whole pixels before the scale is worked out. Example: start 200,
                // now 300 gives (300-200)/200 = 0.5, so scale 1.5; fingers closer than at start
                // give a negative value, so scale stays 1 and the view never shrinks.
                val newDistance = newDist.toInt().toDouble()
                // 根据两指距离计算当前缩放倍数
                val currentScale = (newDistance - originalDistance) / originalDistance
                // 设置 x 轴坐标
                zoomableView?.pivotX = (pivotX.toFloat())
                // 设置 y 轴坐标
                zoomableView?.pivotY = (pivotY.toFloat())
                // 设置水平缩放比例
                zoomableView?.scaleX =
                    if (currentScale < 0) 1f else BigDecimal(currentScale).add(BigDecimal(1)).toFloat()
                // 设置垂直缩放比例
                zoomableView?.scaleY =
                    if (currentScale < 0) 1f else BigDecimal(currentScale).add(BigDecimal(1)).toFloat()
                // 计算偏移量
                val moveX = xy[0] - originalXY[0]
                val moveY = xy[1] - originalXY[1]
                // The view follows the finger midpoint: if it moved 30 px right, leftMargin
                // becomes the start x plus 30.
                updateZoomableViewMargins(
                    (moveX + zoomableLocation[0]).toFloat(),
                    (moveY + zoomableLocation[1]).toFloat()
                )
                // Alpha is the raw growth fraction, for example 0.5 at scale 1.5.
                darkView?.alpha = (currentScale.toFloat())
            } else {
                // Rescans the whole content tree on each setup, so views tagged after earlier
                // sessions are found.
                traverseViewTree(activity.findViewById(android.R.id.content))
                val zoomableView = getZoomableView(event)
                if (zoomableView != null) {
                    this.zoomableView = zoomableView
                    // Listeners get init before the view is moved out of its parent.
                    sendZoomInitListeners(zoomableView)
                    zoomableView.getLocationInWindow(zoomableLocation)
                    /**初始化布局*/
                    val container = FrameLayout(zoomableView.context)
                    // Transparent background, so the alpha change has no visible colour of its
                    // own.
                    darkView = View(zoomableView.context).apply {
                        setBackgroundColor(Color.TRANSPARENT)
                    }.also {
                        it.alpha = 0f
                    }
                    // 根据指定的FrameLayout设置 MATCH_PARENT, MATCH_PARENT 设置这个View的布局参数
                    container.addView(
                        darkView,
                        FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    parentOfZoomableView = this.zoomableView?.parent as ViewGroup
                    // The cast assumes the view is attached; the index and params are captured
                    // before it is detached.
                    viewIndex = parentOfZoomableView!!.indexOfChild(this.zoomableView)
                    zoomableViewLP = this.zoomableView?.layoutParams
                    // Same size the view had in the layout, placed at its window location by the
                    // margins below.
                    val zoomLP = FrameLayout.LayoutParams(
                        zoomableView.width, zoomableView.height
                    )
                    zoomableViewFrameLP = zoomLP.also {
                        it.leftMargin = (zoomableLocation[0])
                        it.topMargin = (zoomableLocation[1])
                    }
                    // activity 中的View作为 zoomableView的占位View
                    placeholderView = View(activity)
                    // A bitmap copy of the drawing cache becomes the placeholder background, so
                    // the old spot keeps showing the content after the view leaves.
                    this.zoomableView?.isDrawingCacheEnabled = true
                    val cache = this.zoomableView?.drawingCache
                    if (cache != null) {
                        placeholderView?.background = BitmapDrawable(
                            activity.resources,
                            Bitmap.createBitmap(cache)
                        )
                    }
                    // The placeholder goes in at viewIndex first, pushing the view up one place.
                    // The view is then removed, because a view can only have one parent before it
                    // is added to the container.
                    parentOfZoomableView?.addView(placeholderView, viewIndex, zoomableViewLP)
                    parentOfZoomableView?.removeView(this.zoomableView)
                    container.addView(this.zoomableView, zoomableViewFrameLP)
                    // -1, -1 is MATCH_PARENT in both directions, so the container fills the dialog
                    // window.
                    dialog = Dialog(activity, R.style.ZoomViewDialogStyle).apply {
                        addContentView(container, ViewGroup.LayoutParams(-1, -1))
                    }
                    dialog?.apply {
                        show()
                    }

                    StatusBarUtils.setStatusBarColor(dialog?.ownerActivity,activity.application.getColor(R.color.transparent))
                    // Runs after the dialog is shown, clearing the snapshot and drawing cache only
                    // if the session still has a dialog.
                    this.zoomableView?.post {
                        if (dialog != null) {
                            placeholderView?.background = null
                            this.zoomableView?.isDrawingCacheEnabled = false
                        }
                    }

                    val newPoint0 = PointerCoords().apply {
                        event.getPointerCoords(0, this)
                    }
                    val newPoint1 = PointerCoords().apply {
                        event.getPointerCoords(1, this)
                    }
                    // Kept at full precision, unlike the truncated distance used during updates.
                    originalDistance = getDistance(
                        newPoint0.x.toDouble(), newPoint1.x.toDouble(),
                        newPoint0.y.toDouble(), newPoint1.y.toDouble(),
                    )
                    val xy = IntArray(2).apply {
                        this[0] = ((newPoint1.x + newPoint0.x) / 2).toInt()
                        this[1] = ((newPoint1.y + newPoint0.y) / 2).toInt()
                    }
                    originalXY = xy
                    pivotX = event.rawX.toInt() - zoomableLocation[0]
                    pivotY = event.rawY.toInt() - zoomableLocation[1]
                    // Start is reported after all session state is set; returning true consumes
                    // the event.
                    sendZoomEventToListeners(this.zoomableView, true)
                    return true
                }
                // No tagged target lies under both fingers, so the event is left for the host.
                return false
            }
            // Update events in an active session are always consumed.
            return true
        } else {
            // 单指处理 该单指代表第一个触摸的手指
            // 如果第二指抬起时该布局恢复原始大小
            if (zoomableView != null && !isAnimatingDismiss) {
                isAnimatingDismiss = true
                // Start values are captured once, so the animation interpolates from where the
                // pinch left off.
                val currentScaleY = zoomableView?.scaleY ?: 0f
                val currentScaleX = zoomableView?.scaleX ?: 0f
                val currentMarginX = zoomableViewFrameLP?.leftMargin ?: 0
                val currentMarginY = zoomableViewFrameLP?.topMargin ?: 0
                val currentAlpha = darkView?.alpha ?: 0f
                val finalScale = 1f
                val finalMarginX = zoomableLocation[0]
                val finalMarginY = zoomableLocation[1]
                val finalAlpha = 0f
                // A 0-to-1 fraction drives scale, margins and alpha together over 100 ms.
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.setDuration(100)
                animator.addUpdateListener { valueAnim ->
                    val progress = valueAnim.animatedFraction
                    if (zoomableView != null) {
                        updateZoomableView(
                            progress,
                            currentScaleY, currentScaleX, currentMarginX, currentMarginY,
                            finalScale, finalScale, finalMarginX, finalMarginY
                        )
                    }
                    // Linear fade from the current alpha to 0, for example 0.5 at progress 0.4
                    // gives 0.3.
                    darkView?.alpha = (finalAlpha - currentAlpha) * progress + currentAlpha
                }
                // End and cancel both finish the restore, so the view is returned even if the
                // animation is cut short.
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        completeZoom()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        completeZoom()
                    }

                    // Forces the exact final state at progress 1, puts the view back and drops the
                    // listeners.
                    private fun completeZoom() {
                        zoomableView?.let {
                            updateZoomableView(
                                1f,
                                currentScaleY,
                                currentScaleX,
                                currentMarginX,
                                currentMarginY,
                                finalScale,
                                finalScale,
                                finalMarginX,
                                finalMarginY
                            )
                        }
                        dismissDialogAndViews()
                        animator.removeAllListeners()
                        animator.removeAllUpdateListeners()
                    }
                })
                animator.start()
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Linear interpolation between start and final values. Example: scale from 1.5 to 1 at
     * progress 0.4 gives 1.5 + (1 - 1.5) * 0.4 = 1.3. Note that the Y scale comes before X in the
     * parameter list.
     */
    private fun updateZoomableView(
        progress: Float,
        startScaleY: Float,
        startScaleX: Float,
        startMarginLeft: Int,
        startMarginTop: Int,
        finalScaleX: Float,
        finalScaleY: Float,
        finalMarginLeft: Int,
        finalMarginTop: Int
    ) {
        zoomableView?.apply {
            scaleX = startScaleX + (finalScaleX - startScaleX) * progress
            scaleY = startScaleY + (finalScaleY - startScaleY) * progress
        }
        updateZoomableViewMargins(
            startMarginLeft + (finalMarginLeft - startMarginLeft) * progress,
            startMarginTop + (finalMarginTop - startMarginTop) * progress
        )
    }

    /**
     * Picks the touch target only if it is in the scanned set, is not marked unzoomable, has both
     * pointers inside its screen rect and carries the zoomable tag. A rounded image also gets a 24
     * dp corner radius, and its old radius is saved.
     */
    private fun getZoomableView(event: MotionEvent): View? {
        val coord0 = PointerCoords().apply { event.getPointerCoords(0, this) }
        val coord1 = PointerCoords().apply { event.getPointerCoords(1, this) }
        var currentView: View? = null
        for (view in allChildrenViews) {
            if (view == touchTargetView && view.getTag(R.id.unzoomable) == null) {
                val rect = Rect()
                val xy = IntArray(2)
                view.getLocationOnScreen(xy)
                rect.left = xy[0]
                rect.top = xy[1]
                rect.right = rect.left + view.width
                rect.bottom = rect.top + view.height
                val x0 = coord0.x.toInt()
                val y0 = coord0.y.toInt()
                val contain = rect.contains(x0, y0) // check finger 0 is in the view
                val x1 = coord1.x.toInt()
                val y1 = coord1.y.toInt()
                val contain2 = rect.contains(x1, y1) // check finger 1 is in the view
                if (!contain || !contain2) {
                    continue
                }
                if ((view.getTag(R.id.zoomable) != null)) {
                    currentView = view
                    (currentView as? RoundedImageView)?.let {
                        originRadius = it.cornerRadius
                        it.cornerRadius =
                            DensityUtils.dpToPx(AppContext.getContext(), 24f).toFloat()
                    }
                    break
                }
            }
        }
        return currentView
    }

    /**
     * Margins are truncated to ints, and the params are reassigned so the layout is requested
     * again.
     */
    private fun updateZoomableViewMargins(x: Float, y: Float) {
        zoomableView?.let { view ->
            zoomableViewFrameLP?.let { lp ->
                lp.leftMargin = x.toInt()
                lp.topMargin = y.toInt()
                view.layoutParams = lp
            }
        }
    }

    /**
     * Sends the end event, then removes the view from the dialog container and puts it back at
     * viewIndex with its original params. The placeholder is removed first so that index is free
     * again.
     */
    private fun dismissDialogAndViews() {
        sendZoomEventToListeners(zoomableView, false)
        zoomableView?.apply {
            visibility = View.VISIBLE
            val parentView = (parent as ViewGroup)
            parentView.removeView(zoomableView)
            parentOfZoomableView?.apply {
                removeView(placeholderView)
                addView(zoomableView, viewIndex, zoomableViewLP)
            }
            dismissDialog()
        } ?: dismissDialog()

        isAnimatingDismiss = false
    }

    /**
     * The dismiss is posted to the main thread, while darkView and touchTargetView are cleared at
     * once. resetOriginalViewAfterZoom then nulls zoomableView, so the next two-finger event
     * starts a new session.
     */
    private fun dismissDialog() {
        dialog?.window?.apply {
        }
        MainThreadUtil.post {
            dialog?.dismiss()
            dialog = null
        }
        darkView = null
        touchTargetView = null
        resetOriginalViewAfterZoom()
    }

    /**
     * Euclidean distance between the two pointers.
     */
    private fun getDistance(x1: Double, x2: Double, y1: Double, y2: Double): Double {
        return Math.sqrt(Math.pow(x2 - x1, 2.0) + Math.pow(y2 - y1, 2.0))
    }

    fun removeOnZoomListener(onZoomListener: OnZoomListener?) {
        zoomListeners.remove(onZoomListener)
    }

    fun addOnZoomListener(onZoomListener: OnZoomListener) {
        zoomListeners.add(onZoomListener)
    }

    /**
     * Restores the corner radius saved in getZoomableView before the view reference is dropped.
     */
    private fun resetOriginalViewAfterZoom() {
        zoomableView?.let {
            (it as? RoundedImageView)?.setCornerRadius(originRadius)
            it.invalidate()
            zoomableView = null
        }
    }

    /**
     * One method for both edges of a session; the flag picks started or ended.
     */
    private fun sendZoomEventToListeners(viewZoomStarted: View?, started: Boolean) {
        for (onZoomListener in zoomListeners) {
            if (started) {
                onZoomListener.onViewZoomStarted(viewZoomStarted)
            } else {
                onZoomListener.onViewZoomEnded(viewZoomStarted)
            }
        }
    }

    private fun sendZoomInitListeners(zoomableView: View?) {
        for (onZoomListener in zoomListeners) {
            onZoomListener.onViewZoomInit(zoomableView)
        }
    }

    /**
     * Depth-first walk that adds every tagged view, group or leaf, and descends into every group
     * whether or not it is tagged.
     */
    private fun traverseViewTree(view: View?) {
        if (view !is ViewGroup) {
            return
        }
        val viewGroup: ViewGroup = view
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val childAt = viewGroup.getChildAt(i)
            if ((childAt is ViewGroup)) {
                if (childAt.getTag(R.id.zoomable) != null) {
                    allChildrenViews.add(childAt)
                }
                traverseViewTree(childAt)
            } else if (childAt.getTag(R.id.zoomable) != null) {
                allChildrenViews.add(childAt)
            }
        }
    }

    /**
     * Callbacks arrive in the order init and started at setup, then ended after the restore
     * animation.
     */
    interface OnZoomListener {
        fun onViewZoomStarted(view: View?)
        fun onViewZoomInit(view: View?)
        fun onViewZoomEnded(view: View?)
    }
}
