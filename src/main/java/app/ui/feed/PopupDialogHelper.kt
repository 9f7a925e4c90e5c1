package app.ui.feed

import app.util.callback.ActivityStack
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.view.openUrl

/**
 * The account-restriction popup the launch config names (popup_type 2, 3 or 5 with its page
 * popup_goto): shown at launch and again whenever a blocked action (a like) is tried.
 */
object PopupDialogHelper {
    const val KEY_TYPE = "popup_type"
    const val KEY_GOTO = "popup_goto"

    @JvmStatic
    fun isBlockingType(type: Int): Boolean = type == 2 || type == 3 || type == 5

    /** Opens the stored page of the popup of [type]; nothing for other types or without a page. */
    @JvmStatic
    fun handleShowDialog(type: Int) {
        if (!isBlockingType(type)) return
        val url = PrefsUtil.getStringPref(AppApplication.getContext(), KEY_GOTO)
        if (url.isNullOrEmpty()) return
        openUrl(ActivityStack.getInstance().topActivity() ?: AppApplication.getContext(), url)
    }
}
