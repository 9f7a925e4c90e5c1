/*
 * Contract for views that take a blurred background bitmap, identified by id.
 */
package app.utils.blurbg

import android.graphics.Bitmap

interface IBlurBg {
    /**
     *  每一个个能后台精度的，必须有唯一标识
     */
     fun getBlurUniqueId():String?

     fun receiveBlurBitmap(blurBg:Bitmap?)
}
