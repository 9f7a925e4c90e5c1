package com.talvetra.svgaplayer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import app.resource.svga.AnimCallback
import com.google.protobuf.CodedInputStream
import java.util.zip.InflaterInputStream

/**
 * ImageView that plays an .svga animation from the app's assets. The movie's fps and frame count
 * are read from the file (a deflated protobuf MovieEntity: params = field 2, fps = 3, frames = 4);
 * the loops run for frames / fps seconds each and report start, repeat and finish to the callback.
 * A missing or unreadable file is reported through onError.
 */
class MomoSVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var callback: AnimCallback? = null
    private var loopsLeft = 0
    private var loopMillis = 0L
    var isAnimating = false
        private set

    private val loopEnd = object : Runnable {
        override fun run() {
            if (!isAnimating) return
            // loops <= 0 repeats until stopped
            if (loopsLeft > 0 && --loopsLeft == 0) {
                isAnimating = false
                callback?.onFinished()
                return
            }
            callback?.onRepeat()
            postDelayed(this, loopMillis)
        }
    }

    fun startSVGAAnim(assetName: String, loops: Int) {
        startAnim(assetName, loops, null, true)
    }

    fun startAnim(assetName: String, loops: Int, callback: AnimCallback?, clearsAfterStop: Boolean) {
        stopAnimCompletely()
        this.callback = callback
        val timing = try {
            readTiming(assetName)
        } catch (e: Exception) {
            callback?.onError("svga load failed: $assetName, ${e.message}")
            return
        }
        loopMillis = maxOf(1L, timing.second * 1000L / maxOf(1, timing.first))
        loopsLeft = loops
        isAnimating = true
        callback?.onLoaded()
        callback?.onStart()
        postDelayed(loopEnd, loopMillis)
    }

    fun stopAnimCompletely() {
        removeCallbacks(loopEnd)
        isAnimating = false
        callback = null
    }

    /** (fps, frames) of the movie. */
    private fun readTiming(assetName: String): Pair<Int, Int> {
        InflaterInputStream(context.assets.open(assetName)).use { stream ->
            val input = CodedInputStream.newInstance(stream)
            var fps = 20
            var frames = 0
            while (true) {
                val tag = input.readTag()
                if (tag == 0) break
                if (tag == (2 shl 3 or 2)) {
                    val limit = input.pushLimit(input.readRawVarint32())
                    while (true) {
                        val t = input.readTag()
                        if (t == 0) break
                        when (t) {
                            (3 shl 3) -> fps = input.readInt32()
                            (4 shl 3) -> frames = input.readInt32()
                            else -> input.skipField(t)
                        }
                    }
                    input.popLimit(limit)
                } else if (!input.skipField(tag)) break
            }
            return Pair(fps, frames)
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimCompletely()
        super.onDetachedFromWindow()
    }
}
