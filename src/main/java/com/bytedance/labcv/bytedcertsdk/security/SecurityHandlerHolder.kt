/*
 * Keeps one DefaultSecurityHandler, created lazily on first access, and hands that same shared
 * instance to every caller.
 */
package com.bytedance.labcv.bytedcertsdk.security

object SecurityHandlerHolder {

    private val securityHandlerDelegate: SecurityHandler by lazy {
        DefaultSecurityHandler()
    }

    /**
     * 获取默认的安全处理器
     */
    @JvmStatic
    val securityHandler: SecurityHandler
        get() = securityHandlerDelegate
}
