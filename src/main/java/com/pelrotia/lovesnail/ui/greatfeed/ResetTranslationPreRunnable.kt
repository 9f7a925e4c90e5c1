/*
 * Resets a view's horizontal translation to zero after a fold animation.
 */
package com.pelrotia.lovesnail.ui.greatfeed

import android.view.View

/**
 *描述： 重制前一张图片的位置
 */
class ResetTranslationPreRunnable(private val view: View) : Runnable {
    override fun run() {
        view.translationX = 0f
    }
}
