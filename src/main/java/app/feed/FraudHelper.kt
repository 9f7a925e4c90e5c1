package app.feed

import app.ui.feed.PopupDialogHelper
import app.util.callback.ActivityStack
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.view.isPageOpened
import com.pelrotia.lovesnail.view.openUrl

/**
 * The anti-fraud notices: codes 40051 to 40055 (a like or a message refused as a suspected fraud)
 * and the server's launch popup open the fraud-warning page.
 */
object FraudHelper {
    private const val FRAUD_PAGE =
        "https://m.app.example/app/bullet-box/v-/2.x/userBan.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&clearBackground=1&blurBg=1&code="

    fun isFraudCode(code: Int): Boolean = code in 40051..40055

    /** Opens the warning for a fraud [code] and returns true; any other code returns false. */
    fun showFraudDialog(code: Int): Boolean {
        if (!isFraudCode(code)) return false
        val url = FRAUD_PAGE + code
        if (!isSameMkBusi(url)) openUrl(ActivityStack.getInstance().topActivity() ?: AppApplication.getContext(), url)
        return true
    }

    /** True when the page of [url] is already the one on top, so it is not opened twice. */
    fun isSameMkBusi(url: String): Boolean = this.isPageOpened(url)

    /**
     * At launch the config names the account's popup: it is kept (later likes are blocked by it,
     * see CommerceHelper.showDialog) and shown once now; a fraud code opens the warning page.
     */
    fun showLaunchFraudDialog(popupType: Int, popupGoto: String?) {
        PrefsUtil.putIntPref(AppApplication.getContext(), PopupDialogHelper.KEY_TYPE, popupType)
        PrefsUtil.putStringPref(AppApplication.getContext(), PopupDialogHelper.KEY_GOTO, popupGoto ?: "")
        if (PopupDialogHelper.isBlockingType(popupType)) PopupDialogHelper.handleShowDialog(popupType)
        else if (isFraudCode(popupType)) showFraudDialog(popupType)
    }
}
