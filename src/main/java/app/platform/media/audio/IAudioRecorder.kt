/*
 * Records the microphone to a given file path through one process-wide MediaRecorder-based
 * instance handed out by getInstance. A recording runs start, then stop or cancel. The path is set
 * only after MediaRecorder starts successfully, so stop and cancel return at once, with no
 * callback, when no recording is in progress. Each start first releases any earlier recorder, so a
 * second start drops the first recording without reporting it.
 */
package app.platform.media.audio

import android.media.MediaRecorder
import java.io.File

/**
 * Records the microphone into a file (AAC in MPEG-4). start() begins, stop() ends and reports the
 * file through onFinish, cancel() ends and reports onCancel; failures report onError.
 */
interface IAudioRecorder {
    interface OnStateChangeListener {
        fun onStart()
        fun onCancel()
        fun onAudioFile(audioFile: File)
        fun onError(errCode: Int)
        fun onFinish(fileName: String)
        fun onBuffer(key: String, buffer: ByteArray)
        fun onHandleFile(handleFile: File, fileName: String, duration: Long)
    }

    fun setOnStateChangeListener(listener: OnStateChangeListener?)
    fun start(path: String?)
    fun stop()
    fun cancel()

    companion object {
        const val ERR_START = 1
        const val ERR_STOP = 2

        private val recorder: IAudioRecorder by lazy { MediaAudioRecorder() }

        @JvmStatic
        fun getInstance(): IAudioRecorder = recorder
    }

    /** The recorder on android.media.MediaRecorder. */
    private class MediaAudioRecorder : IAudioRecorder {
        private var listener: OnStateChangeListener? = null
        private var recorder: MediaRecorder? = null
        private var path: String? = null

        override fun setOnStateChangeListener(listener: OnStateChangeListener?) { this.listener = listener }

        override fun start(path: String?) {
            if (path == null) { listener?.onError(ERR_START); return }
            release()
            try {
                // The recorder field is assigned before prepare and start, so release in the catch
                // block can still free it if either call throws.
                recorder = MediaRecorder().also { recorder = it }.apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setOutputFile(path)
                    prepare()
                    start()
                }
                this.path = path
                listener?.onStart()
            } catch (e: Exception) {
                release()
                listener?.onError(ERR_START)
            }
        }

        override fun stop() {
            val p = path ?: return
            // MediaRecorder.stop throws a RuntimeException when no valid data was recorded, for
            // example when stop comes right after start; that case reports ERR_STOP instead of a
            // file.
            val ok = try { recorder?.stop(); true } catch (e: RuntimeException) { false }
            release()
            if (ok) {
                // p was captured before release cleared path, so the finished file can still be
                // reported.
                listener?.onAudioFile(File(p))
                listener?.onFinish(p)
            } else listener?.onError(ERR_STOP)
        }

        override fun cancel() {
            if (path == null) return
            try { recorder?.stop() } catch (e: RuntimeException) { }
            release()
            listener?.onCancel()
        }

        private fun release() {
            recorder?.release()
            recorder = null
            path = null
        }
    }
}
