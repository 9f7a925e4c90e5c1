/*
 * Runs the node graph from node 0 on a pool of worker threads plus the calling thread, each taking
 * the highest-cost node it can first. Successors go to the calling thread's queue when
 * isMainThreadTask says so, otherwise to the shared worker queue. A shared flag, set once node 1
 * has finished, stops the loops.
 */
package info.torvemex.android.appasm.strategy

import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread

abstract class HigherCostFirstStrategy<T> constructor(private val workerNumber: Int, configExecutor: (T) -> Unit) :
        AbstractScheduleStrategy<T>(configExecutor) {
    override fun execute() {
        val originBlockingQueue = PriorityBlockingQueue<NodeInfo>(nodeInfoSize * 2, CostComparator)
        val workerBlockingQueue = PriorityBlockingQueue<NodeInfo>(nodeInfoSize * 2, CostComparator)

        workerBlockingQueue.add(getNodeInfo(0))
        val isFinished = AtomicBoolean(false)

        val workers = (0 until workerNumber).map {
            thread(name = "HCF${it}", priority = 10) {
                loop(originBlockingQueue, workerBlockingQueue, isFinished)
            }
        }

        // The calling thread runs the same loop but polls its own queue without blocking, so
        // execute returns only after the flag is set.
        loop(originBlockingQueue, workerBlockingQueue, isFinished, true)
    }

    private fun loop(originBlockingQueue: PriorityBlockingQueue<NodeInfo>,
                     workerBlockingQueue: PriorityBlockingQueue<NodeInfo>,
                     isLoopFinished: AtomicBoolean,
                     fromOriginThread: Boolean = false) {
        while (!isLoopFinished.get()) {
            val nodeInfo = if (fromOriginThread) originBlockingQueue.poll() else workerBlockingQueue.take()
            if (nodeInfo == null) continue

            // Successors are queued only when this node was ready and runNode returned true;
            // otherwise the taken node is not put back.
            if (nodeInfo.isReady && runNode(nodeInfo)) {
                nodeInfo.next.forEach { nodeInfo ->
                    if (isMainThreadTask(nodeInfo)) {
                        originBlockingQueue.add(nodeInfo)
                    } else {
                        workerBlockingQueue.add(nodeInfo)
                    }
                }
            }

            if (nodeInfo.idx == 1 && nodeInfo.isFinished.get()) {
                isLoopFinished.set(true)
                // put it back so a worker blocked in take() wakes up and sees the flag
                workerBlockingQueue.add(nodeInfo)
            }
        }
    }

    open fun isMainThreadTask(next: NodeInfo): Boolean {
        return false
    }
}
