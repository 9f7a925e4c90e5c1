/*
 * Times each DAG node's configuration step and keeps those timings between runs. A run loads the
 * stored costs and builds one NodeInfo per DAG node. It then hands control to the subclass's
 * execute, writes the measured costs back and reports finish to the listener. execute decides the
 * order, calling runNode on nodes whose isReady holds. NodeInfo resolves its neighbours through
 * the shared nodeInfoList, so prepare must fill the list before any neighbour lookup.
 */
package info.torvemex.android.appasm.strategy

import android.util.Log
import android.util.SparseArray
import info.torvemex.android.appasm.AppAsm
import info.torvemex.android.appasm.DAG
import library.app.asm.api.listener.ScheduleStrategyListener
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean

abstract class AbstractScheduleStrategy<T>(
    private val configExecutor: (T) -> Unit
) {

    private var scheduleStrategyListener: ScheduleStrategyListener<T>? = null

    private val nodeInfoList = SparseArray<NodeInfo>()

    val nodeInfoSize: Int get() = nodeInfoList.size()

    /**
     * A failed save is only logged, so onFinish still fires afterwards.
     */
    private fun saveScheduleCosts() {
        try {
            saveScheduleCostsMap(
                (0 until nodeInfoSize).map {
                    val nodeInfo = nodeInfoList.valueAt(it)
                    nodeInfo.idx to nodeInfo.scheduleCost
                }.toMap()
            )
        } catch (e: Exception) {
            Log.e("AppAsm", "save schedule costs failed")
        }
        scheduleStrategyListener?.onFinish()
    }

    private fun <V> SparseArray<V>.getOrCreate(key: Int, default: () -> V): V {
        // An existing entry is returned untouched, so calling prepare again on the same instance
        // keeps earlier NodeInfo state such as isFinished.
        return this[key] ?: let { default().also { put(key, it) } }
    }

    private fun prepare(dag: DAG) {
        // A missing or unreadable cost store falls back to an empty map, so every node starts at
        // Long.MAX_VALUE, the cost given to a node with no history.
        val scheduleCosts = try {
            loadScheduleCosts()
        } catch (e: Exception) {
            Log.e("AppAsm", "restore schedule costs failed")
            mapOf()
        }
        dag.forEachNode { idx ->
            nodeInfoList.getOrCreate(idx) {
                NodeInfo(
                    idx,
                    scheduleCosts[idx] ?: Long.MAX_VALUE,
                    dag
                )
            }
        }
        scheduleStrategyListener?.onStart(nodeInfoSize)
    }

    fun getNodeInfo(idx: Int): NodeInfo {
        // Throws for an idx that prepare never added, which also makes previous and next fail for
        // such neighbours.
        return nodeInfoList[idx] ?: throw IllegalStateException("")
    }


    fun runSchedule(dag: DAG) {
        prepare(dag)
        execute()
        saveScheduleCosts()
    }

    fun scheduleAsync(dag: DAG): Future<*> {
        val scheduleThread = Executors.newSingleThreadExecutor()
        val scheduleFuture = scheduleThread.submit {
            prepare(dag)
            execute()
            saveScheduleCosts()
            // Shutdown is queued from inside the running task, so it runs only after this task
            // ends.
            scheduleThread.submit {
                scheduleThread.shutdown()
            }
        }
        return scheduleFuture
    }

    fun runNode(node: NodeInfo): Boolean {
        // Only the first caller per node wins the flag, so one node never runs twice; false means
        // another caller has it.
        if (!node.isRunning.compareAndSet(false, true)) {
            return false
        }
        val astBean = node.bean

        if (astBean != null) {
            scheduleStrategyListener?.onNodeStart(astBean)
            var e: Exception? = null
            val start = System.nanoTime()
            // A failing executor does not stop the run: its exception goes to onNodeFinish and the
            // node still counts as finished.
            try { configExecutor(astBean) } catch (ex: Exception) { e = ex }
            val scheduleCost = System.nanoTime() - start

            node.scheduleCost = scheduleCost
            scheduleStrategyListener?.onNodeFinish(astBean, scheduleCost, e)
        } else {
            // 空节点
            node.scheduleCost = 0
        }
        node.isFinished.set(true)
        return true
    }

    fun setListener(listener: ScheduleStrategyListener<T>?) {
        scheduleStrategyListener = listener
    }


    @Throws(FileNotFoundException::class)
    abstract fun loadScheduleCosts(): Map<Int, Long>

    @Throws(IOException::class)
    abstract fun saveScheduleCostsMap(costsMap: Map<Int, Long>)

    abstract fun execute()

    inner class NodeInfo(val idx: Int, val lastScheduleCost: Long, val dag: DAG) {
        val bean: T? by lazy { AppAsm.getBean(idx) as T? }

        val previous by lazy {
            dag.getNode(idx)!!.previousIds().map {
                getNodeInfo(it)
            }
        }
        val next by lazy {
            dag.getNode(idx)!!.nextIds().map {
                getNodeInfo(it)
            }
        }

        var scheduleCost: Long = lastScheduleCost // ns for measure

        var isRunning: AtomicBoolean = AtomicBoolean(false)
        var isFinished: AtomicBoolean = AtomicBoolean(false)
        // A node with no predecessors is ready at once, since all over an empty list is true.
        val isReady get() = previous.all { it.isFinished.get() } && !isRunning.get() && !isFinished.get()
    }

}
