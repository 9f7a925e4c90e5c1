@file:JvmName("CommonKt")
@file:JvmMultifileClass

package com.pelrotia.lovesnail.view

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.common.scheme.SchemeManager
import app.util.callback.ActivityStack
import app.utils.DensityUtils
import com.bumptech.glide.load.Transformation
import android.graphics.Bitmap
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation

/*
 * Helpers the screens call to open links and web pages and to show or hide dialog fragments.
 * Links: a snailapp:// link goes to the scheme router, any other URL to the web screen; pages
 * shown as popups or dialogs (bullet boxes, guides) open over a transparent web screen.
 */

/** Opens [url]: a snailapp:// link through the scheme router, a web URL in the web screen. */
fun Any.openUrl(context: Context?, url: String?) {
    if (context == null || url.isNullOrBlank()) return
    if (url.startsWith(SchemeManager.SCHEME + "://")) {
        val activity = (context as? FragmentActivity) ?: (ActivityStack.topActivity() as? FragmentActivity) ?: return
        SchemeManager.handleUriString(activity, url)
    } else {
        gotoMk(context, url)
    }
}

@JvmName("openUrlFrom")
fun openUrl(owner: Any?, context: Context?, url: String?) = (owner ?: Unit).openUrl(context, url)

fun Any.openPage(context: Context?, url: String?) = openUrl(context, url)

@JvmName("openWebPageFrom")
fun openWebPage(owner: Any?, context: Context?, url: String?) = openUrl(owner, context, url)

@JvmName("openWebViewFrom")
fun openWebView(owner: Any?, context: Context?, url: String?) = openUrl(owner, context, url)

@JvmName("openVerifyUrlFrom")
fun openVerifyUrl(owner: Any?, context: Context?, url: String?) = openUrl(owner, context, url)

/** The like page of a user: [owner] is the liked user's info; the URL names the page. */
@JvmName("openLikeWebPageFrom")
fun openLikeWebPage(owner: Any?, context: Context?, url: String?) = openUrl(owner, context, url)

/** A web page over a transparent window (popups, bullet boxes). */
fun Any.showWebPopup(context: Context?, url: String?) {
    if (context == null || url.isNullOrBlank()) return
    if (url.startsWith(SchemeManager.SCHEME + "://")) openUrl(context, url) else gotoTransMk(context, url)
}

@JvmName("openTransparentWebPageFrom")
fun openTransparentWebPage(owner: Any?, context: Context?, url: String?) = (owner ?: Unit).showWebPopup(context, url)

@JvmName("showWebDialogFrom")
fun showWebDialog(owner: Any?, context: Context?, url: String?) = (owner ?: Unit).showWebPopup(context, url)

/** True when the top screen is the web screen showing [url]. */
fun Any.isPageOpened(url: String): Boolean = isSameMk(url)

// ---- dialog fragments ----

fun showDialog(dialog: DialogFragment?, manager: FragmentManager, tag: String) { dialog?.safeShow(manager, tag) }

fun showLoadingDialog(dialog: DialogFragment?, manager: FragmentManager, tag: String) = showDialog(dialog, manager, tag)

fun showDialogFragment(dialog: DialogFragment?, manager: FragmentManager, tag: String) = showDialog(dialog, manager, tag)

fun showFragment(dialog: DialogFragment?, manager: FragmentManager, tag: String) = showDialog(dialog, manager, tag)

fun DialogFragment.showOn(manager: FragmentManager, tag: String) = safeShow(manager, tag)

fun DialogFragment.showCommonDialog(manager: FragmentManager, tag: String) = safeShow(manager, tag)

fun dismissDialog(dialog: DialogFragment?) { dialog?.safeDismiss() }

fun hideLoadingDialog(dialog: DialogFragment?) = dismissDialog(dialog)

fun hideFragment(dialog: DialogFragment?) = dismissDialog(dialog)

fun dismissSafely(dialog: DialogFragment?) = dismissDialog(dialog)

fun dismissFragment(dialog: DialogFragment?) = dismissDialog(dialog)

// ---- views and images ----

fun dpToPx(dp: Int): Int = DensityUtils.dp(dp.toFloat())

/** Click listener that ignores taps within [intervalMs] of the last accepted one. */
fun View.throttleClick(intervalMs: Long = 500L, onClick: (View) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= intervalMs) {
            last = now
            onClick(it)
        }
    }
}

/** Blur of the given strength in px: up to 25 as the radius, stronger values by down-sampling. */
fun roundPx(px: Int): Transformation<Bitmap> = BlurTransformation(px.coerceIn(1, 25), if (px > 25) px / 25 else 1)

/** Circle crop with a thin white ring around avatars. */
fun avatarBorder(): Transformation<Bitmap> = CropCircleWithBorderTransformation(DensityUtils.dp(1f), Color.WHITE)
