/*
 * Keeps a text input row and an emoji panel above the soft keyboard by animating a root view's y
 * position when the keyboard or the panel opens and closes. bindData stores the views and mode
 * flags, then wires listeners for text changes, editor actions, keyboard height, the emoji
 * fragment and the emoji button. Keyboard open lifts root by offsetY and keyboard close or send
 * moves it back by the same amount. The flags isOpen, emojiIsShowing and canHideKeyboard are
 * shared state that decide whether a close really collapses the row. In text-only mode (neither
 * image nor video), the text layout is resized each time the input row's height changes.
 */
package com.pelrotia.lovesnail.ui.like

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.R
import app.util.callback.ValueCallback2
import app.ui.binding.KeyboardLayoutBinding
import app.config2.InputContentEvent
import app.chat.emoji.EmojiFragment
import app.feed.helper.SoftKeyboardStateHelper
import app.utils.AnimationHelper
import app.utils.Dimens
import com.pelrotia.lovesnail.utils.TouchUtil
import app.utils.UiUtil
import app.utils.emoji.EmojiSpanner
import org.greenrobot.eventbus.EventBus

class KeyboardModel {
    companion object {
        /**
         * Length handed to AnimationHelper.animate for every lift and drop of root.
         */
        private var DURATION = 200
    }

    private var sizeListener: ValueAnimator.AnimatorUpdateListener? = null

    private var isOpen = false // 控制是否是打开的状态下切换表情的
    /**
     * Set only when the lift animation ends and cleared when the drop ends, so shouldHideKeyboard
     * ignores touches while root is moving up.
     */
    private var canHideKeyboard = false
    /**
     * Distance root was lifted; hideKeyboard moves root back down by exactly this value, so
     * anything that shifts root while open must add to it.
     */
    private var offsetY = 0f
    /**
     * Starts at the emoji button space; changeLayoutStyle then keeps it as the last measured input
     * row height, and the next height change is taken relative to it.
     */
    private var keyboardHeight = Dimens.emojiButtonSpace
    var emojiIsShowing = false // 控制点击按钮切换表情的

    private lateinit var activity: FragmentActivity
    private lateinit var binding: KeyboardLayoutBinding
    private lateinit var root: View
    private lateinit var layout: View
    private lateinit var layoutImage: FrameLayout
    private lateinit var panelEmoji: View
    private var isImage: Boolean = false
    private var isVideo: Boolean = false

    /**
     * Must run before any other method: every lateinit view and the binding are assigned here, and
     * initView then registers all listeners. isImg and isVideo pick the mode that skips the
     * text-only resizing.
     */
    fun bindData(act: FragmentActivity, isImg: Boolean, isVideo: Boolean, bind: KeyboardLayoutBinding, llRoot: View, layoutText: View, contain: FrameLayout, panel: View) {
        activity = act
        isImage = isImg
        this.isVideo = isVideo
        binding = bind
        root = llRoot
        layout = layoutText
        layoutImage = contain
        panelEmoji = panel

        initView()
    }

    private fun initAnimListener() {
        // Each animation frame writes the animated value straight into root.y.
        sizeListener = ValueAnimator.AnimatorUpdateListener { animation -> updateRootY(animation) }
    }

    private fun updateRootY(animation: ValueAnimator) {
        // The cast needs a float animator; any other animated value type throws
        // ClassCastException.
        val value = animation.animatedValue as Float
        root.y = value
    }

