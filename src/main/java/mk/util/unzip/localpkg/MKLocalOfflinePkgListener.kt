package mk.util.unzip.localpkg

/** Told which of the asked-for offline packages were installed from the app's assets. */
interface MKLocalOfflinePkgListener {
    fun onFinish(pkgInfos: List<String>?)
}
