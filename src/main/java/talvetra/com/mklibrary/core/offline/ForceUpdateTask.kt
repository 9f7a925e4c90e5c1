package talvetra.com.mklibrary.core.offline

import mk.app.base.core.callback.UpdateCallback
import mk.app.base.core.offline.onError
import mk.app.base.core.offline.onSuccess

class ForceUpdateTask(
    private val packageName: String,
    private val version: String,
    private val callback: UpdateCallback?
) :Runnable{
    override fun run() {
        // This request has no download URL. Its numeric fields are fixed literals, not read from a
        // local package.
        MultipleMKPackageManager.instance.createUpdateTask(ResourceRequest(packageName,version,null,0,10086L,0L))
            .onSuccess {
                callback?.onSuccess(null)
            }
            .onError {
                callback?.onError(it)
            }
    }
}
