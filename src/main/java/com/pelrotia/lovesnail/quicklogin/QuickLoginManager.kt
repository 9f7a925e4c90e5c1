/*
 * Wraps the AuthManager SDK in one shared instance that configures it, fetches the device's phone
 * number and requests a login. initQuickLoginConfig has to run first, because initAuth passes the
 * stored config to AuthManager.init, and before then the config is still null. initAuth keeps the
 * init result in source and only asks for the number when that result is not -1. The number result
 * goes through handlePhoneNumber, which stores it and calls back. getQuickLoginResult sends the
 * SDK's login result to the caller unchanged through dispatchLoginResult.
 */
package com.pelrotia.lovesnail.quicklogin

import android.content.Context
import com.galravan.authbase.AuthManagerConfig
import com.galravan.authbase.LoginResult
import com.galravan.authlib.AuthManager
import com.galravan.authbase.PhoneNumberResult

/**
 * @desc 快速登录SDK相关操作
 */
class QuickLoginManager private constructor() {

    /**
     * Value returned by AuthManager.init; -1 means init failed and stops the number request, any
     * other value lets it go ahead.
     */
    var source = 0
    private var phoneNumber = ""

    private var offNum = false

    /**
     * Stays null until initQuickLoginConfig builds it; initAuth passes whatever is here to init.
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
        if (source == -1) {
            //  SDK初始化失败
            offNum = false
        } else {
            //  请求手机号，超时时间8秒
            AuthManager.getInstance().offerNumber({
                // The manager is passed along so the companion helper can write the private
                // phoneNumber field.
                handlePhoneNumber(this, callback, it)
            }, 8000L)
        }
    }

    /**
     * 初始化配置
     */
    fun initQuickLoginConfig(context: Context) {
        authManagerConfig = AuthManagerConfig.builder()
            .context(context)
            .credential(1, "YOUR_CREDENTIAL_1")
            .credential(2, "YOUR_CREDENTIAL_2")
            .credential(3, "YOUR_CREDENTIAL_3")
            .credential(4, "YOUR_CREDENTIAL_4")
            .credential(5, "YOUR_CREDENTIAL_5")
            .credential(6, "YOUR_CREDENTIAL_6")
            .publicKey("YOUR_PUBLIC_KEY")
            .debug(false)
            .build()
    }

    companion object {

        /**
         * SYNCHRONIZED means the first access from any thread creates the single manager, and
         * every later access gets that same object.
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
            phoneNumber: PhoneNumberResult?,
        ) {
            // A null result and a null number both become "", so the callback always gets a
            // non-null string and an empty one means no number was obtained.
            val phoneNumberStr = phoneNumber?.number ?: ""
            mng.phoneNumber = phoneNumberStr
            callback(phoneNumberStr)

        }
    }

}
