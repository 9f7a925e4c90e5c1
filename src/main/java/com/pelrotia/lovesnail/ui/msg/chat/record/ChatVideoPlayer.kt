/*
 * Plays one looping video in a frame where a cover image lies over a VideoView. setSource only
 * stores the url and play loads and starts it, so setSource must come first. Once the video is
 * prepared, the MediaPlayer is kept, set to loop, given the current mute state, and the cover is
 * hidden. reset stops playback, drops the player and shows the cover again.
 */
package com.pelrotia.lovesnail.ui.msg.chat.record

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.bumptech.glide.Glide

/** A muted-by-default looping video card in the chat: its cover until the video plays. */
class ChatVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val video = VideoView(context)
    private val cover = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private var source: String? = null
    private var mute = true
    private var player: MediaPlayer? = null

    val isPlaying: Boolean get() = video.isPlaying

    init {
        addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Added after the video, so the cover is drawn on top of it.
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Volume can only be set on the MediaPlayer, which exists from here on; a setVolumeMute
        // before this only records the flag.
        video.setOnPreparedListener { mp ->
            player = mp
            mp.isLooping = true
            applyVolume()
            cover.visibility = View.GONE
        }
    }

    fun setCoverUrl(url: String?) {
        Glide.with(this).load(url).into(cover)
    }

    fun setSource(url: String) {
        source = url
    }

    fun setVolumeMute(mute: Boolean) {
        this.mute = mute
        applyVolume()
    }

    private fun applyVolume() {
        val v = if (mute) 0f else 1f
        try { player?.setVolume(v, v) } catch (e: IllegalStateException) { }
    }

    fun play() {
        val url = source ?: return
        video.setVideoURI(Uri.parse(url))
        video.start()
    }

    fun reset() {
        video.stopPlayback()
        // With no player, applyVolume does nothing until the next prepare.
        player = null
        cover.visibility = View.VISIBLE
    }

    fun release() = reset()
    fun releaseVideo() = reset()
    fun playVideo() = play()
    fun resumeVideo() = play()
}
