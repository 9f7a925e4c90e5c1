/*
 * Exposes the named executors as ThreadExecutor handles, fetched again from the shared executors
 * on every property read, together with a main-thread executor.
 */
package com.talvetra.mmutil.task

import app.lib.task.thread.api.MainExecutor
import app.lib.task.thread.api.ThreadExecutor
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 线程执行器
 */
object MMThreadExecutors {

    val Inner: ThreadExecutor get() = Executors.innerExecutor.executor()

    val Isolated: ThreadExecutor get() = Executors.isolatedExecutor.executor()

    val Local: ThreadExecutor get() = Executors.localExecutor.executor()

    /**
     * Built once on first access; its executor() returns the RxJava Android main-thread scheduler,
     * so work scheduled through Main runs on the UI thread.
     */
    private val mainExecutorLazy = lazy {
        object : MainExecutor {
            override fun executor(): Scheduler {
                return AndroidSchedulers.mainThread()
            }
        }
    }

    val Main: MainExecutor get() = mainExecutorLazy.value

    val Statistics: ThreadExecutor get() = Executors.statisticsExecutor.executor()

    val Message: ThreadExecutor get() = Executors.messageExecutor.executor()

    val User: ThreadExecutor get() = Executors.userExecutor.executor()
}
