package com.pelrotia.lovesnail.utils

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.device5.context.AppContext

/** Resource values read through the application context. */
object ResourceUtils {
    @JvmStatic fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(AppContext.getContext(), id)
}
