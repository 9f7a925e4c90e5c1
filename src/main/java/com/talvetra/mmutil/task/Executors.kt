/*
 * Six fixed-size thread pools, each created only when first used, are handed out both as a
 * ThreadExecutor and as a coroutine dispatcher. Both views of a Pool submit to the one
 * ThreadPoolExecutor behind it, so work sent either way shares the same threads and queue.
 */
package com.talvetra.mmutil.task

import app.lib.task.thread.api.ThreadExecutor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The named background pools behind MMThreadExecutors and MMDispatchers. Each pool's threads are
 * daemons named "MM<Name>-n", built on first use.
 */
internal object Executors {
    val innerExecutor = Pool("MMInner", 2)
    val isolatedExecutor = Pool("MMIsolated", 2)
    val localExecutor = Pool("MMLocal", 2)
    val messageExecutor = Pool("MMMessage", 2)
    val statisticsExecutor = Pool("MMStatistics", 1)
    val userExecutor = Pool("MMUser", 2)

    class Pool(private val name: String, private val size: Int) {
        private val pool: ThreadPoolExecutor by lazy {
            // The counter belongs to one pool, so its thread numbers start at 1 and keep rising as
            // timed-out threads are replaced.
            val count = AtomicInteger()
            // Core and maximum are both size and the queue is unbounded, so extra tasks wait
            // instead of adding threads or being rejected; idle threads exit after 30 seconds and
            // later tasks start new ones.
            ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS, LinkedBlockingQueue()) { r ->
                Thread(r, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
            }.apply { allowCoreThreadTimeOut(true) }
        }
        private val threadExecutor by lazy {
            object : ThreadExecutor {
                override fun getExecutor(): Executor = pool
                override fun execute(command: Runnable) = pool.execute(command)
            }
        }
        private val coroutineDispatcher by lazy { pool.asCoroutineDispatcher() }

        fun executor(): ThreadExecutor = threadExecutor

        fun dispatcher(): CoroutineDispatcher = coroutineDispatcher
    }
}
