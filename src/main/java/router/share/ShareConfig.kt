/*
 * Holds compile-time AppId constants used for QQ and WeChat sharing.
 */
package router.share

/**
 * 分享所用的第三方平台 AppId
 */
interface ShareConfig {

    companion object {
        const val QQAppId = "YOUR_QQ_APP_ID"

        const val WechatAppId = "YOUR_WECHAT_APP_ID"
    }
}
