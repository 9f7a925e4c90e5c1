package app.util.callback

/** Told when the app comes to the foreground (first activity started) or goes to the background. */
interface AppStatusListener {
    fun onFront()
    fun onBack()
}
