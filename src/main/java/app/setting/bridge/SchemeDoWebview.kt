/*
 * Turns a scheme request into the settings web screen by URL-decoding its url parameter. The
 * screen is pushed unless that URL's present parameter exists and is not "0".
 */
package app.setting.bridge

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.common.scheme.SchemeAction
import app.common.scheme.SchemeRequest
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import java.net.URLDecoder

class SchemeDoWebview : SchemeAction() {
    private fun decodeUriComponent(component: String): String {
        // If decoding throws, the raw component is returned and the stack trace printed, so a
        // malformed escape still reaches the screen undecoded.
        return try {
            URLDecoder.decode(component, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            component
        }
    }

    override fun handle(act: FragmentActivity, request: SchemeRequest) {
        val originUrl = request.queryParams["url"]
        // A missing url parameter becomes an empty string, so Uri.parse always gets non-null
        // input.
        val url = decodeUriComponent(originUrl ?: "")
        val uri = Uri.parse(url)
        val present = uri.getQueryParameter("present") ?: "0"
        val isPush = present == "0"
        SettingAct.start(act, url, isPush)
    }
}
