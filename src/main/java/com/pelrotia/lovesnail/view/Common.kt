/*
 * Provides small view helpers: Glide blur transformations with fixed parameters, link routing that
 * unwraps a nested "url" query parameter before opening SettingAct, URL encoding that falls back
 * to its input, a check against the top activity's mkUrl, and dialog show and dismiss wrappers
 * that swallow exceptions. gotoMk and gotoTransMk both pass their link through getJumpUrl first.
 */
@file:JvmMultifileClass
@file:JvmName("CommonKt")

package com.pelrotia.lovesnail.view

import android.content.Context
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.util.callback.ActivityStack
import com.pelrotia.lovesnail.mk.ui.MKWebActivity
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.URLEncoder

fun Any.getDefaultBlurTransformation() = BlurTransformation(25)

fun Any.getDefaultBlurTransformation(radius: Int) = BlurTransformation(radius)

fun Any.getDefaultBlurTransformationBigView() = BlurTransformation(8, 5)

fun Any.getJumpUrl(fromUrl: String): String {
    var url = fromUrl
    if (!url.contains("snailapp://editProfile")) {
        url = Uri.parse(fromUrl).getQueryParameter("url") ?: url
    }
    return url
}

/**
 * If encoding throws, the receiver is returned as is, so a null receiver yields null.
 */
fun String?.getUTF8String(): String? {
    var encode = this
    try {
        encode = URLEncoder.encode(this, "UTF-8")
    } catch (e: Exception) {
        // keep the original string if encoding fails
    }
    return encode
}

fun Any.gotoMk(context: Context, url: String) {
    SettingAct.start(context, getJumpUrl(url))
}

fun Any.gotoTransMk(context: Context, url: String) {
    SettingAct.startWithTransBg(context, getJumpUrl(url))
}

/**
 * True only when the top activity is an MKWebActivity whose non-null mkUrl contains url as a
 * substring.
 */
fun Any.isSameMk(url: String): Boolean {
    var activity = ActivityStack.getTopActivity()
    var result = false
    if (activity is MKWebActivity) {
        activity.mkUrl?.let {
            result = it.contains(url)
        }
    }

    return result
}

fun DialogFragment.safeDismiss() {
    runCatching {
        this.dismissAllowingStateLoss()
    }
}

/**
 * The show runs later on the main dispatcher, so runCatching only covers the launch; it is skipped
 * if this dialog is added, the tag is taken, or the manager has saved state or been destroyed.
 */
fun DialogFragment.safeShow(manger: FragmentManager, tag: String) {
    runCatching {
        GlobalScope.launch(Dispatchers.Main) {
            if (
                !this@safeShow.isAdded
                && manger.findFragmentByTag(tag) == null
                && !manger.isStateSaved
                && !manger.isDestroyed
            ) {
                manger.beginTransaction().remove(this@safeShow).commit()
                show(manger, tag)
            }
        }
    }
}
