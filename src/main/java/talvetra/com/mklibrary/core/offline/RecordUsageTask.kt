/*
 * Records the current system time as the package's last-used time in the record store.
 */
package talvetra.com.mklibrary.core.offline

class RecordUsageTask(private val packageName:String):Runnable{
    override fun run() {
        MultipleMKPackageManager.instance.getRecordStore().recordLastUsed(packageName, System.currentTimeMillis())
    }
}
