package app.router.context

import android.content.Context

/**
 * 用于接收Context的模块接口
 */
interface ContextConsumer {
    /**
     * 提供Context给组件
     * 
     * @param context 上下文
     */
    fun attachContext(context: Context)
}
