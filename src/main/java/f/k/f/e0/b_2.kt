@file:JvmName("b_2")

package f.k.f.e0

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import f.b.l_2
import f.b.s0

/**
 * The Int is used as a packed color value, not a resource id.
 */
fun @receiver:l_2 Int.toDrawable() = ColorDrawable(this)

@s0(26)
fun Color.toDrawable() = ColorDrawable(toArgb())
