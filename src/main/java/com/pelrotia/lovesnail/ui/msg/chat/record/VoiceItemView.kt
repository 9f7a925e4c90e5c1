package com.pelrotia.lovesnail.ui.msg.chat.record

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import chat.media.voice.VoicePlayerManager
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage

/** A voice bubble: its length; a tap plays it (again to stop). */
open class VoiceItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), VoicePlayerManager.IStopPlayView {

    val durationText = TextView(context)
    val redDot = View(context)
    private var url: String? = null
    var isPlaying = false
        private set

    init {
        orientation = HORIZONTAL
        addView(durationText)
        val dot = (8 * resources.displayMetrics.density).toInt()
        addView(redDot, LayoutParams(dot, dot))
        redDot.setBackgroundColor(0xFFFF3B30.toInt())
        setOnClickListener { toggle() }
    }

    fun setAudioSource(audioTime: Long, url: String?) {
        this.url = url
        durationText.text = "${audioTime}\""
    }

    protected fun toggle() {
        if (isPlaying) {
            VoicePlayerManager.getInstance().stopPlay(TAG)
        } else {
            isPlaying = true
            VoicePlayerManager.getInstance().startPlay(url, TAG, this)
        }
    }

    override fun onStop() {
        isPlaying = false
    }

    companion object {
        const val TAG = "msg_chat_page"
    }
}

/** The other user's voice bubble; its red dot marks a message not yet played. */
class VoiceLeftItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VoiceItemView(context, attrs) {
    private var message: AudioMessage? = null

    fun setView(message: AudioMessage) {
        this.message = message
        setAudioSource(message.audioTime, message.url)
        setOnClickListener {
            message.extra["voice_play_status"] = "1"
            setRedDotVisibility(View.GONE)
            toggle()
        }
    }

    fun setRedDotVisibility(visibility: Int) {
        redDot.visibility = visibility
    }
}

/** This user's voice bubble (no red dot). */
class VoiceRightItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VoiceItemView(context, attrs) {
    init {
        redDot.visibility = View.GONE
    }
}
