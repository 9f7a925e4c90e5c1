/*
 * Declares bitmap transforms that each return a Bitmap: alpha change and blur by radius.
 */
package app.router.bridge

import android.graphics.Bitmap

interface BitmapFilter {
    fun applyAlpha(srcBitmap: Bitmap, alpha: Int): Bitmap
    fun applyBlur(src: Bitmap, radius: Int): Bitmap
}
