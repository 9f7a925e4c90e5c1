package app.utils

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.device5.context.AppContext

/** Text with parts highlighted: coloured, struck through, smaller, heavier or clickable. */
object HighlightTextUtils {

    private fun resolveColor(colorRes: Int, colorHex: String?): Int? = when {
        !colorHex.isNullOrEmpty() -> runCatching { Color.parseColor(colorHex) }.getOrNull()
        colorRes != 0 -> ContextCompat.getColor(AppContext.getContext(), colorRes)
        else -> null
    }

    private fun SpannableStringBuilder.spanAll(part: String?, span: () -> Any): SpannableStringBuilder {
        if (part.isNullOrEmpty()) return this
        var from = indexOf(part)
        while (from >= 0) {
            setSpan(span(), from, from + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = indexOf(part, from + part.length)
        }
        return this
    }

    /** [content] with every occurrence of [lightText] in [colorHex] (when set) or else the colour resource [colorRes]. */
    @JvmStatic
    fun highlightText(content: String?, lightText: String?, colorRes: Int, colorHex: String?): SpannableStringBuilder {
        val sb = SpannableStringBuilder(content ?: "")
        val color = resolveColor(colorRes, colorHex) ?: return sb
        return sb.spanAll(lightText) { ForegroundColorSpan(color) }
    }

    @JvmStatic
    fun highlight(content: String?, lightText: String?, colorRes: Int, colorHex: String?): CharSequence =
        highlightText(content, lightText, colorRes, colorHex)

    /** [text] with [highlight] in [color] and [strikethrough] struck out. */
    @JvmStatic
    fun buildHighlightText(text: String?, highlight: String?, color: Int, strikethrough: String?): CharSequence =
        SpannableStringBuilder(text ?: "").spanAll(highlight) { ForegroundColorSpan(color) }.spanAll(strikethrough) { StrikethroughSpan() }

    /** A button label: [buttonMsg] followed by [scalingText] at [sizeSp]. */
    @JvmStatic
    fun buildButtonText(buttonMsg: String, scalingText: String, sizeSp: Int): CharSequence {
        val sb = SpannableStringBuilder(buttonMsg)
        if (scalingText.isEmpty()) return sb
        val start = sb.length
        sb.append(scalingText)
        sb.setSpan(AbsoluteSizeSpan(sizeSp, true), start, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    /** Text drawn in [color] with a stroke of [weight] px, i.e. heavier than the face. */
    @JvmStatic
    fun getWeightSpan(weight: Float, color: Int): Any = object : CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
            tp.color = color
            tp.style = Paint.Style.FILL_AND_STROKE
            tp.strokeWidth = weight
        }
    }

    /** Shows [content] in [tv] with [linkTxt] and [link2Txt] underlined links that call [onClick]. */
    @JvmStatic
    fun highlightTextLink(tv: TextView, content: String, linkTxt: String, link2Txt: String?, onClick: () -> Unit) {
        val link = { object : ClickableSpan() { override fun onClick(widget: View) = onClick() } }
        tv.text = SpannableStringBuilder(content).spanAll(linkTxt, link).spanAll(link2Txt, link)
        tv.movementMethod = LinkMovementMethod.getInstance()
    }
}
