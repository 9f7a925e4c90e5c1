/*
 * A LinearLayout around one side's voice bubble: setAudioSource stores the url and writes the
 * length, and a tap toggles playback through VoicePlayerManager under one shared tag. onStop, the
 * IStopPlayView callback, clears isPlaying. The left view's setView replaces the tap handler so
 * that a tap marks the message played and hides its red dot before toggling; the right view only
 * passes in its binding's bubble and duration text.
 */
package com.pelrotia.lovesnail.ui.msg.chat.record

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.LeftChatVoiceBinding
import app.ui.binding.RightChatVoiceBinding
import chat.media.voice.VoicePlayerManager
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage

/** A voice bubble (the parts of its side's layout): its length; a tap plays it (again to stop). */
open class VoiceItemView(context: Context, attrs: AttributeSet?, bubble: View, private val durationText: TextView) :
    LinearLayout(context, attrs), VoicePlayerManager.IStopPlayView {

    private var url: String? = null
    /**
     * Set true just before playback starts; toggle's stop branch doesn't clear it, and only onStop
     * does.
     */
    var isPlaying = false
        private set

    init {
        addView(bubble)
        setOnClickListener { toggle() }
    }

    fun setAudioSource(audioTime: Long, url: String?) {
        this.url = url
        // 12 seconds shows as 12".
        durationText.text = "${audioTime}\""
    }

    protected fun toggle() {
        if (isPlaying) {
            // Stops by TAG, which every bubble of this class shares.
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
class VoiceLeftItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    private val bubble: LeftChatVoiceBinding = LeftChatVoiceBinding.inflate(LayoutInflater.from(context))) :
    VoiceItemView(context, attrs, bubble.root, bubble.tvDuration) {
    private var message: AudioMessage? = null

    fun setView(message: AudioMessage) {
        this.message = message
        setAudioSource(message.audioTime, message.url)
        setOnClickListener {
            // Marks the message as played in its extra map; setView itself leaves the red dot as
            // it is.
            message.extra["voice_play_status"] = "1"
            setRedDotVisibility(View.GONE)
            toggle()
        }
    }

    fun setRedDotVisibility(visibility: Int) {
        bubble.unplayVoice.visibility = visibility
    }
}

/** This user's voice bubble (no red dot). */
class VoiceRightItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    bubble: RightChatVoiceBinding = RightChatVoiceBinding.inflate(LayoutInflater.from(context))) :
    VoiceItemView(context, attrs, bubble.root, bubble.duration)
