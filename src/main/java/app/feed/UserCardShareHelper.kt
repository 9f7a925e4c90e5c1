/*
 * Renders the card view into a bitmap with a white footer band holding the share title and
 * description, then inserts that bitmap as a PNG into the shared image collection. A toast reports
 * the result. share returns the new content URI as a string on success, or null when nothing was
 * saved.
 */
package app.feed

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.provider.MediaStore
import android.view.View
import app.common.util.ToastUtils
import com.pelrotia.lovesnail.ui.feed.bean.UserPreviewShare

/** Saves the own-card preview as a picture (the card, with the share title and text under it). */
object UserCardShareHelper {

    /** Returns where the picture was saved, or null (a toast says so either way). */
    @JvmStatic
    fun share(activity: Activity, card: View, resource: UserPreviewShare): String? {
        val share = resource.data
        // A view that has not been laid out reports a size of 0, and Bitmap.createBitmap throws on
        // a zero size. Coercing each side to at least 1 yields a 1-pixel image instead of a crash.
        val w = card.width.coerceAtLeast(1)
        val h = card.height.coerceAtLeast(1)
        // The footer is 160 extra pixels under the card for the two text lines. For example, a
        // 720×1000 card gives a 720×1160 bitmap.
        val footer = 160
        val bitmap = Bitmap.createBitmap(w, h + footer, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The white fill goes down first, so transparent parts of the card and the whole footer
        // come out white in the PNG rather than transparent.
        canvas.drawColor(Color.WHITE)
        card.draw(canvas)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 40f }
        // The baselines at h + 60 and h + 120 keep both lines inside the 160-pixel footer. A null
        // title or description draws an empty string.
        canvas.drawText(share.title ?: "", 40f, h + 60f, paint)
        paint.apply { color = Color.DKGRAY; textSize = 30f }
        canvas.drawText(share.desc ?: "", 40f, h + 120f, paint)
        val values = ContentValues().apply {
            // The millisecond time in the display name keeps repeated saves of the same user's
            // card from sharing one name.
            put(MediaStore.Images.Media.DISPLAY_NAME, "card_${share.userId}_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // An exception from inserting the row or from writing the PNG makes uri null, which
        // selects the failure toast below.
        val uri = runCatching {
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.also { u ->
                activity.contentResolver.openOutputStream(u)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }.getOrNull()
        // The toast text is chosen only by whether an inserted URI came back.
        ToastUtils.showShort(if (uri != null) "已保存到相册" else "生成失败，请稍后重试")
        return uri?.toString()
    }
}
