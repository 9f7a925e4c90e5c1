/*
 * Shows a popup attached to an anchor with two arrow views, and only one of them is visible,
 * chosen by the requested position. Tapping either arrow runs the callback and then dismisses. The
 * popup also closes when the keyboard height drops to zero. It uses an empty 200 ms animator, and
 * views can be looked up through a per-id cache.
 */
package com.pelrotia.lovesnail.ui.feed.view

import android.content.Context
import android.view.View
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.enums.PopupPosition
import com.pelrotia.lovesnail.R
import com.lxj.xpopup.animator.EmptyAnimator

class QuoteDialog(
    context: Context,
    val popupPos: PopupPosition,
    val onClick: () -> Unit
) : AttachPopupView(context) {

    private var viewCache = mutableMapOf<Int, View>()

    override fun getImplLayoutId(): Int = R.layout.dialog_quote

    override fun onCreate() {
        super.onCreate()
        // Both arrows share the same behaviour: the callback runs first, then the popup dismisses.
        findViewById<View>(R.id.iv_up)?.setOnClickListener { onClick();dismiss() }
        findViewById<View>(R.id.iv_down)?.setOnClickListener { onClick();dismiss() }
    }

    override fun onKeyboardHeightChange(height: Int) {
        super.onKeyboardHeightChange(height)
        // A height of zero means the keyboard has closed, which closes the popup too.
        if (height == 0) {
            dismiss()
        }
    }

    override fun doAttach() {
        super.doAttach()
        // Top placement shows only iv_down; every other position, Bottom included, shows only
        // iv_up.
        findViewById<View>(R.id.iv_up)?.visibility = if (popupPos == PopupPosition.Top) {
            View.GONE
        } else {
            View.VISIBLE
        }
        findViewById<View>(R.id.iv_down)?.visibility = if (popupPos == PopupPosition.Top) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun getPopupAnimator(): PopupAnimator {
        return EmptyAnimator(this, 200)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Found views are remembered, but misses are not, so a missing id is searched again on every
     * call until clearViewCache empties the map.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (null != view) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