    private fun initView() {
        binding.inputLayout.setBgColor(UiUtil.getColor(if (isImage) R.color.white_90 else R.color.white))

        // 获取布局完成的回调
        root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A zero height means root is not measured yet, so the work waits for a later
                // layout pass.
                if (root.measuredHeight != 0) {
                    keyboardBgBlur()
                    if (!isImage && !isVideo) {
                        val layoutParams = layout.layoutParams
                        // Text-only mode reserves room under the text for the input row plus the
                        // extra height.
                        layoutParams.height = layout.measuredHeight + keyboardHeight + Dimens.layoutExtraHeight
                        layout.layoutParams = layoutParams
                    }
                    layoutImage.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        binding.input.setHorizontallyScrolling(false)
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Caps input at 100 characters; setText re-enters this watcher, but the shorter
                // text no longer exceeds the cap.
                if (binding.input.text?.length ?: 0 > 100) {
                    val selection = binding.input.selectionStart
                    binding.input.setText(binding.input.text?.subSequence(0, 100))
                    // The cursor is clamped to the new end: pasting to 105 characters with the
                    // cursor at 103 leaves it at 100.
                    if (selection > binding.input.length()) {
                        binding.input.setSelection(binding.input.length())
                    } else {
                        binding.input.setSelection(selection)
                    }
                }
                // Each edit may change the row height, and passing true also shifts root so the
                // row stays over the keyboard.
                changeLayoutStyle(true)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        binding.input.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? -> onEditEditorAction(v, actionId, event) }
        SoftKeyboardStateHelper(activity).init().setHeightListener(object : SoftKeyboardStateHelper.HeightListener {
            override fun onSoftKeyboardClosed() {
                // Showing the emoji panel hides the soft keyboard on purpose, so that close must
                // not collapse the row.
                if (!emojiIsShowing)
                    hideKeyboard()
            }

            override fun onSoftKeyboardOpened(height: Int) {
                // Layout and lift only happen on a first open; switching back from the emoji panel
                // while already open keeps the current position.
                if (!isOpen) {
                    // The emoji panel takes the keyboard's height so switching between them does
                    // not move the row.
                    panelEmoji.layoutParams.height = height
                    panelEmoji.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (panelEmoji.measuredHeight != 0) {
                                // 关于键盘打开的切换位置
                                val loc = IntArray(2)
                                binding.inputLayout.getLocationOnScreen(loc)
                                val panelLoc = IntArray(2)
                                panelEmoji.getLocationOnScreen(panelLoc)
                                binding.root.requestLayout()
                                binding.emojiButton.visibility = View.VISIBLE
                                binding.input.setPadding(Dimens.inputHorizontalPadding, Dimens.inputVerticalPadding, Dimens.emojiButtonSpace, Dimens.inputVerticalPadding)

                                if (!isImage && !isVideo) {
                                    changeLayoutStyle(false) { integer: Int ->
                                        offsetY = loc[1] - panelLoc[1] + integer + Dimens.panelOffset.toFloat()
                                        moveRootView(-offsetY) { c: Animator -> canHideKeyboard = true }
                                    }
                                } else {
                                    offsetY = loc[1] - panelLoc[1] + binding.root.measuredHeight + Dimens.panelOffset.toFloat()
                                    moveRootView(-offsetY) { c: Animator -> canHideKeyboard = true }
                                }
                                panelEmoji.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    })
                }
                // Opening the keyboard always leaves emoji mode, so the button shows the emoji
                // icon again.
                updateEmojiPanelView(false)
                isOpen = true
                binding.input.isLongClickable = true
                // Cursor goes to the end of any existing text.
                binding.input.setSelection(binding.input.text?.length ?: 0)
            }
        })

