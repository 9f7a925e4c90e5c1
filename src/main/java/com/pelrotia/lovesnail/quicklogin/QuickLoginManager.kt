package com.pelrotia.lovesnail.quicklogin

import android.content.Context
import com.galravan.authbase.AuthManagerConfig
import com.galravan.authbase.LoginResult
import com.galravan.authlib.AuthManager
import i.k.b.j_2

/**
 * @desc 快速登录SDK相关操作
 */
class QuickLoginManager private constructor() {

    var source = 0
    private var phoneNumber = ""

    private var offNum = false

    /**
     * Stays null until initQuickLoginConfig runs, so call that before initAuth.
     */
    private var authManagerConfig: AuthManagerConfig? = null

    /**
     * 请求登录
     */
    fun getQuickLoginResult(callback: (LoginResult) -> Unit) =
        AuthManager.getInstance().loginAuth {
            dispatchLoginResult(callback, it)
        }

    /**
     * 获取用户手机号
     */
    fun initAuth(callback: (String) -> Unit) {
        //  初始化SDK
        source = AuthManager.getInstance().init(authManagerConfig)
        // A result of -1 means init failed; no number request is made, so the callback is never
        // invoked on this path.
        if (source == -1) {
            //  SDK初始化失败
            offNum = false
        } else {
            //  请求手机号，超时时间8秒
            AuthManager.getInstance().offerNumber({
                handlePhoneNumber(this, callback, it)
            }, 8000L)
        }
    }

    /**
     * 初始化配置
     */
    fun initQuickLoginConfig(context: Context) {
        authManagerConfig = AuthManagerConfig.b_2()
            .o(context)
            .k("YOUR_CREDENTIAL_1")
            .m("YOUR_CREDENTIAL_2")
            .n("YOUR_CREDENTIAL_3")
            .p("YOUR_CREDENTIAL_4")
            .q("YOUR_CREDENTIAL_5")
            .r("YOUR_CREDENTIAL_6")
            .s("YOUR_PUBLIC_KEY")
            .t(false)
            .l()
    }

    companion object {

        /**
         * SYNCHRONIZED builds exactly one instance even if several threads read instance at once.
         */
        private val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            QuickLoginManager()
        }

        val instance: QuickLoginManager by lazyInstance

        private fun dispatchLoginResult(
            callback: (LoginResult) -> Unit,
            loginResult: LoginResult,
        ) =
            callback(loginResult)

        /**
         * 保存取到的手机号并回调，取不到时为空字符串
         */
        private fun handlePhoneNumber(
            mng: QuickLoginManager,
            callback: (String) -> Unit,
            phoneNumber: j_2?,
        ) {
            // A null result or null field becomes an empty string, which is stored before the
            // callback runs.
            val phoneNumberStr = phoneNumber?.d ?: ""
            mng.phoneNumber = phoneNumberStr
            callback(phoneNumberStr)

        }
    }

}
