/*
 * A frame with one centred TextView whose text and colour follow the status: a white hint for
 * NORMAL, a red one for RED_TIP and a white countdown for REMAINTIP.
 */
package com.pelrotia.lovesnail.ui.msg.chat.record

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/** The hold-to-talk overlay: recording, "release to cancel" (red) or the seconds left. */
class VoiceArcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class PlayStatus { NORMAL, RED_TIP, REMAINTIP }

    val tipText = TextView(context).apply { gravity = Gravity.CENTER }
    var status = PlayStatus.NORMAL
        private set

    init {
        addView(tipText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Starts in NORMAL, with its hint showing.
        reset()
    }

    /**
     * remainSec is used only by REMAINTIP: 5 shows a 5-second countdown, and when it is left out
     * the text shows -1.
     */
    fun showStatus(status: PlayStatus, remainSec: Int = -1) {
        this.status = status
        when (status) {
            PlayStatus.NORMAL -> { tipText.text = "上滑取消发送"; tipText.setTextColor(Color.WHITE) }
            PlayStatus.RED_TIP -> { tipText.text = "松开手指，取消发送"; tipText.setTextColor(Color.RED) }
            PlayStatus.REMAINTIP -> { tipText.text = "${remainSec}秒后将停止录音"; tipText.setTextColor(Color.WHITE) }
        }
    }

    fun reset() = showStatus(PlayStatus.NORMAL)
}
