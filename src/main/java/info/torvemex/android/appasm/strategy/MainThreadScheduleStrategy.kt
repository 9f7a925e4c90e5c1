/*
 * Schedules tasks with the higher-cost-first strategy while routing MainThreadTask beans to the
 * main thread, and keeps per-node costs in a file. Costs are written as alternating key and value
 * lines and read back in pairs, giving an empty map when the file is absent.
 */
package info.torvemex.android.appasm.strategy

import android.os.Looper
import lib.app.asm.bean.task.MainThreadTask
import java.io.File

class MainThreadScheduleStrategy<T> constructor(private val storeFile: File,
                                                workerNumber: Int,
                                                configExecutor: (T) -> Unit)
    : HigherCostFirstStrategy<T>(workerNumber, configExecutor) {
    override fun saveScheduleCostsMap(costsMap: Map<Int, Long>) {
        storeFile.outputStream().writer().use { writer ->
            costsMap.forEach {
                writer.write(it.key.toString() + "\n")
                writer.write(it.value.toString() + "\n")
            }
        }
    }

    override fun loadScheduleCosts(): Map<Int, Long> {
        return if (storeFile.exists() && storeFile.isFile) {
            storeFile.bufferedReader().useLines { lines ->
                // lines alternate between a key and its value
                lines.windowed(2, 2) { (key, value) -> key.toInt() to value.toLong() }.toMap()
            }
        } else {
            emptyMap()
        }
    }

    override fun execute() {
        // The calling thread runs the loop that handles MainThreadTask nodes, so execute must
        // start on the main looper's thread.
        if (Looper.getMainLooper() !== Looper.myLooper()) {
            throw IllegalAccessException("This strategy must be scheduled from main thread.")
        }

        super.execute()
    }

    override fun isMainThreadTask(next: NodeInfo): Boolean {
        return next.bean is MainThreadTask
    }


}
