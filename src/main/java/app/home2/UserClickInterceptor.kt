/*
 * Gates a user action behind account checks that run in a fixed order. At the first failing check
 * it shows the matching dialog through LoginRouter and returns false, and it returns true only
 * when every check passes.
 */
package app.home2

import androidx.fragment.app.FragmentActivity
import app.feed.LoginRouter
import com.pelrotia.lovesnail.ui.login.UserManager

object UserClickInterceptor {

    /***
     * isPic:是否从照片码进入
     * 及时注册,弹出注册弹窗return false
     * 是否在审核中,弹出审核弹窗return false
     * 是否有自拍flag,没有弹出自拍弹窗return false
     * 是否验证过,没有弹出验证弹窗return false
     */
    fun checkCode(context: FragmentActivity?, verifyAvatar: Int, verification: Int, isPic: Boolean = false): Boolean {
        if (UserManager.getInstance().isGuideRegister()) {
            LoginRouter.showRegisterDialog() //弹出注册弹窗start
            return false
        }

        // The audit dialog needs both verification and the stored audit status to be 0. A nonzero
        // verification skips it even when the audit status is 0.
        if (verification == 0 && UserManager.getInstance().getUserInfoAuditStatus() == 0) {
            LoginRouter.showAuditDialog() //弹出审核弹窗
            return false
        }

        // Both branches test verifyAvatar before verification; isPic only chooses the dialogs. For
        // example, verifyAvatar=0 with isPic=true shows the pic selfie dialog.
        if (!isPic) {
            if (verifyAvatar == 0) {
                LoginRouter.showSelfieDialog() //弹出自拍弹窗
                return false
            }
            if (verification == 0) {
                LoginRouter.showVerifyDialog() //弹出验证弹窗
                return false
            }
        } else {
            if (verifyAvatar == 0) {
                LoginRouter.showPicSelfieDialog() //匹配码弹窗自拍弹窗
                return false
            }
            if (verification == 0) {
                LoginRouter.showPicVerifyDialog() //匹配码弹窗验证弹窗
                return false
            }
        }
        return true
    }
}
