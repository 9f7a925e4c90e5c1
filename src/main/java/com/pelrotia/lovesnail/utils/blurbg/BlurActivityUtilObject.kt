package com.pelrotia.lovesnail.utils.blurbg

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import app.util.callback.ActivityStack
import app.utils.blurbg.IBlurBg
import java.util.concurrent.ConcurrentHashMap

/**
 * Blurred screenshots for screens opened "over" the current one: [blurBackground] (or [tempSet])
 * captures the top activity, blurs a reduced copy and keeps it under an id; the screen whose
 * [IBlurBg.getBlurUniqueId] is that id gets it through [IBlurBg.receiveBlurBitmap] when it
 * resumes, or takes it with [getBlurBitmap].
 */
object BlurActivityUtil : Application.ActivityLifecycleCallbacks {
    private const val SCALE = 8
    private const val RADIUS = 4
    private val bitmaps = ConcurrentHashMap<String, Bitmap>()
    private var registered: Application? = null

    /** Captures and blurs the top activity now, for the screen with this id. */
    @JvmStatic
    fun blurBackground(uniqueId: String) {
        val activity = ActivityStack.getTopActivity() ?: return
        register(activity.application)
        capture(activity)?.let { bitmaps[uniqueId] = it }
    }

    /** Same as [blurBackground], for a dialog that is about to show over the current screen. */
    @JvmStatic
    fun tempSet(uniqueId: String) = blurBackground(uniqueId)

    /** Takes the blurred bitmap kept for the id, or null. */
    @JvmStatic
    fun getBlurBitmap(uniqueId: String?): Bitmap? = uniqueId?.let { bitmaps.remove(it) }

    @JvmStatic
    fun hasBlurBitmap(uniqueId: String?): Boolean = uniqueId != null && bitmaps.containsKey(uniqueId)

    private fun register(app: Application?) {
        if (app == null || registered === app) return
        registered?.unregisterActivityLifecycleCallbacks(this)
        registered = app
        app.registerActivityLifecycleCallbacks(this)
    }

    private fun capture(activity: Activity): Bitmap? {
        val view = activity.window?.decorView ?: return null
        val w = view.width / SCALE
        val h = view.height / SCALE
        if (w <= 0 || h <= 0) return null
        val small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(small)
        canvas.scale(1f / SCALE, 1f / SCALE)
        view.draw(canvas)
        return boxBlur(small, RADIUS)
    }

    /** Two passes (rows, then columns) of a box blur of the given radius; returns the bitmap. */
    @JvmStatic
    fun boxBlur(bitmap: Bitmap, radius: Int): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        val src = IntArray(w * h)
        bitmap.getPixels(src, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        blurPass(src, tmp, w, h, radius, true)
        blurPass(tmp, src, w, h, radius, false)
        val out = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
        out.setPixels(src, 0, w, 0, 0, w, h)
        return out
    }

    private fun blurPass(input: IntArray, output: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
        val lines = if (horizontal) h else w
        val len = if (horizontal) w else h
        for (line in 0 until lines) {
            for (i in 0 until len) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                for (k in maxOf(0, i - r)..minOf(len - 1, i + r)) {
                    val p = input[if (horizontal) line * w + k else k * w + line]
                    a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                }
                output[if (horizontal) line * w + i else i * w + line] =
                    ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is IBlurBg) {
            val bitmap = getBlurBitmap(activity.getBlurUniqueId()) ?: return
            activity.receiveBlurBitmap(bitmap)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
