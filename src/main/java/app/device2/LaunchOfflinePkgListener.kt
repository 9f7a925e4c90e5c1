package app.device2

/**
 * Called when the offline package is ready or the 300 ms wait in check ends.
 */
interface LaunchOfflinePkgListener {
    /**
     * 监听回调
     */
    fun onUnzipListener()
}
