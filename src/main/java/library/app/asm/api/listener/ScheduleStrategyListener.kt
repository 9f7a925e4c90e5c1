package library.app.asm.api.listener

/**
 * Hears a startup schedule run: its start (with the node count), each node and the end.
 */
interface ScheduleStrategyListener<T> {
    fun onStart(nodeCount: Int)

    fun onNodeStart(bean: T)

    fun onNodeFinish(bean: T, costNanos: Long, error: Exception?)

    fun onFinish()
}
