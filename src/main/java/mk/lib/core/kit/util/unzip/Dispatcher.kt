package mk.lib.core.kit.util.unzip

/** Told, when the packages shipped in the app's assets are installed, which bids were installed. */
interface Dispatcher {
    fun onFinished(pkgs: List<String>)
}
