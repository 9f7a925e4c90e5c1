/*
 * Hands out scheduled executors, either shared ones from ThreadUtils or one isolated pool created
 * on first use, and adds small coroutine helpers. A request for executor type -1 goes through
 * selectExecutor to the lazy isolated pool. Other types are passed to ThreadUtils unchanged.
 * onError attaches a completion handler to a Deferred and forwards any failure to a block.
 */
package com.talvetra.mmutil.task

import base.util.thread.pool.IsolatedThreadFactory
import base.util.thread.pool.IsolatedThreadPoolExecutor
import base.util.thread.pool.ThreadUtils
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Built only when getIsolatedExecutor first reads it, with a 10-second keep-alive.
 */
private val ISOLATED_EXECUTOR = lazy {
    IsolatedThreadPoolExecutor(
            "MMEIsolate",
            0,
            2,
            10L,
            TimeUnit.SECONDS,
            LinkedBlockingQueue(),
            IsolatedThreadFactory(),
            // rejected tasks are silently dropped
            RejectedExecutionHandler { _, _ -> }
    ).apply {
        allowCoreThreadTimeOut(true)
    }
}

fun getExecutor(executorType: Int): ScheduledExecutorService {
    return selectExecutor(executorType)
}

// -1 selects the isolated executor, any other value a shared one
private fun selectExecutor(executorType: Int): ScheduledExecutorService {
    return if (executorType != -1) {
        ThreadUtils._getExecutor(executorType)
    } else {
        getIsolatedExecutor()
    }
}

fun newSupervisorJob(): CompletableJob {
    return SupervisorJob()
}

fun <T> Deferred<T>.onError(block: suspend (Throwable) -> Unit): Deferred<T> {
    // Returns the same deferred so further calls can chain.
    return this.also {
        this.invokeOnCompletion {
            // unless this deferred itself was cancelled, report the cause behind a cancellation
            var newIt: Throwable? = null
            if (!isCancelled && it is CancellationException) {
                newIt = it.cause
            } else {
                newIt = it
            }
            // A normal completion passes null, so block runs only on failure or cancellation, and
            // it runs on the main dispatcher.
            newIt?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    block(it)
                }
            }
        }
    }
}

fun warmUp() {
    ThreadUtils.warmUp(2)
}

fun shutdown() {
    ThreadUtils.shutdown()
}

private fun getIsolatedExecutor(): ScheduledExecutorService {
    return ISOLATED_EXECUTOR.value
}
