/*
 * Callback receiving a possibly null OperationResult, annotated for main-thread calls.
 */
package router.momo.result

import androidx.annotation.MainThread

/**
 * 操作结果回调接口
 */
interface ResultCallback {
    @MainThread()
    fun onResult(result: OperationResult?)
}
