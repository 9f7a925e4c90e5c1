/*
 * Plays voice clips from a URL through one shared MediaPlayer and keeps, per tag, the set of views
 * to tell when playback stops. startPlay warns on low volume, stops every other registered view,
 * resets the player and prepares it asynchronously. The prepared callback starts playback, and
 * completion notifies the view passed to that startPlay call. stopPlay notifies a tag's views and
 * resets the player. All state lives in the companion object, so every caller shares one player
 * and one map.
 */
package chat.media.voice

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import app.common.util.ToastUtils
import com.pelrotia.lovesnail.AppApplication

class VoicePlayerManager private constructor() {

    companion object {

        private val voicePlayerManager = VoicePlayerManager()
        private val mediaPlayer = MediaPlayer()
        private val map = hashMapOf<String, MutableSet<IStopPlayView>>()

        fun getInstance(): VoicePlayerManager {
            return voicePlayerManager
        }

        private fun onPrepared(player: MediaPlayer) {
            player.start()
        }

        private fun onCompletion(view: IStopPlayView, player: MediaPlayer?) {
            view.onStop()
        }
    }

    /**
     * 播放前检测音量
     */
    private fun showToastTips() {
        val am = AppApplication.appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        val volumeRate = currentVolume * 1.0 / maxVolume
        // A ratio under 0.05 shows the toast: 0 of 15 gives 0.0 and warns, while 1 of 15 gives
        // about 0.067 and does not.
        if (volumeRate < 0.05) {
            ToastUtils.showShort("当前音量过小，请调高声音")
        }
    }

    interface IStopPlayView {
        fun onStop()
    }

    fun removeViewsByTag(tag: String) {
        map.remove(tag)
    }

    /**
     * 开始播放
     */
    fun startPlay(url: String?, tag: String = "", view: IStopPlayView) {
        showToastTips()
        if (map[tag] == null) {
            map[tag] = mutableSetOf()
        }
        //停止其他view的播放
        map.values.flatten().forEach {
            if (it != view) {
                it.onStop()
            }
        }
        // Resetting returns the player to idle, which setDataSource requires when the player was
        // used before.
        mediaPlayer.reset()
        map[tag]?.add(view)
        url?.also {
            mediaPlayer.setDataSource(it)
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener(::onPrepared)
            // The listener is replaced on each call and captures only this call's view, so
            // completion notifies just the latest caller.
            mediaPlayer.setOnCompletionListener { player -> onCompletion(view, player) }
        }

    }

    fun stopPlay(tag: String = "") {
        map[tag]?.forEach {
            it.onStop()
        }
        // stop is invalid while idle or still preparing; reset ends playback in any state.
        if (mediaPlayer.isPlaying) mediaPlayer.stop()
        mediaPlayer.reset()
    }
}
