package app.utils.emoji

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.EditText

/**
 * Shows the emoji written in text as "[name]" (names from EmojiParser) as their images, and edits
 * such text in an input: inserting an emoji, deleting a whole emoji at once.
 */
object EmojiSpanner {
    private val TOKEN = Regex("\\[[^\\[\\]]+]")
    private const val DEFAULT_SIZE_DP = 20f

    /** The text with each known "[name]" drawn as its emoji image of sizePx (<= 0: 20dp). */
    @JvmStatic
    fun toSizedEmojiSpan(context: Context, text: String?, sizePx: Int): SpannableString {
        val s = SpannableString(text ?: "")
        val size = if (sizePx > 0) sizePx else (DEFAULT_SIZE_DP * context.resources.displayMetrics.density).toInt()
        for (m in TOKEN.findAll(s)) {
            val bean = EmojiParser.emojiMap[m.value] ?: continue
            val id = context.resources.getIdentifier(bean.resourceName, "drawable", context.packageName)
            if (id == 0) continue
            val d = context.getDrawable(id) ?: continue
            d.setBounds(0, 0, size, size)
            s.setSpan(ImageSpan(d), m.range.first, m.range.last + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return s
    }

    @JvmStatic fun toEmojiSpan(context: Context, text: String?): SpannableString = toSizedEmojiSpan(context, text, 0)
    @JvmStatic fun spanText(context: Context, text: String?): SpannableString = toEmojiSpan(context, text)
    @JvmStatic fun span(context: Context, text: String?): SpannableString = toEmojiSpan(context, text)
    @JvmStatic fun spanEmoji(context: Context, text: String?): SpannableString = toEmojiSpan(context, text)
    @JvmStatic fun parse(context: Context, text: String?): SpannableString = toEmojiSpan(context, text)
    @JvmStatic fun buildEmojiSpannable(context: Context, text: String?): SpannableString = toEmojiSpan(context, text)
    @JvmStatic fun getEmojiSpannable(context: Context, text: String?): SpannableString = toEmojiSpan(context, text)

    /** Puts the emoji text at the input's cursor (replacing a selection), drawn as its image. */
    @JvmStatic
    fun insertSpan(context: Context, editText: EditText, emojiText: String) {
        val start = maxOf(editText.selectionStart, 0)
        val end = maxOf(editText.selectionEnd, 0)
        val size = (editText.textSize * 1.2f).toInt()
        editText.text.replace(minOf(start, end), maxOf(start, end), toSizedEmojiSpan(context, emojiText, size))
    }

    /** Deletes what is before the cursor: a whole "[name]" emoji, else one character. */
    @JvmStatic
    fun deleteEmoji(editText: EditText) {
        val end = editText.selectionStart
        if (end <= 0) return
        val before = editText.text.substring(0, end)
        val token = TOKEN.findAll(before).lastOrNull()
        val start = if (token != null && token.range.last == end - 1 && EmojiParser.emojiMap.containsKey(token.value)) token.range.first else end - 1
        editText.text.delete(start, end)
    }
}
