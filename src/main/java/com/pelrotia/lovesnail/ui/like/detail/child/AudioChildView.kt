/*
 * Shows one liked user's audio clip. Every constructor inflates child_audio into this frame and
 * keeps its AudioView. setData gives that player the clip's length and url, and reset puts the
 * player back to a stopped, ready state; reset also runs when the view leaves the window.
 */
package com.pelrotia.lovesnail.ui.like.detail.child

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.ui.feed.bean.UserAudioBeanProperties
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import com.pelrotia.lovesnail.view.AudioView

class AudioChildView: FrameLayout {
    private var root: View? = null
    private var voiceView: AudioView? = null

    private var data: UserAudioBeanProperties? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context,
                attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context){
        root = LayoutInflater.from(context).inflate(R.layout.child_audio, this)
        voiceView = root?.findViewById(R.id.av_voice)
    }


    fun setData(likeUserInfo: LikeUserInfo){
        // The cast is unchecked, so properties of any other type throw ClassCastException. The
        // result is kept so that reset can reload the same clip.
        this.data = likeUserInfo.properties as UserAudioBeanProperties

        this.data?.let { voiceView?.setTotalTime(it.voiceTime) }
        voiceView?.setUp(this.data?.url)
    }

    fun reset() {
        // Pauses first, then sets the same url again so the player starts fresh. Before setData
        // runs, data is null and null is passed to setUp.
        voiceView?.pauseVideo()
        voiceView?.setUp(data?.url)

        voiceView?.ivStart?.setImageResource(R.drawable.icon_audio_play)
        data?.let { voiceView?.setTotalTime(it.voiceTime) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }
}
