/*
 * Puts one shared floating view on screen as an in-app notice on top of the current activity. init
 * creates the view once and installs it with FloatingX in click-only mode, with clicks going to
 * the view's own handler. show must come after init: it checks the top activity and the open web
 * pages, then loads the avatar and super-like flag into the view and shows the float only if it is
 * hidden.
 */
package app.gallatro

import android.content.Context
import android.view.View
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.helper.FxAppHelper
import app.util.callback.ActivityStack
import com.pelrotia.lovesnail.mk.ui.MKWebActivity
import com.pelrotia.lovesnail.pay.SpecialProductBuyAct
import com.pelrotia.lovesnail.pay.VipIntroduceAct
import com.pelrotia.lovesnail.pay.VipProductBuyAct
import app.teen.TeenHelper
import com.pelrotia.lovesnail.ui.home.HomeActivity
import com.pelrotia.lovesnail.ui.profile.ProfileAct

object GallaTroHelper {
    private var throughView: GallaTroView? = null

    fun init(context: Context) {
        // Later calls do nothing, so the view stays bound to the first context passed in.
        if (throughView == null) {

            throughView = GallaTroView(context)
            FloatingX.install(
                FxAppHelper.builder().setContext(context)
                    .setLayoutView(throughView!!)
                    .setDisplayMode(FxDisplayMode.ClickOnly)
                    .setOnClickListener(500) {
                        dismissOnClick(it)
                    }
                    .build()
            )
        }
    }

    /**
     * Does nothing if init has not built the view yet.
     */
    private fun dismissOnClick(view: View) = throughView?.onNoticeClick()

    fun show(avatar: String?, isSuperLike: Boolean) {
        // The top activity qualifies only if teen mode is off. It must also not be one of the four
        // purchase or profile screens, and not HomeActivity on the notice-hidden tab. Otherwise
        // the chain yields null and nothing is shown.
        ActivityStack.topActivity?.run {
            if(!TeenHelper.isTeenOpen()
            && (this !is HomeActivity || currentTab != HomeActivity.noticeHiddenTab)
            && this !is SpecialProductBuyAct
            && this !is VipProductBuyAct
            && this !is ProfileAct
            && this !is VipIntroduceAct
            ) this else null
        }?.let { activity ->
            try {
                // No notice while a certificate or vip card page is open
                if (ActivityStack.activityList.any {
                    // Non-web activities give a null URL, which the `== true` checks treat as no
                    // match.
                    val webUrl = (it as? MKWebActivity)?.mkUrl
                    // contains with a Regex matches anywhere in the URL, so extra prefixes or
                    // query parameters still match.
                    webUrl?.contains("/lovesnail/certificate/v-/.*/index.html\\?_bid=1003463".toRegex()) == true || webUrl?.contains("/lovesnail/love-snail-edit/v-/.*/usercenter.html\\?_bid=1003600".toRegex()) == true
                }) return@let
                throughView?.show(avatar, isSuperLike)
                // The content was already refreshed above, so a float that is already visible just
                // shows the new notice without being shown again.
                if (!FloatingX.control().isShow()) FloatingX.control().show(activity)
            } catch (e: Exception) {
            }
        }
    }
}
