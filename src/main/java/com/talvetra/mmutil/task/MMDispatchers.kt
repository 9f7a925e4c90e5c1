/*
 * Exposes a coroutine dispatcher for each named executor plus the Android main dispatcher. Each
 * read of a pool property calls dispatcher() on its executor again because it is a getter, while
 * Main is resolved once, lazily, on first use.
 */
package com.talvetra.mmutil.task

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object MMDispatchers {

    val Inner: CoroutineDispatcher get() = Executors.innerExecutor.dispatcher()

    val Isolated: CoroutineDispatcher get() = Executors.isolatedExecutor.dispatcher()

    val Local: CoroutineDispatcher get() = Executors.localExecutor.dispatcher()

    val Message: CoroutineDispatcher get() = Executors.messageExecutor.dispatcher()

    val Statistics: CoroutineDispatcher get() = Executors.statisticsExecutor.dispatcher()

    val User: CoroutineDispatcher get() = Executors.userExecutor.dispatcher()

    private val mainDispatcherLazy = lazy { Dispatchers.Main }

    val Main: CoroutineDispatcher get() = mainDispatcherLazy.value
}
