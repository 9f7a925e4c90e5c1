package com.pelrotia.lovesnail.utils

import android.view.HapticFeedbackConstants
import android.view.View

/** The short tick of a tap on the feed and like controls (the view's haptic feedback). */
class VibrationUtils private constructor() {

    fun vibrate(view: View?) {
        view?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    companion object {
        private val instance = VibrationUtils()

        @JvmStatic
        fun getInstance(): VibrationUtils = instance
    }
}
