/*
 * Resets a view's horizontal translation to zero after a fold animation.
 */
package com.pelrotia.lovesnail.ui.greatfeed

import android.view.View

/**
 *描述： 重置下一张图片的位置
 */
class ResetTranslationNextRunnable(private val view: View) : Runnable {
    override fun run() {
        view.translationX = 0f
    }
}
