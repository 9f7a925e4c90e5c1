/*
 * Builds a string with one highlighted substring.
 */
package app.view

import android.text.Spannable
import android.text.SpannableStringBuilder

object CommonUtil {

    /**
     * 获取指定颜色的SpannableString，@param content 待填充的完整内容
     * @param lightText 待高亮的内容
     * @param span 指定高亮的span
     */
    fun getLightSpannableString(content: String, lightText: String?, span: Any): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(content)
        if (lightText != null) {
            // Only the first match is highlighted. For example, content "abab" with lightText "b"
            // spans 1 to 2. If there is no match, the text stays plain.
            val index = content.indexOf(lightText)
            if (index != -1) {
                spannableString.setSpan(span, index, index + lightText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }
        return spannableString
    }
}
