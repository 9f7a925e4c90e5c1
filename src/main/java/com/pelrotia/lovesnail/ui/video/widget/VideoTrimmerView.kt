package com.pelrotia.lovesnail.ui.video.widget

import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.coremedia.iso.boxes.Container
import com.googlecode.mp4parser.authoring.Track
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack
import com.pelrotia.lightcompressorlibrary.video.VideoTrimListener
import java.io.File
import java.io.FileOutputStream

/**
 * The video trimmer: a cover of the clip, a sound switch and cancel / done. Done cuts the chosen
 * range (the first [MAX_DURATION_MS] of the clip) into a new MP4 in the cache, without the sound
 * when it is switched off, and reports through the [VideoTrimListener]. A clip that fits whole and
 * keeps its sound is used as it is.
 */
class VideoTrimmerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: VideoTrimListener? = null
    private var source: String? = null
    private var durationMs = 0L
    private val main = Handler(Looper.getMainLooper())
    private val cover = ImageView(context)
    private val muteButton = TextView(context)

    /** True when the cut clip leaves the sound out. */
    var isMuted = false
        private set

    /** The range to keep, in ms of the clip. */
    var startMs = 0L
    var endMs = 0L

    init {
        orientation = VERTICAL
        addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        val bar = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
        val cancel = TextView(context).apply { text = "取消"; setTextColor(Color.BLACK) }
        val done = TextView(context).apply { text = "完成"; setTextColor(Color.BLACK) }
        muteButton.text = "声音：开"
        bar.addView(cancel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(muteButton, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(done, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        cancel.setOnClickListener { listener?.onCancel() }
        muteButton.setOnClickListener { setMuted(!isMuted) }
        done.setOnClickListener { trim() }
    }

    fun setOnTrimVideoListener(listener: VideoTrimListener) {
        this.listener = listener
    }

    fun setMuted(muted: Boolean) {
        isMuted = muted
        muteButton.text = if (muted) "声音：关" else "声音：开"
    }

    /** Loads the clip: its length sets the range, its first frame the cover. */
    fun setVideoUri(uri: Uri) {
        source = uri.path ?: uri.toString()
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(source)
            durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            retriever.frameAtTime?.let { cover.setImageBitmap(it) }
        } catch (e: Exception) {
            durationMs = 0L
        } finally {
            try { retriever.release() } catch (e: Exception) {}
        }
        startMs = 0L
        endMs = if (durationMs > 0) minOf(durationMs, MAX_DURATION_MS) else MAX_DURATION_MS
    }

    /** Cuts [startMs, endMs) on a worker thread; the listener hears the outcome on the main thread. */
    fun trim() {
        val path = source ?: return
        val l = listener
        // The choices are taken now: the worker must not see later taps.
        val muted = isMuted
        val from = startMs
        val to = endMs
        l?.onStartTrim()
        Thread {
            try {
                val out = File(context.cacheDir, "trim_${System.currentTimeMillis()}.mp4")
                val whole = from <= 0 && (durationMs in 1..to)
                if (whole && !muted) File(path).copyTo(out, overwrite = true) else cut(path, out, muted, from, to)
                main.post { if (listener === l) l?.onFinishTrim(out.absolutePath) }
            } catch (e: Exception) {
                main.post { if (listener === l) l?.onFailed(e.message ?: e.javaClass.simpleName) }
            }
        }.start()
    }

    private fun cut(path: String, out: File, muted: Boolean, startMs: Long, endMs: Long) {
        // An MP4 names its brand ("ftyp") in its first box; anything else can't be cut.
        val head = File(path).inputStream().use { s -> ByteArray(8).also { s.read(it) } }
        if (String(head, 4, 4, Charsets.ISO_8859_1) != "ftyp") throw IllegalArgumentException("not an MP4 clip")
        val movie = MovieCreator.build(path)
        val tracks = ArrayList(movie.tracks)
        movie.tracks = ArrayList<Track>()
        for (track in tracks) {
            if (muted && track.handler == "soun") continue
            val scale = track.trackMetaData.timescale.toDouble()
            var time = 0.0
            var from = -1L
            var to = -1L
            track.sampleDurations.forEachIndexed { i, d ->
                if (from < 0 && time * 1000 >= startMs) from = i.toLong()
                if (to < 0 && time * 1000 >= endMs) to = i.toLong()
                time += d / scale
            }
            if (from < 0) continue
            if (to < 0) to = track.sampleDurations.size.toLong()
            movie.addTrack(CroppedTrack(track, from, to))
        }
        if (movie.tracks.isEmpty()) throw IllegalStateException("nothing to keep in this clip")
        val container: Container = DefaultMp4Builder().build(movie)
        FileOutputStream(out).use { container.writeContainer(it.channel) }
    }

    fun onVideoPause() {}

    fun release() {
        listener = null
        main.removeCallbacksAndMessages(null)
    }

    companion object {
        /** The longest clip kept. */
        const val MAX_DURATION_MS = 60_000L
    }
}
