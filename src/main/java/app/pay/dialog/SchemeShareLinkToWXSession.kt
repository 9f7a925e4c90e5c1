/*
 * Shares a web page to WeChat by decoding four query parameters and passing them, in order, to
 * ShareUtils on the Wx channel.
 */
package app.pay.dialog

import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.SchemeDoInterface
import app.common.scheme.SchemeRequest
import com.pelrotia.lovesnail.share.ShareUtils
import java.net.URLDecoder

/** 分享网页链接到微信会话 */
class SchemeShareLinkToWXSession : SchemeDoInterface() {

    override fun doAction(act: FragmentActivity, request: SchemeRequest) {
        // Each value is decoded as UTF-8, and a missing one is passed on empty. URLDecoder also
        // turns '+' into a space and throws IllegalArgumentException on a malformed percent
        // escape.
        val title = URLDecoder.decode(request.queryParams["title"] ?: "", "UTF-8")
        val description = URLDecoder.decode(request.queryParams["description"] ?: "", "UTF-8")
        val thumbImageUrl = URLDecoder.decode(request.queryParams["thumbImageUrl"] ?: "", "UTF-8")
        val webPageUrl = URLDecoder.decode(request.queryParams["webPageUrl"] ?: "", "UTF-8")
        ShareUtils(ShareUtils.ShareChannel.Wx).shareWebPageToWx(
            title,
            description,
            thumbImageUrl,
            webPageUrl,
        )
    }

}
