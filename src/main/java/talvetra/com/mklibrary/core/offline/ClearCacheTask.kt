/*
 * Clears the record store and reports to the callback. Success depends on OfflineManager
 * availability read before clearing, not on the clear itself.
 */
package talvetra.com.mklibrary.core.offline

import mk.app.base.core.callback.UpdateCallback
import app.offline.OfflineManager

class ClearCacheTask(private val callback: UpdateCallback?) : Runnable {
    override fun run() {
        val available = OfflineManager.isAvailable()
        MultipleMKPackageManager.instance.getRecordStore().clear()
        callback?.apply {
            if (available) {
                onSuccess(null)
            } else {
                onError("清除失败")
            }
        }
    }
}
