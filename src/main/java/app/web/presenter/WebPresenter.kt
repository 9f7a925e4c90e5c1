package app.web.presenter

/** Drives the page of a WebViewFragment: loads it and follows the fragment's lifecycle. */
interface WebPresenter {
    fun init(url: String?, extra: String?)
    fun onResume()
    fun onPause()
    fun onDestroy()
}
