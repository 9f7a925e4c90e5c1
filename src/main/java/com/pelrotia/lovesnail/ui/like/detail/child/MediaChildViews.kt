/*
 * Two child views show the card of mine that a like was given to, reading it from the like's typed
 * properties. ImageChildView loads an avatar or flash-picture URL. VideoChildView sets a video's
 * cover and a muted source. Both depend on serializeUserBean having filled properties; other
 * property types give no URL or cause an early return.
 */
package com.pelrotia.lovesnail.ui.like.detail.child

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ChildImageBinding
import app.ui.binding.ChildVideoBinding
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBeanProperties
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBeanProperties
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo

/** The photo of mine a like was given to (an avatar or a flash-point picture). */
class ImageChildView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ChildImageBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(likeUserInfo: LikeUserInfo) {
        // Any other property type, or null properties, gives a null URL, which is passed to Glide
        // as is.
        val url = when (val p = likeUserInfo.properties) {
            is UserAvatarBeanProperties -> p.url
            is UserFlashImageBeanProperties -> p.url
            else -> null
        }
        Glide.with(binding.image).load(url).into(binding.image)
    }
}

/** The video of mine a like was given to, playing muted with its cover. */
class VideoChildView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = ChildVideoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(likeUserInfo: LikeUserInfo) {
        // Returns without touching the player when the properties are not a video, so the view
        // keeps whatever it showed before.
        val p = likeUserInfo.properties as? UserFlashVideoBeanProperties ?: return
        binding.roundVolumePlayer.setCoverUrl(p.thumbnail)
        // With no URL only the cover is set; the source and mute steps are skipped.
        if (!p.url.isNullOrEmpty()) {
            binding.roundVolumePlayer.setSource(p.url)
            binding.roundVolumePlayer.setVolumeMute(true)
        }
    }

    fun pause() = binding.roundVolumePlayer.pauseVideo()

    fun resume() = binding.roundVolumePlayer.playVideo()
}
