/*
 * Detects the soft keyboard opening and closing with an invisible popup that spans the full
 * height, is zero pixels wide and resizes with the input method. Each global layout of its content
 * view schedules a check 100 ms later. The check compares the visible frame bottom against the
 * first bottom it recorded, and it notifies the listener only when the open state flips. Call init
 * to show the popup. The listener is read at check time, so setHeightListener can be called before
 * or after init.
 */
package app.feed.helper

import android.app.Activity
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import app.device5.task.TaskScheduler

/**
 * 监听软键盘显示/隐藏状态的辅助类
 */
class SoftKeyboardStateHelper(private val mActivity: Activity) : PopupWindow(mActivity),
    ViewTreeObserver.OnGlobalLayoutListener {

    private val rootView: View
    private var listener: HeightListener? = null
    private var heightMax = 0
    private var isSoftKeyboardOpened = false
    /**
     * Skips showing on a finishing or destroyed activity, and any exception thrown by
     * showAtLocation is dropped.
     */
    private fun showSafely(view: View) {
        try {
            if (mActivity.isDestroyed || mActivity.isFinishing) {
                return
            }
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
        } catch (ignored: Exception) {
        }
    }

    fun init(): SoftKeyboardStateHelper {
        if (!this.isShowing) {
            val view = mActivity.window.decorView
            // Showing is deferred to a posted runnable rather than done directly inside init.
            view.post { showSafely(view) }
        }
        return this
    }

    fun setHeightListener(listener: HeightListener?): SoftKeyboardStateHelper {
        this.listener = listener
        return this
    }

    /**
     * 监听到布局变化则开始测量
     */
    override fun onGlobalLayout() {
        TaskScheduler.runDelayed("delayMeasure", { checkKeyboardState() }, 100)
    }

    /**
     * 这里只是对键盘的抬起/收起的状态的测量，借以设置状态，并执行相应回调
     */
    private fun checkKeyboardState() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        // 首次测量时记录最大高度
        if (heightMax == 0) {
            heightMax = rect.bottom
        }
        // For example, a baseline of 2200 and a bottom of 1400 give 800, which is above 100 and
        // marks the keyboard open. Returning to 2200 gives 0, which marks it closed. A value of
        // exactly 100 changes neither state.
        val keyboardHeight = heightMax - rect.bottom
        if (!isSoftKeyboardOpened && keyboardHeight > 100) {
            isSoftKeyboardOpened = true
            if (listener != null) {
                listener!!.onSoftKeyboardOpened(keyboardHeight)
            }
        } else if (isSoftKeyboardOpened && keyboardHeight < 100) {
            isSoftKeyboardOpened = false
            if (listener != null) {
                listener!!.onSoftKeyboardClosed()
            }
        }
    }

    interface HeightListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)

        fun onSoftKeyboardClosed()
    }

    init {
        rootView = View(mActivity)
        contentView = rootView
        // 监听视图树中变化
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        // The transparent background and zero width keep the popup from covering content. The full
        // height plus ADJUST_RESIZE let its visible frame shrink when the keyboard appears.
        setBackgroundDrawable(ColorDrawable(0))
        width = 0
        height = WindowManager.LayoutParams.MATCH_PARENT
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        inputMethodMode = INPUT_METHOD_NEEDED
    }
}
