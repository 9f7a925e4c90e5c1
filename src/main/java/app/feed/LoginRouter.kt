package app.feed

import android.content.Context
import app.user.request.LoginHelper
import app.util.callback.ActivityStack
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.view.openUrl
import com.pelrotia.lovesnail.view.showWebPopup

/**
 * Where a user who may not act yet is sent: the login, the registration and profile steps, and the
 * audit/selfie/verify prompts (the verify-guide page with the matching type).
 */
object LoginRouter {
    private const val GUIDE =
        "https://m.app.example/app/bullet-box/v-/2.x/verifyGuide.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&_offline=1&verifyType="
    private const val EDIT_PROFILE = "snailapp://editProfile"

    private val context: Context get() = ActivityStack.getInstance().topActivity() ?: AppApplication.getContext()

    val isLoggedIn: Boolean get() = UserManager.getInstance().isLogin()

    fun toLogin() = LoginHelper.jumpLoginAct(context, ActivityStack.getInstance().topActivity() == null)

    fun routeToGuideRegister() = toLogin()

    fun routeToUserInfoAudit() = showAuditDialog()

    fun routeToPictureUpload() = openUrl(context, "$EDIT_PROFILE?action=addFlashPoint")

    fun routeToOtherProfile() = openUrl(context, EDIT_PROFILE)

    fun showRegisterDialog() = showGuide("register")

    fun showAuditDialog() = showGuide("audit")

    fun showSelfieDialog() = showGuide("selfie")

    fun showVerifyDialog() = showGuide("verify")

    fun showPicSelfieDialog() = showGuide("selfie&from=pic")

    fun showPicVerifyDialog() = showGuide("verify&from=pic")

    fun goAuditing() = showAuditDialog()

    fun goVerify() = showVerifyDialog()

    /** Face verification is still to be done (0); -1 (unknown) asks for nothing. */
    fun isVerifyNeeded(): Boolean = UserManager.getInstance().verification == 0

    /** The "broken dislike" mode: the server's config turns on the repeated-dislike escape from the upgrade gate. */
    fun isBrokenDislikeOpen(): Boolean = PrefsUtil.getBoolPref(AppApplication.getContext(), "show_recommend_broken_top_tips")

    /** The escape is for users who may act at all: logged in and registered. */
    fun canBrokenDislike(): Boolean = isLoggedIn && !UserManager.getInstance().isGuideRegister()

    fun isIdeaTipShown(): Boolean = PrefsUtil.getBoolPref(AppApplication.getContext(), PrefsUtil.userPrefKey("idea_tip_shown"))

    private fun showGuide(type: String) {
        val activity = ActivityStack.getInstance().topActivity() as? androidx.fragment.app.FragmentActivity
        if (activity != null) showWebPopup(activity, GUIDE + type) else openUrl(context, GUIDE + type)
    }
}
