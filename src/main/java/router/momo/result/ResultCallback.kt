package router.momo.result

import f.b.c1

/**
 * 操作结果回调接口
 */
interface ResultCallback {
    /**
     * result is nullable, so implementations must cope with receiving no outcome.
     */
    @c1()
    fun onResult(result: OperationResult?)
}
