package com.talvetra.mmutil.task

import app.lib.task.thread.api.MainExecutor
import app.lib.task.thread.api.ThreadExecutor
import m.a.h0

/**
 * 线程执行器
 */
object MMThreadExecutors {

    /**
     * Each getter reads the executor again on every access. Nothing here is cached.
     */
    val Inner: ThreadExecutor get() = Executors.statisticsExecutor.executor()

    val Isolated: ThreadExecutor get() = Executors.messageExecutor.executor()

    val Local: ThreadExecutor get() = Executors.innerExecutor.executor()

    /**
     * The wrapper is built once, on first access. Its executor() still calls through every time.
     */
    private val mainExecutorLazy = lazy {
        object : MainExecutor {
            override fun executor(): h0 {
                return m.a.q0.e.a.b()
            }
        }
    }

    val Main: MainExecutor get() = mainExecutorLazy.value

    val Statistics: ThreadExecutor get() = Executors.userExecutor.executor()

    val Message: ThreadExecutor get() = Executors.mainExecutor.executor()

    val User: ThreadExecutor get() = Executors.isolatedExecutor.executor()
}
