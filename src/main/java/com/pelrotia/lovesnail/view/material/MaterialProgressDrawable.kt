package com.pelrotia.lovesnail.view.material

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/** The material refresh spinner (an arc that grows while pulling and spins while refreshing). */
open class MaterialProgressDrawable(context: Context) : CircularProgressDrawable(context) {
    /** The arc colors, cycled while spinning. */
    fun setColors(vararg colors: Int) = setColorSchemeColors(*colors)
}