        // The emoji fragment is placed inside the panel view; emoji taps insert spans into the
        // input, and its send button collapses the row as keyboard close does.
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        beginTransaction.replace(panelEmoji.id, EmojiFragment(true).also {
            it.inputEdit = binding.input
            it.emojiClick = { emoji ->
                EmojiSpanner.insertSpan(it.requireContext(), binding.input, emoji.imTxt)
            }
            it.sendClick = {
                hideKeyboard()
            }
        }).commit()
        binding.emojiButton.setOnClickListener{ view->toggleEmojiPanel(view)// 切换emoji表情布局的显示状态
        }
        initAnimListener()
    }

    private fun onEditEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Action ids 0 and 4 equal EditorInfo.IME_ACTION_UNSPECIFIED and IME_ACTION_SEND; either,
        // or an Enter key event, hides the keyboard and the row.
        if (actionId == 0 || actionId == 4 || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
            hideSoftInput()
            hideKeyboard()
        }
        // Always consumes the action, so the editor does not run its default handling.
        return true
    }

    private fun toggleEmojiPanel(view: View) {
        // Flips emoji mode; when leaving it, the soft keyboard is shown again in the same space.
        updateEmojiPanelView(!emojiIsShowing)
        if (!emojiIsShowing)
            showSoftInput()
    }

    fun shouldHideKeyboard(ev: MotionEvent): Boolean {
        // Only a touch outside the input row (input and emoji button) and the emoji panel counts,
        // and only after the lift has finished.
        return !TouchUtil.isTouchInView(binding.inputLayout, ev) && !TouchUtil.isTouchInView(panelEmoji, ev) && canHideKeyboard
    }

    fun showSoftInput() {
        // Focus comes first because the input method service shows the keyboard for the focused
        // view.
        binding.input.requestFocus()
        val imm = binding.input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.input, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun clearText() {
        binding.input.setText("")
    }

    fun hideKeyboard() {
        if (isOpen) {
            // Only a lifted row is moved back down by offsetY; the rest of the reset runs even
            // when nothing was open.
            moveRootView(offsetY) { onRootAnimEnd(it) }
            panelEmoji.visibility = View.GONE
        }
        isOpen = false
        binding.input.isLongClickable = false
        binding.emojiButton.visibility = View.GONE
        binding.input.setPadding(Dimens.inputHorizontalPadding, Dimens.inputVerticalPadding, Dimens.inputHorizontalPadding, Dimens.inputVerticalPadding)

        changeLayoutStyle(false)
        // Publishes the current text on the default EventBus each time the row collapses,
        // including when it is empty.
        EventBus.getDefault()
            .post(InputContentEvent(binding.input.text.toString()))
    }

    fun hideSoftInput() {
        val imm = binding.input.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.input.windowToken, 0)
    }

    private fun keyboardBgBlur() {
        // Only image mode shows the background, sized to the input row's measured height.
        if (!isImage)//文字特殊处理
            return
        val layoutParams = binding.keyboardBackground.layoutParams
        layoutParams.height = binding.inputLayout.measuredHeight
        binding.keyboardBackground.layoutParams = layoutParams
        binding.keyboardBackground.visibility = View.VISIBLE
    }

    private fun moveRootView(moveValue: Float, doEnd: ValueCallback2<Animator>? = null) {
        val yStart = root.y
        // Animates root from its current y to current y plus moveValue, so negative values lift
        // and positive values drop.
        AnimationHelper.animate(0, DURATION, yStart, yStart + moveValue, sizeListener) { animator -> finishAnimation(doEnd, animator) }
    }

    private fun finishAnimation(callback: ValueCallback2<Animator>?, animator: Animator) {
        // The animator is cancelled before the callback runs, and the callback gets the same
        // animator.
        animator.cancel()
        callback?.accept(animator)
    }

    /** 切换emoji 更新view 状态
     * @param isShowing
     */
    private fun updateEmojiPanelView(isShowing: Boolean) {
        emojiIsShowing = isShowing
        if (isShowing) {
            panelEmoji.visibility = View.VISIBLE
            binding.emojiButton.setImageResource(R.drawable.icon_chat_keyboard)
            hideSoftInput()
        } else {
            // While the keyboard is open the panel stays visible, keeping its space under the row.
            if (!isOpen)
                panelEmoji.visibility = View.INVISIBLE
            binding.emojiButton.setImageResource(R.drawable.ic_im_emoji)
        }
    }

    private fun changeLayoutStyle(isRemoveRoot: Boolean, callback: ValueCallback2<Int>? = null) {//不是图片或视频才需要进行修改大小
        if (!isImage && !isVideo) {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.root.requestLayout()
                    // Growth since the last measurement, e.g. row 120 to 160 gives h = 40, and the
                    // layout grows by 40.
                    val h = binding.root.measuredHeight - keyboardHeight
                    val layoutParams = layout.layoutParams
                    layoutParams.height += h
                    layout.layoutParams = layoutParams
                    if (callback != null) {
                        callback.accept(binding.root.measuredHeight)
                    }
                    if (isRemoveRoot) {
                        // Half the growth moves root up (−20 in the example), and offsetY grows by
                        // the same amount so the later drop still lands on the start position.
                        root.y = root.y - h / 2f
                        offsetY += h / 2f
                    }
                    // Records the new height so the next change is measured from 160, and the
                    // listener removes itself after this single pass.
                    keyboardHeight = binding.root.measuredHeight
                    binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    private fun onRootAnimEnd(animator: Animator) {
        binding.input.scrollTo(0, 0)
        binding.inputLayout.clearFocus() //输入光标消失
        // Touches outside the row are ignored again until the next lift has finished.
        canHideKeyboard = false
    }
}
