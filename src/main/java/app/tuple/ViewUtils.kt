/*
 * Exposes the ViewHelper helpers as extension functions on View, TextView, ViewGroup and Context,
 * so a caller writes view.setOnClick { } instead of passing the view as the first argument. Most
 * functions pass the receiver straight on; addPadding, setPaddingOrNull and setTextOrGone add
 * their own steps.
 */
package app.tuple

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util2.ViewHelper.childCount
import app.util2.ViewHelper.getActivity
import app.util2.ViewHelper.indexInParent
import app.util2.ViewHelper.invisibleView
import app.util2.ViewHelper.setAlpha
import app.util2.ViewHelper.setClickListener
import app.util2.ViewHelper.setCompoundDrawables
import app.util2.ViewHelper.setFocusable
import app.util2.ViewHelper.setOnAction
import app.util2.ViewHelper.setOnClick
import app.util2.ViewHelper.setPaddingBottom
import app.util2.ViewHelper.setPaddingLeft
import app.util2.ViewHelper.setPaddingRight
import app.util2.ViewHelper.setPaddingTop
import app.util2.ViewHelper.setScale

fun TextView.setCompoundDrawables(left: Drawable? = null,
                                  top: Drawable? = null,
                                  right: Drawable? = null,
                                  bottom: Drawable? = null)
        = setCompoundDrawables(this, left, top, right, bottom)


/**
 * Adds to the current padding rather than replacing it: with paddingLeft 8 and left = 4 the new
 * left padding is 12, and sides not given keep their value because 0 is added.
 */
fun View.addPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0)
        = setPadding(paddingLeft + left, paddingTop + top,
        paddingRight + right, paddingBottom + bottom)


fun View.setOnAction(listener: (View) -> Unit) = setOnAction(this, listener)

fun View.setFocusable(focus: Boolean = true) = setFocusable(this, focus)
fun Context.getActivity(): Activity? = getActivity(this)

fun View.setOnClick(listener: (View) -> Unit) = setOnClick(this, listener)

/**
 * The default argument casts parent and throws when the view has no parent or its parent is not a
 * ViewGroup; note that ViewHelper takes the group first and the view second.
 */
fun View.indexInParent(viewGroup: ViewGroup = parent as ViewGroup) = indexInParent(viewGroup, this)

/**
 * Only sides given a non-null value are handed to their ViewHelper setter, so sides left null are
 * not touched.
 */
fun View.setPaddingOrNull(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    left?.let { setPaddingLeft(this, it) }
    top?.let { setPaddingTop(this, it) }
    right?.let { setPaddingRight(this, it) }
    bottom?.let { setPaddingBottom(this, it) }
}

fun View.invisibleView() = invisibleView(this)

fun View.setScale(scale: Float) = setScale(this, scale)

fun View.setAlpha(alpha: Float) = setAlpha(this, alpha)

fun View.setClickListener(listener: ((View) -> Unit)?) = setClickListener(this, listener)

fun ViewGroup.childCount() = childCount(this)

/**
 * The text is assigned even when the view is hidden, so null or empty input also clears the old
 * text; any non-empty text, even a single space, makes the view VISIBLE.
 */
fun TextView.setTextOrGone(text: CharSequence?) {
    this.text = text
    this.visibility = if (text == null || text.isNullOrEmpty()) View.GONE else View.VISIBLE
}
