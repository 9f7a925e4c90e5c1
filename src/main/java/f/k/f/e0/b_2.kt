@file:JvmName("b_2")

package f.k.f.e0

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

/**
 * The Int is used as a packed color value, not a resource id.
 */
fun @receiver:ColorInt Int.toDrawable() = ColorDrawable(this)

@RequiresApi(26)
fun Color.toDrawable() = ColorDrawable(toArgb())
