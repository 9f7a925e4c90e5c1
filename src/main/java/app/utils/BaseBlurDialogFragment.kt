package app.utils

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.utils.blurbg.IBlurBg
import com.pelrotia.lovesnail.utils.blurbg.BlurActivityUtil

/**
 * A dialog fragment that may show a blurred copy of the screen behind it: when [isBgBlur] is true,
 * the bitmap captured for [getBlurUniqueId] is handed to [receiveBlurBitmap] once the view exists.
 */
abstract class BaseBlurDialogFragment : DialogFragment(), IBlurBg {

    open fun isBgBlur(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isBgBlur()) receiveBlurBitmap(BlurActivityUtil.getBlurBitmap(getBlurUniqueId()))
    }

    override fun receiveBlurBitmap(blurBg: Bitmap?) {}
}
