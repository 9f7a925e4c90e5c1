package app.wave.callback

import com.pelrotia.lovesnail.ui.views.wave.WaveformSeekBar

/**
 * Single-method callback, fired on both user drags and programmatic changes.
 */
interface SeekBarOnProgressChanged {

    /**
     * 进度改变监听器。
     *
     * @param waveformSeekBar 进度条。
     * @param progress 当前进度比例。
     * @param fromUser 拖动触发。
     */
    fun onProgressChanged(waveformSeekBar: WaveformSeekBar, progress: Float, fromUser: Boolean)

}
