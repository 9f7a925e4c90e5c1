package com.talvetra.mmutil.task

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object MMDispatchers {

    /**
     * Getters resolve the executor on every access rather than caching the dispatcher.
     */
    val Inner: CoroutineDispatcher get() = Executors.statisticsExecutor.dispatcher()

    val Isolated: CoroutineDispatcher get() = Executors.messageExecutor.dispatcher()

    val Local: CoroutineDispatcher get() = Executors.innerExecutor.dispatcher()

    val Message: CoroutineDispatcher get() = Executors.mainExecutor.dispatcher()

    val Statistics: CoroutineDispatcher get() = Executors.userExecutor.dispatcher()

    val User: CoroutineDispatcher get() = Executors.isolatedExecutor.dispatcher()

    /**
     * Dispatchers.Main is looked up only when Main is first read.
     */
    private val mainDispatcherLazy = lazy { Dispatchers.Main }

    val Main: CoroutineDispatcher get() = mainDispatcherLazy.value
}
