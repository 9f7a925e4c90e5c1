package app.device2

/** Told when the login page's offline package is ready (or the wait for it ended). */
interface LaunchOfflinePkgListener {
    fun onUnzipListener()
}
