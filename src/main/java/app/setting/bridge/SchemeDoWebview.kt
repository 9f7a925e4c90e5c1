package app.setting.bridge

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import app.common.scheme.SchemeRequest
import java.net.URLDecoder

class SchemeDoWebview : SchemeDoInterface() {
    private fun decodeUriComponent(component: String): String {
        return try {
            URLDecoder.decode(component, "UTF-8")
        } catch (e: Exception) {
            e.printStackTrace()
            component
        }
    }

    override fun doAction(act: FragmentActivity, request: SchemeRequest) {
        val originUrl = request.queryParams["url"]
        val url = decodeUriComponent(originUrl ?: "")
        val uri = Uri.parse(url)
        val present = uri.getQueryParameter("present") ?: "0"
        val isPush = present == "0"
        SettingAct.start(act, url, isPush)
    }
}
