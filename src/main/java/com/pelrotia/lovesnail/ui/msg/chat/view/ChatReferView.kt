/*
 * Shows a quoted message as a horizontal row of a text label and a 40dp square image. Each show
 * call rewrites the label, sets the image's visibility and replaces the row's click action, so a
 * reused view keeps nothing from its earlier content. Image quotes open the preview screen, audio
 * quotes play through the shared voice player with this view as its IStopPlayView, and text quotes
 * clear the click listener.
 */
package com.pelrotia.lovesnail.ui.msg.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import chat.media.voice.VoicePlayerManager
import com.bumptech.glide.Glide
import com.pelrotia.lovesnail.ui.msg.imgpre.ImagePreAct

/** The quoted message under a text bubble: "name: text", "name: [image]" or "name: [voice] n\"". */
class ChatReferView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), VoicePlayerManager.IStopPlayView {

    val textView = TextView(context)
    val imageView = ImageView(context)

    init {
        orientation = HORIZONTAL
        // 40dp in pixels: at density 3.0 this gives 120 px for both sides of the image.
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(imageView, LayoutParams(size, size))
    }

    fun showText(name: String?, content: String?) {
        // A null name or content becomes empty, so a null name shows as ": text".
        textView.text = "${name ?: ""}: ${content ?: ""}"
        imageView.visibility = View.GONE
        setOnClickListener(null)
    }

    fun showImage(name: String?, url: String?, chatWith: String?, msgId: String?) {
        textView.text = "${name ?: ""}: "
        imageView.visibility = View.VISIBLE
        Glide.with(this).load(url).into(imageView)
        setOnClickListener { context.startActivity(ImagePreAct.newIntent(context, chatWith ?: "", url, msgId ?: "")) }
    }

    fun showAudio(name: String?, audioTime: Long, url: String?) {
        // audioTime is printed as given, followed by a double-quote mark, so 12 shows as [语音] 12".
        textView.text = "${name ?: ""}: [语音] ${audioTime}\""
        imageView.visibility = View.GONE
        setOnClickListener { VoicePlayerManager.getInstance().startPlay(url, "msg_chat_page", this) }
    }

    override fun onStop() {}
}
