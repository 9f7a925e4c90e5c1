/*
 * Gates commerce actions behind account checks and routes purchases. showDialog checks the
 * signed-in user's silence state, a stored popup type, audit status and verification need. It
 * opens the matching page or dialog and returns true when it took over. goBuySvip opens the SVIP
 * purchase only when showDialog returns false. jumpBuyBoost and generateStsParams both depend on
 * the same exposure state from SuperUserManager.
 */
package i.s0.b.b0.commerce.helper

import androidx.fragment.app.FragmentActivity
import com.pelrotia.lovesnail.common.scheme.GotoCommon
import i.s0.b.b0.commerce.CommerceConstants.TYPE_LIKED_PERSON
import i.s0.b.b0.commerce.CommerceConstants.TYPE_MISSED_LIKE
import i.s0.b.b0.commerce.CommerceConstants.TYPE_SKIPPED_PERSON
import app.feed.LoginRouter
import app.ui.feed.PopupDialogHelper
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.pay.BoostDialog
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.ui.commerce.detail.PageType
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.view.openWebPage

class CommerceHelper {
    companion object {
        fun showDialog(act: FragmentActivity): Boolean {
            // With no user info the block is skipped and the method returns false at the end.
            UserManager.getInstanceDelegate().userInfo?.run {
                val type = PrefsUtil.getIntPref(AppApplication.appContext, "popup_type")
                // The silence check runs before the popup type is looked at, so a silenced user
                // gets the web page even when a popup type is stored.
                if (userSilence?.isSilenceType == true || userSilence?.type == 4) {
                    // The user's gender, id and register status are appended as query parameters,
                    // plus the silence type when it is present.
                    openWebPage(this,
                        act,
                        "https://m.dating.example/web/bullet-box/v-/2.x/clickLike.html?_bid=1003999&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&gender=" + gender + "&userId=" + userId + "&registerStatus=" + registerStatus + (if (userSilence != null) {
                            "&userJailSilence=" + userSilence?.type
                        } else {
                            ""
                        }) + "&_offline=1&clearBackground=1&blurBg=1"
                    )

                    return true
                }

                when (type) {

                    // Only stored popup types 2, 3 and 5 go to PopupDialogHelper. Any other value
                    // falls through to the audit and verification checks.
                    2, 3, 5 -> {
                        PopupDialogHelper.handleShowDialog(type)
                        return true
                    }

                    else -> {
                        // Audit is checked before verification, so a user who needs both is sent
                        // to the audit page first.
                        if (userInfoAuditStatus == 0) {
                            LoginRouter.goAuditing()
                            return true
                        }
                        if (LoginRouter.isVerifyNeeded()) {
                            LoginRouter.goVerify()
                            return true
                        }
                        return false
                    }
                }
            }
            return false

        }

        fun jumpBuyBoost(act: FragmentActivity, activeSource: String, inActiveSource: String) {
            // Exposed users get the boost dialog tagged with activeSource. All other users go to
            // the purchase page with inActiveSource.
            if (SuperUserManager.isExposed()) {
                BoostDialog.showBoostDialog(act, activeSource)
            } else {
                GotoCommon.goBuyBoost(
                    act,
                    inActiveSource
                )
            }

        }

        fun goBuySvip(act: FragmentActivity, checkType: String, source: String) {
            if (!showDialog(act)){
                GotoCommon.goBuySvip(
                    act,
                    checkType, source
                )
            }
        }

        fun generateStsParams(): MutableMap<String, String> =
            mutableMapOf<String, String>().apply {
                // Each call builds a new mutable map, so callers can add their own keys.
                put(
                    "is_exposure_valid",
                    if (SuperUserManager.isExposed()) "1" else "0"
                )

            }
        fun convertType(type: Int): PageType {
            return when (type) {
                TYPE_LIKED_PERSON -> PageType.LikedPerson
                TYPE_MISSED_LIKE -> PageType.MissedLike
                TYPE_SKIPPED_PERSON -> PageType.SkipPerson
                else -> PageType.LikedPerson
            }
        }
    }
}
